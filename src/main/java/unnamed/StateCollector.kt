package unnamed

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.elsalix.libterm.OutputStream
import com.elsalix.libterm.TerminalWorker
import com.elsalix.libterm.backend.libsu.LibsuBackend
import com.elsalix.libterm.backend.shizuku.ShizukuBackend
import com.elsalix.libterm.backend.ssh.SshBackend
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.nexus.model.CustomToolSettingsViewModel
import com.elsalix.nexus.agentic.app.ui.nexus.model.ExecutionRulesSettingsViewModel
import com.elsalix.nexus.agentic.app.ui.nexus.model.McpSettingsViewModel
import com.elsalix.nexus.agentic.app.ui.nexus.model.MemorySettingsViewModel
import com.elsalix.nexus.agentic.app.ui.nexus.model.TakeoverSettingsViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind selects the branch of emit, and target is cast to the type that branch expects. A
 * mismatched pair fails with ClassCastException.
 */
class StateCollector(val kind: Int, val target: Any?) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when(kind) {
            0 -> {
                val holder = target as InputMethodManagerHolder
                // startStylusHandwriting exists only from API 34, so older devices ignore the
                // emission.
                if (Build.VERSION.SDK_INT >= 34) {
                    holder.inputMethodManager().startStylusHandwriting(holder.view as View)
                }
            }
            // The emitted value is never read. Every emission triggers a reload, which is also how
            // kinds 2, 5, 6 and 15 behave.
            1 -> {
                val viewModel = target as CustomToolSettingsViewModel
                CustomToolSettingsViewModel.reloadSignal
                viewModel.reload()
            }
            2 -> {
                val viewModel = target as ExecutionRulesSettingsViewModel
                ExecutionRulesSettingsViewModel.reloadSignal
                viewModel.reload()
            }
            3 -> {
                // CREATED, INITIALIZED and DESTROYED all pass, so the layer is released whenever
                // the lifecycle falls back to CREATED or below.
                if ((value as Lifecycle.State) <= Lifecycle.State.CREATED) {
                    val node = target as dev.chrisbanes.haze.b
                    val holder = node.s
                    val layer = holder.layer()
                    if (layer != null) {
                        val owner = CompositionLocalAccess.currentValueOf(node, androidx.compose.ui.platform.p.g) as GraphicsLayerOwner
                        owner.releaseLayer(layer)
                    }
                    (holder.layerState as ObservableValue).setValue(null)
                }
            }
            4 -> {
                val line = value as LibsuOutput
                val flow = (target as LibsuBackend).outputBuffer
                // stdout and stderr keep their stream and get a wall-clock timestamp. Any other
                // subtype returns before emitting.
                val output = when (line) {
                    is LibsuStdout -> TerminalOutput(OutputStream.STDOUT, line.data, System.currentTimeMillis())
                    is LibsuStderr -> TerminalOutput(OutputStream.STDERR, line.data, System.currentTimeMillis())
                    else -> {
                        // 理论上不可能有其他类型
                        WhenBranchErrors.noMatch()

                        return
                    }
                }

                flow.emit(output)
            }
            5 -> {
                val viewModel = target as McpSettingsViewModel
                McpSettingsViewModel.reloadSignal
                viewModel.reload()
            }
            6 -> {
                val viewModel = target as MemorySettingsViewModel
                MemorySettingsViewModel.reloadSignal
                viewModel.reload()
            }
            7 -> {
                (target as androidx.compose.ui.platform.t).g.h((value as Number).toFloat())
            }
            8 -> {
                val channel = target as ReplyChannel
                val reply = value as TextReply
                channel.offer(CompleteText(reply.text, reply.detail))
            }
            9 -> {
                val downstream = target as FlowCollector<Any?>
                val roundText = value as RoundText

                // Blank partial texts are dropped. A complete text is forwarded even when blank.
                val text = when (roundText) {
                    is CompleteText -> {
                        roundText.text
                    }

                    is PartialText -> {
                        val partial = roundText.text
                        if (TextChecks.isBlank(partial)) {
                            null
                        } else partial
                    }

                    else -> {
                        // 理论上不可能有其他类型
                        WhenBranchErrors.noMatch()
                        return
                    }
                }
                if (text != null) {
                    downstream.emit(text)
                }
            }
            10 -> {
                val event = value as InteractionEvent
                val counter = target as IntStateHolder
                // Counts ongoing presses and drags: +1 on start, -1 on release, stop or cancel.
                // Other events leave the count as it is.
                when (event) {
                    is PressStarted, is DragStarted -> {
                        counter.setIntValue(counter.intValue() + 1)
                    }
                    is PressReleased, is DragStopped, is PressCancelled -> {
                        counter.setIntValue(counter.intValue() - 1)
                    }
                    else -> {}
                }
            }
            11 -> {
                val line = value as ShizukuOutput
                val flow = (target as ShizukuBackend).outputFlow
                val output = when (line) {
                    is ShizukuStdout -> TerminalOutput(OutputStream.STDOUT, line.data, System.currentTimeMillis())
                    is ShizukuStderr -> TerminalOutput(OutputStream.STDERR, line.data, System.currentTimeMillis())
                    else -> {
                        // 理论上不可能有其他类型
                        WhenBranchErrors.noMatch()
                        return
                    }
                }
                flow.emit(output)
            }
            12 -> {
                // Only success invokes the callback. Every other result is ignored here.
                if ((value as SkillImportResult) == SkillImportSuccess) {
                    (target as ComposeModifier).invoke()
                }
            }
            13 -> {
                val result = value as SkillImportResult
                val context = target as Context

                // Success shows no toast. A failure with a null message falls back to the generic
                // error string.
                if (result == SkillImportNoFile) {
                    Toast.makeText(context, R.string.skill_import_no_skill_file, Toast.LENGTH_SHORT).show()
                } else if (result is SkillImportFailure) {
                    val message = result.message.takeIf { it != null } ?: context.getString(R.string.error_skill_import_failed)
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
            14 -> {
                val data = value as TerminalData
                val flow = (target as SshBackend).outputFlow
                // SSH output carries no stderr split, so every chunk is reported as STDOUT.
                flow.emit(TerminalOutput(OutputStream.STDOUT, data, System.currentTimeMillis()))
            }
            15 -> {
                val viewModel = target as TakeoverSettingsViewModel
                TakeoverSettingsViewModel.reloadSignal
                viewModel.reload()
            }
            16 -> {
                val output = value as TerminalOutput
                val worker = target as TerminalWorker

                synchronized(worker.lock) {
                    worker.buffer.add(output)
                    // The byte total must rise together with the buffer under the same lock, or
                    // trimming would subtract bytes never counted.
                    worker.size += output.data.bytes.size
                    val buffer = worker.buffer
                    // 最多保留 256 条，总字节超过 65536 时丢弃最旧的条目（至少保留一条）
                    while (buffer.size > 256 || (worker.size > 65536 && buffer.size > 1)) {
                        val removed = buffer.removeAt(0)
                        worker.size -= removed.data.bytes.size
                    }
                }
                // Emitted after the lock is released, so collectors never run while holding
                // worker.lock.
                worker.stateFlow.emit(output)
            }
            else -> {
                val chunk = value as StreamChunk
                val collector = target as OutputCollector

                synchronized(collector.lock) {
                    // Ordinal 0 goes to the out buffer and 1 to the err buffer. chunkCount changes
                    // under the same lock as the buffers.
                    when (chunk.stream.ordinal) {
                        0 -> collector.outBuffer.append(chunk.text)
                        1 -> collector.errBuffer.append(chunk.text)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    collector.chunkCount += 1
                }
            }
        }
    }
}
