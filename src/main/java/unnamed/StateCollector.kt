/*
 * A single FlowCollector whose emit runs one of the handlers for kinds 0 through 16, or a default
 * handler. target holds the object the handler acts on, and value is cast to the type that handler
 * expects. Several kinds reload a settings view model on any emission. Others turn terminal
 * backend output into a timestamped TerminalOutput and emit it into the backend's own flow. The
 * rest update Compose state, send to a channel, show toasts or append to buffers under a lock. A
 * kind paired with the wrong target or value type fails with ClassCastException at its cast.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.compose.ui.node.currentValueOf
import androidx.lifecycle.Lifecycle
import com.elsalix.libterm.OutputStream
import com.elsalix.libterm.TerminalData
import com.elsalix.libterm.TerminalOutput
import com.elsalix.libterm.TerminalWorker
import com.elsalix.libterm.backend.libsu.LibsuTerminalBackend as LibsuBackend
import com.elsalix.libterm.backend.shizuku.ShizukuTerminalBackend as ShizukuBackend
import com.elsalix.libterm.backend.shizuku.internal.TerminalBackendEvent
import com.elsalix.libterm.backend.ssh.SshTerminalBackend as SshBackend
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.nexus.model.CustomToolSettingsViewModel
import com.elsalix.nexus.agentic.app.ui.nexus.model.ExecutionRulesSettingsViewModel
import com.elsalix.nexus.agentic.app.ui.nexus.model.McpSettingsViewModel
import com.elsalix.nexus.agentic.app.ui.nexus.model.MemorySettingsViewModel
import com.elsalix.nexus.agentic.app.ui.nexus.model.TakeoverSettingsViewModel
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(val kind: Int, val target: Any?) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when(kind) {
            0 -> {
                val holder = target as View
                // startStylusHandwriting exists only from API 34, so older devices skip the call;
                // a missing service is skipped by the safe call.
                if (Build.VERSION.SDK_INT >= 34) {
                    holder.context.getSystemService(android.view.inputmethod.InputMethodManager::class.java)?.startStylusHandwriting(holder)
                }
            }
            1 -> {
                val viewModel = target as CustomToolSettingsViewModel
                CustomToolSettingsViewModel.reloadSignal
                // Any emission triggers a reload, and the emitted value itself is ignored; kinds
                // 2, 5, 6 and 15 follow the same pattern.
                viewModel.reload()
            }
            2 -> {
                val viewModel = target as ExecutionRulesSettingsViewModel
                ExecutionRulesSettingsViewModel.reloadSignal
                viewModel.reload()
            }
            3 -> {
                // Lifecycle.State is ordered, so this matches DESTROYED, INITIALIZED and CREATED,
                // the states below STARTED.
                if ((value as Lifecycle.State) <= Lifecycle.State.CREATED) {
                    val (node, holder) = target as Pair<androidx.compose.ui.node.CompositionLocalConsumerModifierNode, androidx.compose.runtime.MutableState<androidx.compose.ui.graphics.layer.GraphicsLayer?>>
                    val layer = holder.value
                    if (layer != null) {
                        val owner: androidx.compose.ui.graphics.GraphicsContext = node.currentValueOf(androidx.compose.ui.platform.LocalGraphicsContext)
                        owner.releaseGraphicsLayer(layer)
                    }
                    // The holder is cleared whether or not it held a layer, so the same layer is
                    // not released twice by later emissions.
                    holder.value = null
                }
            }
            4 -> {
                val line = value as TerminalOutput
                val flow = (target as LibsuBackend).outputBuffer
                // Each line keeps its stream and data but receives the current wall-clock time as
                // its timestamp.
                val output = when (line.stream) {
                    OutputStream.STDOUT -> TerminalOutput(OutputStream.STDOUT, line.data, System.currentTimeMillis())
                    OutputStream.STDERR -> TerminalOutput(OutputStream.STDERR, line.data, System.currentTimeMillis())
                    else -> {
                        // 理论上不可能有其他类型
                        throw NoWhenBranchMatchedException()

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
            // Any Number is narrowed to Float; for example, an Int 3 becomes 3.0f.
            7 -> {
                (target as androidx.compose.runtime.MutableFloatState).floatValue = (value as Number).toFloat()
            }
            8 -> {
                val channel = target as kotlinx.coroutines.channels.SendChannel<RoundText>
                val reply = value as TextReply
                // trySend does not suspend; if the channel cannot take the CompleteText now, the
                // result is ignored and the reply is dropped.
                channel.trySend(CompleteText(reply.text, reply.detail))
            }
            9 -> {
                val downstream = target as FlowCollector<Any?>
                val roundText = value as RoundText

                val text = when (roundText) {
                    is CompleteText -> {
                        roundText.text
                    }

                    is PartialText -> {
                        val partial = roundText.text
                        // Null or blank partial text becomes null, so nothing is emitted for it.
                        if (partial.isNullOrBlank()) {
                            null
                        } else partial
                    }

                    else -> {
                        // 理论上不可能有其他类型
                        throw NoWhenBranchMatchedException()
                        return
                    }
                }
                // Complete text is emitted whenever it is non-null, even if blank.
                if (text != null) {
                    downstream.emit(text)
                }
            }
            10 -> {
                val event = value as androidx.compose.foundation.interaction.Interaction
                val counter = target as androidx.compose.runtime.MutableIntState
                // The counter tracks presses and drags in progress: Press and
                // DragInteraction.Start add one, while Release, Stop and both Cancels subtract
                // one. For example, a press then its release returns the counter to its prior
                // value; all other interactions are ignored.
                when (event) {
                    is androidx.compose.foundation.interaction.PressInteraction.Press, is androidx.compose.foundation.interaction.DragInteraction.Start -> {
                        counter.intValue = counter.intValue + 1
                    }
                    is androidx.compose.foundation.interaction.PressInteraction.Release, is androidx.compose.foundation.interaction.DragInteraction.Stop, is androidx.compose.foundation.interaction.PressInteraction.Cancel, is androidx.compose.foundation.interaction.DragInteraction.Cancel -> {
                        counter.intValue = counter.intValue - 1
                    }
                    else -> {}
                }
            }
            11 -> {
                val line = value as TerminalBackendEvent
                val flow = (target as ShizukuBackend).channel
                // Only Output events are converted; their bytes are wrapped in TerminalData with
                // the event's stream and a fresh timestamp.
                val output = when (line) {
                    is TerminalBackendEvent.Output -> TerminalOutput(line.stream, TerminalData(line.bytes), System.currentTimeMillis())
                    else -> {
                        // 理论上不可能有其他类型
                        throw NoWhenBranchMatchedException()
                        return
                    }
                }
                flow.emit(output)
            }
            12 -> {
                // The callback runs only for SkillImportSuccess; every other result is ignored
                // here.
                if ((value as SkillImportResult) == SkillImportSuccess) {
                    (target as () -> Unit).invoke()
                }
            }
            13 -> {
                val result = value as SkillImportResult
                val context = target as Context

                // A missing skill file shows a fixed message. A failure shows its own message, or
                // a generic string when that message is null. Any other result shows nothing.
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
                // SSH data carries no stream, so all of it is tagged STDOUT.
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

                synchronized(worker.ioLock) {
                    worker.buffer.add(output)
                    // worker.size holds the total byte count of buffer and is updated together
                    // with it under ioLock.
                    worker.size += output.data.bytes.size
                    val buffer = worker.buffer
                    // 最多保留 256 条，总字节超过 65536 时丢弃最旧的条目（至少保留一条）
                    while (buffer.size > 256 || (worker.size > 65536 && buffer.size > 1)) {
                        // Example: with entries of 40000 and 30000 bytes the total is 70000, over
                        // 65536, so the 40000-byte entry is dropped and 30000 remains.
                        val removed = buffer.removeAt(0)
                        worker.size -= removed.data.bytes.size
                    }
                }
                // The emit happens after the synchronized block ends, so ioLock is not held while
                // emitting.
                worker.stateFlow.emit(output)
            }
            else -> {
                val chunk = value as StreamChunk
                val collector = target as OutputCollector

                synchronized(collector.lock) {
                    // Ordinal 0 goes to outBuffer and 1 to errBuffer; chunkCount counts chunks
                    // from both streams.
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
