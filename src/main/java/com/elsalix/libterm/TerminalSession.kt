/*
 * Drives one terminal backend through a start, run and close lifecycle and publishes the lifecycle
 * as a StateFlow. start moves Idle to Starting, launches a collector that feeds backend output
 * into a shared flow, calls backend.start, then moves to Running and launches a watcher that turns
 * backend exit into Idle or Failed. close and send may run alongside start, and every write to the
 * state happens under one lock. Callers of start and close wait on shared deferreds that each
 * terminal transition completes, and finish and fail leave an existing Failed state unchanged.
 */
package com.elsalix.libterm

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The output collector and the exit watcher are launched in scope, so cancelling scope stops both.
 */
class TerminalSession(
    val title: String,
    private val backend: TerminalBackend,
    backendFactory: TerminalBackendFactory,
    private val scope: CoroutineScope,
) {
    val identity: TerminalIdentity = backend.identity
    /**
     * Guards the state, both job fields, both deferreds and the closing, closeRequested,
     * closeInvoked and backendNeedsClose flags.
     */
    private val lock = Any()
    @JvmField val ioLock = Any()

    @JvmField val buffer = ArrayList<OutputItem>()
    internal var size = 0

    private val _state = MutableStateFlow<SessionState>(SessionState.Idle)
    /**
     * With replay 0, output emitted while nobody collects outputReader is not kept for later
     * collectors, and up to 64 items are buffered for slow collectors.
     */
    private val channel = MutableSharedFlow<OutputItem>(replay = 0, extraBufferCapacity = 64)
    // The output collector (StateCollector kind 16) emits through this.
    internal val stateFlow get() = channel

    val stateReader = _state.asStateFlow()
    val outputReader = channel.asSharedFlow()

    private var outputJob: Job? = null
    private var exitJob: Job? = null
    /**
     * Shared by concurrent start calls, so every caller gets the same outcome.
     */
    private var startResult: CompletableDeferred<SessionState>? = null
    /**
     * Shared by concurrent close calls; the first caller creates it.
     */
    private var closeResult: CompletableDeferred<SessionState>? = null
    private var exitCode : Int = 0

    // Set once start or close has been entered.
    private var closing = false
    /**
     * Set only by close; start reads it after backend.start returns to decide whether to close the
     * backend at once.
     */
    private var closeRequested = false
    /**
     * Makes sure backend.close runs at most once, even when both close and start try to invoke it.
     */
    private var closeInvoked = false
    // Set when fail() stops the exit watcher while the backend is still running.
    private var backendNeedsClose = false

    // Returns null when the backend exited cleanly.
    private suspend fun awaitExitSafely(): TerminalError? =
        try {
            backend.awaitExit()
        } catch (error: Throwable) {
            // Cancellation is rethrown so that cancelling the exit watcher from fail is not
            // recorded as a session error.
            if (error is CancellationException) throw error
            SessionError(identity, error.message, error)
        }

    /**
     * Caller must hold lock. Stops output collection and releases waiters of start and close with
     * the same terminal state.
     */
    private fun setTerminalStateLocked(next: SessionState): SessionState {
        _state.value = next
        outputJob?.cancel()
        outputJob = null
        startResult?.completeIfIncomplete(next)
        closeResult?.completeIfIncomplete(next)
        return next
    }

    /**
     * Called by the exit watcher and when backend.close throws. Example: Running with a null error
     * becomes Idle, Running with an error becomes Failed(error), and an earlier Failed stays as it
     * is.
     */
    private fun finish(error: TerminalError?): SessionState = synchronized(lock) {
        val next = when (val state = _state.value) {
            is SessionState.Failed -> state
            SessionState.Idle, SessionState.Starting, SessionState.Running ->
                if (error != null) SessionState.Failed(error) else SessionState.Idle
        }
        setTerminalStateLocked(next)
    }

    private fun fail(error: SessionError, cancelOutputJob: Boolean): SessionState = synchronized(lock) {
        val next = when (val state = _state.value) {
            is SessionState.Failed, SessionState.Idle -> state
            SessionState.Starting, SessionState.Running -> SessionState.Failed(error)
        }

        _state.value = next
        if (cancelOutputJob) {
            outputJob?.cancel()
        }
        outputJob = null
        // A still-active watcher means the backend has not exited, so a later close must still
        // call backend.close.
        if (exitJob?.isActive == true) backendNeedsClose = true
        exitJob?.cancel()
        exitJob = null
        startResult?.completeIfIncomplete(next)
        closeResult?.completeIfIncomplete(next)
        next
    }

    private fun cancelOutputJob(){
        synchronized(lock) {
            outputJob?.cancel()
            outputJob = null
        }
    }

    suspend fun close(): SessionState {
        synchronized(lock) {
            // Fast path: nothing was ever started or closed, so there is nothing to wait for.
            if (!closing && _state.value == SessionState.Idle) return SessionState.Idle
        }
        val (deferred, shouldClose) = synchronized(lock) {
            val existing = closeResult
            if (existing != null) {
                existing to false
            } else {
                // Only the first close reaches here; later callers reuse closeResult and never
                // call backend.close themselves.
                closeRequested = true
                closing = true
                val current = _state.value
                CompletableDeferred<SessionState>().also { created ->
                    val resolve = when (current) {
                        is SessionState.Failed -> current
                        SessionState.Idle -> SessionState.Idle
                        SessionState.Starting -> null
                        SessionState.Running -> null
                    }
                    // Failed and Idle resolve at once, while Starting and Running stay open until
                    // start or the exit watcher finishes.
                    if (resolve != null) {
                        created.complete(resolve)
                    }
                    closeResult = created
                } to (current == SessionState.Running || (current is SessionState.Failed && backendNeedsClose))
            }
        }

        // Already terminal and no backend to stop, e.g. a second close call after the first has
        // resolved.
        if (deferred.isCompleted && !shouldClose) {
            return deferred.await()
        }
        if (shouldClose) {
            invokeCloseIfNeeded()
        }
        // After backend.close, the state may already be terminal; if it is still Running, the exit
        // watcher's finish completes the deferred once the backend exits.
        synchronized(lock) {
            when (val current = _state.value) {
                is SessionState.Failed -> deferred.completeIfIncomplete(current)
                SessionState.Idle -> deferred.completeIfIncomplete(current)
                SessionState.Starting -> Unit
                SessionState.Running -> Unit
            }
        }
        return deferred.await()
    }

    private suspend fun invokeCloseIfNeeded() {
        val shouldInvoke = synchronized(lock) {
            // The check and the set happen under one lock, so two racing callers cannot both
            // invoke backend.close.
            if (closeInvoked) {
                false
            } else {
                closeInvoked = true
                true
            }
        }
        if (!shouldInvoke) return
        try {
            backend.close()
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            // A failing backend.close becomes Failed through finish, which also releases anyone
            // waiting in close.
            finish(SessionError(identity, error.message, error))
        }
    }

    suspend fun send(input: TerminalInput): TerminalSendResult {
        // Idle, Starting and Failed sessions reject input without touching the backend.
        if (_state.value != SessionState.Running) {
            return SendError(NotRunningError(identity, "Session is not running"))
        }
        return try {
            backend.send(input).also { result ->
                (result as? SendError)?.error?.let { error ->
                    if (error is SessionError) {
                        // Only SessionError results fail the session; other send errors are
                        // returned without changing state.
                        fail(error, cancelOutputJob = true)
                    }
                }
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            val sessionError = SessionError(identity, error.message, error)
            fail(sessionError, cancelOutputJob = true)
            SendError(sessionError)
        }
    }

    suspend fun start(req: TerminalStartRequest): SessionState {
        val deferred = synchronized(lock) {
            startResult ?: run {
                // close was entered before any start, so the session is not started and the
                // current state is returned.
                if (closing) {
                    return@run CompletableDeferred<SessionState>().apply {
                        complete(_state.value)
                    }
                }
                closing = true
                _state.value = SessionState.Starting
                CompletableDeferred<SessionState>().also { startResult = it }
            }
        }
        // Completed only in the close-first case above; a concurrent second start waits for the
        // first one's result.
        if (deferred.isCompleted) {
            return deferred.await()
        }
        synchronized(lock) {
            if (outputJob == null) {
                // UNDISPATCHED runs the collector up to its first suspension before backend.start
                // is called below.
                outputJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    backend.output.collect(unnamed.StateCollector(16, this@TerminalSession))
                }
            }
        }

        val startOutcome = try {
            backend.start(req)
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            StartFailed(StartError(identity, error.message, error))
        }

        val restoredCloseResult: CompletableDeferred<SessionState>?
        val shouldStartExitJob: Boolean
        val shouldInvokeClose: Boolean
        val immediateResult: SessionState?

        synchronized(lock) {
            // close arrived while starting: a successful start still gets an exit watcher, and its
            // close is invoked right away.
            if (closeRequested) {
                // close() arrived while starting: a successful start is closed right away
                when (startOutcome) {
                    is StartOk -> {
                        // The state stays Starting here; the exit watcher's finish later moves it
                        // to Idle or Failed and completes both deferreds.
                        immediateResult = null
                        restoredCloseResult = closeResult
                        shouldStartExitJob = true
                        shouldInvokeClose = true
                    }
                    is StartFailed -> {
                        val finished = SessionState.Failed(startOutcome.error)
                        // The backend never started, so close has nothing to call and both waiters
                        // resolve with the failure.
                        immediateResult = finished
                        _state.value = finished
                        startResult?.completeIfIncomplete(finished)
                        closeResult?.completeIfIncomplete(finished)
                        restoredCloseResult = null
                        shouldStartExitJob = false
                        shouldInvokeClose = false
                    }
                }
            } else {
                restoredCloseResult = null
                val current = _state.value
                val next = when (current) {
                    is SessionState.Failed,
                    SessionState.Idle,
                    SessionState.Running ->
                        current
                    SessionState.Starting ->
                        when (startOutcome) {
                            is StartOk -> SessionState.Running
                            is StartFailed -> SessionState.Failed(startOutcome.error)
                        }
                }
                _state.value = next
                startResult?.completeIfIncomplete(next)
                if (next != SessionState.Running) {
                    closeResult?.completeIfIncomplete(next)
                }
                immediateResult = next
                // Only the Starting to Running transition gets an exit watcher; any other state
                // leaves the backend unwatched.
                shouldStartExitJob = current == SessionState.Starting && startOutcome == StartOk
                shouldInvokeClose = false
            }
        }

        if (shouldStartExitJob) {
            synchronized(lock) {
                if (exitJob == null) {
                    exitJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                        // Runs until backend exit, then records Idle or Failed; fail cancels it,
                        // and that cancellation is rethrown instead of being recorded.
                        finish(awaitExitSafely())
                    }
                }
            }
        } else if (startOutcome is StartFailed) {
            // A failed start leaves no running backend, so the output collector is stopped here.
            cancelOutputJob()
        }

        if (shouldInvokeClose) {
            invokeCloseIfNeeded()
        }
        // In the close-during-start case, the caller waits for the close outcome; otherwise the
        // state decided above is returned.
        return restoredCloseResult?.await() ?: requireNotNull(immediateResult)
    }
}

/**
 * The first completion wins; later states offered by other transitions are ignored.
 */
private fun CompletableDeferred<SessionState>.completeIfIncomplete(state: SessionState) {
    if (!isCompleted) {
        complete(state)
    }
}
