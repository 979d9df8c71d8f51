/*
 * Routes each streamed event into caller-supplied buffers and the session handler. Text deltas go
 * to the transcript and both state buffers, then are dispatched as partial updates. Reasoning text
 * and signatures are stored, tool calls are recorded and handed to the handler's waiter, and
 * errors mark the state failed. Every event first passes through handler.prepare and awaitReady,
 * so collection pauses until the handler is ready.
 */
package com.elsalix.s3ss10n

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DoneEvent
import unnamed.ErrorEvent
import unnamed.ReasoningDeltaEvent
import unnamed.ReasoningSignature
import unnamed.SessionError
import unnamed.SessionState
import unnamed.StreamEvent
import unnamed.TextDeltaEvent
import unnamed.TextUpdate
import unnamed.ToolCall
import unnamed.ToolCallEvent

class EventCollector(
    private val handler: SessionHandler,
    private val state: SessionState,
    private val transcript: StringBuilder,
    private val reasoning: StringBuilder,
    private val responseId: Ref.ObjectRef<String?>,
    private val toolCalls: MutableList<ToolCall>,
) : FlowCollector<StreamEvent> {

    override suspend fun emit(value: StreamEvent) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: StreamEvent) {
        handler.prepare(state)
        handler.awaitReady(state)
        when (event) {
            is TextDeltaEvent -> {
                transcript.append(event.text)
                // deltaBuffer keeps every delta so far, so each TextUpdate carries the new chunk
                // plus the running text.
                state.deltaBuffer.append(event.text)
                state.textBuffer.append(event.text)
                handler.dispatch(
                    state, TextUpdate(event.text, state.deltaBuffer.toString()), partial = true
                )
            }

            is ReasoningDeltaEvent -> reasoning.append(event.text)
            is ReasoningSignature -> responseId.element = event.signature
            is ToolCallEvent -> {
                val call = ToolCall(event.id, event.name, event.arguments)
                toolCalls.add(call)
                handler.toolCallWaiter.handle(call, state)
            }

            is ErrorEvent -> {
                // Set before dispatch, so the handler already sees a failed state when it receives
                // the error.
                state.failed = true
                handler.dispatch(
                    state, SessionError(event.stage, event.error.message ?: "Protocol error", event.error), partial = true
                )
            }

            DoneEvent -> Unit
        }
    }

}
