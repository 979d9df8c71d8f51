package com.elsalix.libterm.backend.libsu

import com.elsalix.libterm.TerminalIdentity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.BackendError
import unnamed.ExitError
import unnamed.ExitOk
import unnamed.ExitResult
import unnamed.StartError
import unnamed.StartOptions
import com.elsalix.libterm.TerminalBackend
import unnamed.TerminalError
import unnamed.TerminalInput
import unnamed.TerminalOutput
import com.elsalix.libterm.WriteFailure
import unnamed.WriteResult

/*
 * Owns lifecycle semantics for the libsu-backed terminal.
 *
 * Ownership:
 * - Owns one libsu shell session per backend.
 * - Owns the RealLibsuShellSession created during start.
 * - Exposes TerminalBackend semantics while delegating shell details to the session.
 *
 * Main flow:
 * - start creates the session and forwards its output into one output flow.
 * - awaitExit returns a recorded start failure or waits for the session's close signal.
 * - close closes the session and cancels the forwarding job.
 */
class LibsuTerminalBackend(
    override val identity: TerminalIdentity,
    private val scope: CoroutineScope,
) : TerminalBackend {
    private val mutex = Mutex()
    private val sessionFactory = LibsuSessionFactory()
    /**
     * Replay of 64 lets collectors that subscribe after start still see the most recent 64 chunks.
     */
    internal val outputBuffer = MutableSharedFlow<TerminalOutput>(
        replay = 64,
        extraBufferCapacity = 64,
    )

    override val output = outputBuffer.asSharedFlow()
    private var job: Job? = null
    private var session: RealLibsuShellSession? = null
    private var exitResult: ExitResult? = null
    private var closed: Boolean = false

    override suspend fun start(options: StartOptions): ExitResult = mutex.withLock {
        // A recorded result, success or failure, makes start idempotent: repeated calls return it
        // without creating a second session.
        exitResult?.let { return@withLock it }
        // Starting after close records the failure, so later awaitExit returns it immediately.
        if (closed) {
            return@withLock ExitError(StartError(identity, "libsu backend is closed", null))
                .also { exitResult = it }
        }

        try {
            val createdSession = sessionFactory.create(identity, options)
            session = createdSession
            // UNDISPATCHED begins collecting before launch returns, so the session's replay-less
            // output flow loses no chunk emitted right after start.
            job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                createdSession.output.collect(unnamed.StateCollector(4, this@LibsuTerminalBackend))
            }
            exitResult = ExitOk
            ExitOk
        } catch (error: LibsuInvalidOpenOptionsException) {
            ExitError(error.failure)
                .also { exitResult = it }
        } catch (error: Throwable) {
            // Cancellation must propagate instead of being recorded as a start failure.
            if (error is CancellationException) throw error
            ExitError(StartError(identity, error.message, error)).also { exitResult = it }
        }
    }

    /**
     * Holding the mutex while awaiting the close signal would block start, send and close for the
     * session's whole lifetime.
     */
    override suspend fun awaitExit(): TerminalError? {
        // Decide under the lock, wait for the session outside of it
        val target = mutex.withLock {
            val failure = (exitResult as? ExitError)?.error
            if (failure != null) {
                AwaitImmediate(failure)
            } else {
                val sessionLocal = session
                if (sessionLocal != null) {
                    AwaitSession(sessionLocal)
                } else {
                    AwaitImmediate(StartError(identity, "libsu backend has not been started", null))
                }
            }
        }
        return when (target) {
            is AwaitImmediate -> target.error
            is AwaitSession -> target.session.closeSignal.await()
        }
    }

    override suspend fun send(input: TerminalInput): WriteResult {
        // The lock only snapshots the session; the write itself runs unlocked so a slow stdin
        // cannot stall other callers.
        val sessionLocal = mutex.withLock { session }
        return sessionLocal?.write(input)
            ?: WriteFailure(BackendError(identity, "libsu backend has not been started"))
    }

    override suspend fun close() {
        val sessionLocal = mutex.withLock {
            // Only the first close proceeds; later calls return without touching the session
            // again.
            if (closed) return
            closed = true
            session
        }
        // The session is closed outside the lock because its close suspends on IO.
        sessionLocal?.close()
        job?.cancel()
    }
}

/** The libsu backend under its R8 name (DispatchingLambda kind 9). */
fun b(identity: TerminalIdentity, scope: CoroutineScope) = LibsuTerminalBackend(identity, scope)
