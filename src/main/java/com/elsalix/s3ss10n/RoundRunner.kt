package com.elsalix.s3ss10n

import com.elsalix.s3ss10n.ext.net.OkHttpEngine
import com.elsalix.s3ss10n.ext.protocol.Protocol
import com.elsalix.s3ss10n.util.HistoryKeeper
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import unnamed.AssistantTurn
import unnamed.ChatTurn
import unnamed.RoundCompleted
import unnamed.RoundInput
import unnamed.RoundStopSource
import unnamed.SessionError
import unnamed.SessionState
import unnamed.ToolCall
import unnamed.UserTurn

/**
 * Runs one round: request, stream, tool calls, and again with the tool results until the model
 * answers without calls. The exchange enters the history only when the round ends well.
 */
class RoundRunner(
    private val protocol: Protocol,
    private val engine: OkHttpEngine,
    private val history: HistoryKeeper,
    private val toolExecutor: ToolExecutor,
    private val scope: CoroutineScope,
) {
    /**
     * Volatile because cancel can be called from a thread other than the one running run.
     */
    @Volatile
    private var activeJob: Job? = null
    /**
     * Keyed by round token, so finish only picks up the text of its own round.
     */
    private val finalTexts = ConcurrentHashMap<Any, String>()

    suspend fun run(round: RoundInput) {
        activeJob = coroutineContext.job
        val config = round.snapshot
        val handler = SessionHandler(round.onEvent, config.listener)
        // This round's turns, starting with the user turn. They go into the history only when the
        // round ends without tool calls, so a failed round leaves the history unchanged.
        val exchange = ArrayList<ChatTurn>()
        exchange.add(UserTurn(round.initialInput))
        // At most 16 requests per round. After that the round ends with a "tools" error.
        for (step in 0 until MAX_STEPS) {
            // The first request carries the user text after the history; later ones replay it from the exchange.
            val request = if (step == 0) {
                protocol.buildRequest(config, history.snapshot(), round.initialInput)
            } else {
                // The exchange starts with the UserTurn, so the user text is not passed again
                // here.
                protocol.buildRequest(config, history.snapshot() + exchange, null)
            }
            val state = SessionState()
            val transcript = StringBuilder()
            val reasoning = StringBuilder()
            val signature = Ref.ObjectRef<String?>()
            val calls = ArrayList<ToolCall>()
            try {
                protocol.parseStream(engine.frames(request))
                    .collect(EventCollector(handler, state, transcript, reasoning, signature, calls))
            } catch (e: CancellationException) {
                // Cancellation and listener failures propagate, rather than being reported as a
                // request error.
                throw e
            } catch (e: RoundEventCallbackException) {
                throw e
            } catch (t: Throwable) {
                // Transport failures (HTTP status, connection) end the round as a session error.
                state.failed = true
                handler.dispatch(state, SessionError("request", t.message ?: "Request failed", t), partial = false)
            }
            if (state.failed) return
            // Empty reasoning is stored as null.
            exchange.add(AssistantTurn(transcript.toString(), reasoning.toString().ifEmpty { null }, signature.element, calls.toList()))
            if (calls.isEmpty()) {
                exchange.forEach { history.add(it) }
                finalTexts[round.roundToken] = transcript.toString()
                return
            }
            // Calls run one at a time in the order the model gave. Their results are added in that
            // same order.
            for (call in calls) {
                val result = toolExecutor.execute(call, config.tools, handler, state)
                exchange.add(protocol.encodeToolResult(call.id, call.name, result))
            }
        }
        handler.dispatch(SessionState(), SessionError("tools", "Stopped after $MAX_STEPS tool rounds", null), partial = false)
    }

    /** Sends the round's final text once it ended well; runs after run, also when it failed. */
    suspend fun finish(round: RoundInput) {
        // remove ensures the text is sent at most once. A failed round leaves no entry, so nothing
        // is sent.
        val text = finalTexts.remove(round.roundToken) ?: return
        round.onEvent.invoke(RoundCompleted(text))
    }

    /** Stops the running round, if any. */
    fun cancel() {
        activeJob?.cancel(RoundStopException(RoundStopSource.Replaced))
        activeJob = null
    }

    private companion object {
        const val MAX_STEPS = 16
    }
}
