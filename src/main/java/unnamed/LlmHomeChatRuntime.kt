package unnamed

import com.elsalix.nexus.agentic.app.ui.nexus.model.HomeToolState
import com.elsalix.nexus.agentic.app.ui.nexus.model.ToolRunningState as HomeChatEvent
import com.elsalix.nexus.agentic.chat.LLMController
import com.elsalix.nexus.agentic.chat.LlmConfigRequiredException
import com.elsalix.nexus.agentic.chat.LlmErrorCode
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.job

/**
 * The home chat's view of LLMController: one turn as home events, and the conversation history
 * the controller's session holds.
 */
object LlmHomeChatRuntime {
    /**
     * The turn is written by the collecting coroutine and read by cancel(), possibly on other
     * threads.
     */
    @Volatile
    private var turn: Job? = null

    // A history restored before the settings allow a session waits for the next turn.
    @Volatile
    private var pendingHistory: List<ChatTurn>? = null

    /** Session events become home events; a failure ends the turn with StreamError. */
    fun stream(prompt: String): Flow<HomeChatEvent> = flow {
        // Only the latest turn is kept. A new stream overwrites it, so cancel() reaches only the
        // most recent turn.
        turn = currentCoroutineContext().job
        emit(StreamStarted)
        try {
            // This runs inside the try so a config failure still ends the turn with
            // ConfigRequired. The pending history is cleared only after replaceHistory returns.
            pendingHistory?.let { LLMController.replaceHistory(ArrayList(it)); pendingHistory = null }
            LLMController.stream(AgenticRepositories.getContext(), prompt).collect { event ->
                when (event) {
                    is ToolRunningState -> emit(ToolStarted(event.call.name, event.call.id, HomeToolState.Running))
                    is ToolSucceeded -> emit(ToolFinished(event.call.name, event.call.id, HomeToolState.Succeeded))
                    is ToolFailure -> emit(ToolFailed(event.call.name, event.call.id, HomeToolState.Failed))
                    is SessionError -> emit(StreamError(event.message, null))
                    is RoundCompleted -> emit(StreamCompleted(event.text))
                }
            }
        } catch (e: LlmConfigRequiredException) {
            // A null message becomes an empty string.
            emit(StreamError(e.message.orEmpty(), LlmErrorCode.ConfigRequired))
        } catch (e: CancellationException) {
            // Another turn replaced this one while it was still running.
            if (currentCoroutineContext().job.isActive) emit(StreamError(e.message.orEmpty(), LlmErrorCode.TurnConflict)) else throw e
        } catch (e: Exception) {
            // Any other failure becomes a StreamError with no code, so the collector never sees
            // the exception.
            emit(StreamError(LLMController.messageOrDefault(LLMController.errorName(e), e), null))
        }
    }

    /**
     * A restore that could not reach the session is still shown until a turn applies it.
     */
    suspend fun getHistory(): List<ChatTurn> = pendingHistory ?: LLMController.getHistory()

    suspend fun restoreHistory(history: List<ChatTurn>) {
        try {
            LLMController.replaceHistory(ArrayList(history))
            pendingHistory = null
        } catch (e: LlmConfigRequiredException) {
            // The history is kept until the next stream or a successful restore; reset() drops it.
            pendingHistory = history
        }
    }

    suspend fun reset() {
        pendingHistory = null
        LLMController.resetConversation()
    }

    fun cancel() {
        turn?.cancel()
        turn = null
    }
}
