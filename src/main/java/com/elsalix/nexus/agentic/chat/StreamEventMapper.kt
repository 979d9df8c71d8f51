/*
 * Maps each session event to an LlmFrame and sends it into a producer channel, and events of other
 * types are dropped. Text updates and round completion overwrite the caller's buffer with the full
 * text seen so far. Tool events become ToolCall values whose title repeats the name and whose kind
 * is Unknown. The first error frame also posts a diagnostic map to XEventHub and sets the shared
 * sessionStarted flag, so later errors only go downstream.
 */
package com.elsalix.nexus.agentic.chat

import com.elsalix.nexus.xposed.api.xevent.XEventHub
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import unnamed.RoundCompleted as ToolDoneEvent
import unnamed.SessionError as ToolErrorEvent
import unnamed.TextUpdate as StreamDelta
import unnamed.ToolFailure
import unnamed.ToolRunningState as ToolStartedEvent
import unnamed.ToolSucceeded as ToolCompletedEvent

// The session events' fields under the names this mapper reads.
private val StreamDelta.text get() = accumulated
private val ToolStartedEvent.id get() = call.id
private val ToolStartedEvent.name get() = call.name
private val ToolCompletedEvent.id get() = call.id
private val ToolCompletedEvent.name get() = call.name
private val ToolCompletedEvent.payload get() = result
private val ToolFailure.callId get() = call.id
private val ToolFailure.toolName get() = call.name

/**
 * buffer and sessionStarted are mutable holders supplied by the caller. This mapper replaces the
 * buffer's contents and sets the flag at most once.
 */
internal class StreamEventMapper(
    private val buffer: StringBuilder,
    private val startTimeMillis: Long,
    private val fallbackMessage: String,
    private val sessionStarted: Ref.BooleanRef,
    private val downstream: ProducerScope<LlmFrame>,
) :
    FlowCollector<ToolResult2> {
    override suspend fun emit(value: ToolResult2) {
        val frame = when (value) {
            is StreamStart -> LlmFrame.Idle

            is StreamDelta -> {
                // The buffer is replaced, not appended to, because the event carries the
                // accumulated text rather than only the new part.
                buffer.clear()
                buffer.append(value.text)
                // The elapsed time is floored at 1 ms so the division never uses zero. Speed is
                // characters per second: 500 characters after 2000 ms gives 250.
                val elapsed = (System.currentTimeMillis() - startTimeMillis).coerceAtLeast(1L)
                SpeedFrame(
                    value.delta,
                    value.text,
                    value.text.length * 1000f / elapsed,
                )
            }

            is ToolStartedEvent -> ToolRunningState(
                call = ToolCall(
                    id = value.id,
                    name = value.name,
                    title = value.name,
                    // The session's events don't tell local from MCP tools.
                    kind = ToolCallKind.Unknown,
                ),
            )

            is ToolCompletedEvent -> {
                val call = ToolCall(
                    id = value.id,
                    name = value.name,
                    title = value.name,
                    kind = ToolCallKind.Unknown,
                )
                // A completed tool counts as success, whether or not its payload parses as JSON.
                SuccessFrame(
                    call = call,
                    result = value.payload,
                )
            }

            is ToolFailure ->
                FailedFrame(
                    call = ToolCall(
                        id = value.callId,
                        name = value.toolName,
                        title = value.toolName,
                        kind = ToolCallKind.Unknown,
                    ), reason = value.message
                )

            is ToolErrorEvent -> {
                // A blank or whitespace-only message is replaced by fallbackMessage.
                val message = value.message.trim().ifEmpty { fallbackMessage }
                ErrorFrame(
                    message,
                    value.cause
                )
            }

            is ToolDoneEvent -> {
                // The finished round's text replaces the buffer so it holds the complete reply.
                buffer.clear()
                buffer.append(value.text)
                LlmStreamFrame(value.text)
            }

            else -> return
        }
        // Only the first error of the stream is reported.
        if (frame is ErrorFrame && !sessionStarted.element) {
            // The flag is set before posting, so any later error frame skips this block.
            sessionStarted.element = true
            // errorType comes from ChatService.errorType when a cause is present, and otherwise is
            // the literal "SessionEvent".
            XEventHub.post(
                mapOf(
                    "stage" to "session_event",
                    "errorType" to
                            (if (frame.cause != null) ChatService.errorType(frame.cause) else "SessionEvent"),
                    "message" to frame.message,
                ),
            )
        }
        // Every mapped frame is sent, including errors already reported, and send suspends while
        // the channel cannot accept it.
        downstream.send(frame)
    }
}
