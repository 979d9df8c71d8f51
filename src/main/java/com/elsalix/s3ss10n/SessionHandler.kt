package com.elsalix.s3ss10n

import kotlinx.coroutines.ensureActive
import unnamed.ComposeFunction2
import unnamed.SessionState
import unnamed.ToolCall
import unnamed.ToolRunningState

/**
 * The event sink of one round: EventCollector and ToolExecutor hand it what happens, and it
 * passes each event to the round's listener and then to the session-wide listener, if any.
 * A listener that throws ends the round with RoundEventCallbackException.
 */
class SessionHandler(
    private val onEvent: ComposeFunction2,
    private val sessionListener: ComposeFunction2?,
) {
    /** Announces each tool call as it is parsed, before it runs. */
    val toolCallWaiter = ToolCallWaiter(this)

    /** A stopped round stops here, before its next event is handled. */
    suspend fun prepare(state: SessionState) {
        // Throws CancellationException once the round's job is cancelled.
        kotlin.coroutines.coroutineContext.ensureActive()
    }

    /** Lets the listener's side run before the next event. */
    suspend fun awaitReady(state: SessionState) {
        kotlinx.coroutines.yield()
    }

    /**
     * The round's listener runs first. If it throws, the session listener does not see the event.
     */
    suspend fun dispatch(state: SessionState, update: Any, partial: Boolean) {
        try {
            onEvent.invoke(update)
            sessionListener?.invoke(update)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (t: Throwable) {
            throw RoundEventCallbackException(t)
        }
    }

    class ToolCallWaiter(private val handler: SessionHandler) {
        suspend fun handle(call: ToolCall, state: SessionState) {
            handler.dispatch(state, ToolRunningState(call), partial = true)
        }
    }
}
