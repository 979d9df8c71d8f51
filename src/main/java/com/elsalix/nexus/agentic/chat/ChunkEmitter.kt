/*
 * Turns each LlmFrame into one or two render frames, each built from a fresh session snapshot, and
 * passes them in order to downstream. Streaming text grows the session buffer, while tool events
 * clear the helper and set the call's status before the snapshot is taken. An error can add an
 * error message and always ends the turn. The final stream frame adds only the text not yet
 * streamed.
 */
package com.elsalix.nexus.agentic.chat

import com.elsalix.nexus.agentic.runtime.ipc.RenderFrame
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ComposeFunction2

// The frames this emitter pushes are the IPC render frames (text, first, final).
private typealias LlmTextFrame = RenderFrame

internal class ChunkEmitter(
    private val session: DrawContextState,
    private val downstream: ComposeFunction2,
) : FlowCollector<LlmFrame> {
    override suspend fun emit(value: LlmFrame) {
        val messages = session.messages
        val helper = session.helper
        val targets =
            when (value) {
                // Idle yields a snapshot flagged as first and not final.
                LlmFrame.Idle -> listOf(LlmTextFrame(session.snapshot(), true, false))
                is SpeedFrame -> {
                    session.append(value.delta)
                    listOf(LlmTextFrame(session.snapshot(), false, false))
                }

                is ToolRunningState -> {
                    // Two snapshots are taken so downstream sees the call as "called" and then as
                    // "running", in that order.
                    helper.clear()
                    session.update(value.call, "called")
                    val called = LlmTextFrame(session.snapshot(), false, false)
                    session.update(value.call, "running")
                    listOf(called, LlmTextFrame(session.snapshot(), false, false))
                }

                is SuccessFrame -> {
                    helper.clear()
                    session.update(value.call, "success")
                    listOf(LlmTextFrame(session.snapshot(), false, false))
                }

                is FailedFrame -> {
                    helper.clear()
                    session.update(value.call, "failed")
                    listOf(LlmTextFrame(session.snapshot(), false, false))
                }

                is ErrorFrame -> {
                    // The error opens a card of its own only when it is the first message of the turn.
                    val isNewMsg = messages.isEmpty()
                    // A message that is blank after trimming adds nothing, but the final frame is
                    // still sent.
                    val message = value.message.trim()
                    if (message.isNotEmpty()) {
                        messages.add(ErrorMessage(message = message))
                    }
                    listOf(
                        LlmTextFrame(
                            session.snapshot(),
                            isFirst = isNewMsg,
                            isFinal = true,
                        ),
                    )
                }

                is LlmStreamFrame -> {
                    // Append only the part of the final text not already streamed.
                    val delta = value.text.removePrefix(session.buffer.toString())
                    // If the buffer is not a prefix of the text, removePrefix returns the whole
                    // text, so all of it is appended. For example, buffer "Hel" and text "Hello"
                    // give a delta of "lo".
                    session.append(delta)
                    listOf(LlmTextFrame(session.snapshot(), false, true))
                }
            }
        // Frames are handed on one at a time in list order, and each invoke finishes before the
        // next starts.
        for (target in targets) {
            downstream.invoke(target)
        }
    }
}
