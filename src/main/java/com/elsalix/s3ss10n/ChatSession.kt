/*
 * Runs one chat conversation. Each send takes a snapshot of the session config, builds a request
 * with the resolved tools, and hands the message to a round runner along with the caller's event
 * listener. Sending, replacing the history and resetting all go through SessionState, each with an
 * action that cancels the running round. MCP tool discovery runs in a scope with a supervisor job.
 * It is triggered at construction, on every send and after every config update. close cancels the
 * runner and the scope, and the session is not used after that.
 */
package com.elsalix.s3ss10n

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import unnamed.Clock
import unnamed.ConfigUpdater
import unnamed.HistoryEntry
import unnamed.McpRefreshResult
import unnamed.PlannedTimeBusGateway
import unnamed.RequestConfig
import unnamed.RoundInput
import unnamed.RoundStopSource
import unnamed.SessionConfig
import unnamed.SessionHandler
import unnamed.Timeouts
import unnamed.ToolExecutionListener
import com.elsalix.s3ss10n.ext.net.OkHttpEngine
import com.elsalix.s3ss10n.util.HistoryKeeper

class ChatSession(
    config: SessionConfig,
    sessionHandler: SessionHandler,
) {
    private val sessionState: SessionState = SessionState(config)
    private val httpClient: OkHttpEngine = OkHttpEngine()
    private val clock: Clock = PlannedTimeBusGateway()
    private val scope: CoroutineScope
    private val mcpDiscoveryCoordinator: McpDiscoveryCoordinator
    private val historyStore: HistoryKeeper
    private val roundRunner: RoundRunner

    init {
        val mcpClient = McpClient(httpClient, clock)
        val toolExecutor = ToolExecutor(mcpClient, clock)
        // With a SupervisorJob, a failing child such as a discovery refresh or a round does not
        // cancel the scope or the other children in it.
        scope = CoroutineScope(SupervisorJob())
        // The coordinator is given ::thisConfig so that it can read the current config snapshot
        // later, not only the config passed to the constructor.
        mcpDiscoveryCoordinator = McpDiscoveryCoordinator(mcpClient, scope, clock, ::thisConfig)
        historyStore = HistoryKeeper()
        roundRunner = RoundRunner(sessionHandler, httpClient, historyStore, toolExecutor, scope)
        // The session clock is stored in the config's clockRef before the first discovery refresh
        // is triggered.
        config.clockRef.clock = clock
        mcpDiscoveryCoordinator.triggerRefresh(config, false)
    }

    private suspend fun thisConfig(): SessionConfig {
        return sessionState.snapshot()
    }

    suspend fun getMcpDiscoverySnapshot(): McpDiscoverySnapshot {
        val snapshot = sessionState.snapshot()
        return mcpDiscoveryCoordinator.onComplete(snapshot)
    }

    suspend fun refreshMcpTools(): McpRefreshResult {
        val snapshot = sessionState.snapshot()
        return mcpDiscoveryCoordinator.forceUpdate(snapshot, true)
    }

    suspend fun getHistory(): List<HistoryEntry> {
        // Returns a new ArrayList, so changes the caller makes to it do not reach the store.
        return historyStore.snapshot().toCollection(ArrayList())
    }

    suspend fun replaceHistory(items: List<HistoryEntry>) {
        sessionState.runExclusive(
            { roundRunner.cancel() },
            { historyStore.replace(items) },
        )
    }

    suspend fun resetConversation() {
        sessionState.runExclusive(
            { roundRunner.cancel() },
            { historyStore.clear() },
        )
    }

    /**
     * channelFlow completes when send returns, so collection ends when the round is over.
     */
    fun sendAsFlow(text: String): Flow<Any?> = channelFlow {
        send(
            text = text,
            eventListener = { delta ->
                trySend(delta)
            },
        )
    }

    suspend fun send(
        text: String,
        eventListener: ToolExecutionListener,
    ) {
        val snapshot = sessionState.snapshot()
        mcpDiscoveryCoordinator.triggerRefresh(snapshot, false)
        val tools = mcpDiscoveryCoordinator.resolveTools(snapshot)
        // The timeouts are fixed here and do not come from the config. Headers, extra params and
        // environment variables are copied into new maps, and the variables are resolved at send
        // time.
        val request = RequestConfig(
            snapshot.baseUrl,
            snapshot.apiKey,
            snapshot.model,
            snapshot.systemPrompt,
            Timeouts(30000L, 60000L, 30000L),
            snapshot.listener,
            snapshot.headers.toMap(),
            SessionConfig.buildTools(snapshot, clock, tools),
            snapshot.environment.variables.toMap().mapValues { it.value.resolve() },
            clock,
            snapshot.extraParams.toMap(),
            snapshot.maxTokens,
        )
        val round = RoundInput(request, text, eventListener)
        // The cancel, run and finish actions are handed to SessionState, which returns the round's
        // Deferred for this call to await.
        val deferred = sessionState.runReplacingCurrent(
            scope,
            { roundRunner.cancel() },
            { roundRunner.run(round) },
            { roundRunner.finish(round) },
        )
        awaitRound(deferred)
    }

    suspend fun update(updater: ConfigUpdater) {
        // update returns the new snapshot, and discovery is triggered with it and the flag set to
        // true.
        val snapshot = sessionState.update(updater)
        mcpDiscoveryCoordinator.triggerRefresh(snapshot, true)
    }

    // LLMController's name for update.
    suspend fun configure(updater: ConfigUpdater) = update(updater)

    suspend fun awaitRound(deferred: Deferred<*>) {
        try {
            deferred.await()
        } catch (t: Throwable) {
            // A caller that stops waiting (a stop, a closed screen) stops the round with it.
            if (t is kotlinx.coroutines.CancellationException && deferred.isActive) {
                deferred.cancel(RoundStopException(RoundStopSource.User))
            }
            // Rethrows the cause when it is a same-typed, same-message copy of the caught exception
            val cause = t.cause
            // For example, an IOException("timeout") whose cause is another IOException("timeout")
            // is unwrapped to the inner one. A wrapper of a different type is rethrown unchanged.
            throw if (cause != null && t.javaClass == cause.javaClass && t.message == cause.message) cause else t
        }
    }

    /** Stops the running round and MCP discovery; the session is not used afterwards. */
    fun close() {
        // close does not suspend. The running round is cancelled first, then the scope that holds
        // discovery and the rounds.
        roundRunner.cancel()
        scope.cancel()
    }
}
