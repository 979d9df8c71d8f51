/*
 * Implements the terminal backend over an SSH shell: start opens the shell once under a mutex and
 * launches a job that collects its byte output, send writes input to the shell, awaitExit reports
 * how it ended, and close shuts it down. The mutex guards state, closed, shell and job. Each
 * blocking shell call is made after the lock is released, so a slow write or wait does not hold up
 * the other calls. Errors are returned as results rather than thrown, except cancellation, which
 * is rethrown so coroutine cancellation still works.
 */
package com.elsalix.libterm.backend.ssh

import com.elsalix.libterm.BackendUnavailableError
import com.elsalix.libterm.OutputStream
import com.elsalix.libterm.SendInput
import com.elsalix.libterm.SendResult
import com.elsalix.libterm.StartRequest
import com.elsalix.libterm.StartResult as TerminalState
import com.elsalix.libterm.StartResult.Failure as ErrorState
import com.elsalix.libterm.StartResult.Success as SuccessState
import com.elsalix.libterm.TerminalBackend
import com.elsalix.libterm.TerminalError
import com.elsalix.libterm.TerminalIdentity
import com.elsalix.libterm.TerminalOutput
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SshTerminalBackend internal constructor(
    private val factory: TextRangeCoercerFactory,
    private val scope: CoroutineScope,
) : TerminalBackend {
    override val identity = TerminalIdentity.Ssh
    private val lock = Mutex()
    private var state: TerminalState? = null
    private var closed = false
    private var shell: SshShellAdapter? = null
    private var job: Job? = null
    private val connectContext = JschSshShellAdapterFactory()
    /**
     * Keeps the last 64 outputs for late subscribers, with 64 more slots before emitters suspend
     * on slow subscribers.
     */
    internal val outputFlow = MutableSharedFlow<TerminalOutput>(
        replay = 64,
        extraBufferCapacity = 64
    )
    override val output: Flow<TerminalOutput> = outputFlow.asSharedFlow()

    override suspend fun start(request: StartRequest): TerminalState {
        return lock.withLock {
            // The first result, whether success or failure, is cached and returned by every later
            // start.
            state?.let { return@withLock it }
            if (closed) return@withLock ErrorState(
                TerminalError(
                    identity,
                    "SSH backend is closed",
                    null
                )
            ).also { state = it }

            try {
                val connected = connectContext.open(factory)
                shell = connected
                job = scope.launch {
                    // A read error ends the shell and is reported by awaitExit, not thrown into scope.
                    connected.output.catch { }.collect(unnamed.StateCollector(14, this@SshTerminalBackend))
                }
                // Caching SuccessState makes repeated start calls return it without opening a
                // second shell.
                SuccessState.also { state = it }
            } catch (t: Throwable) {
                if (t is CancellationException) throw t
                ErrorState(mapConnectError(factory, t)).also { state = it }
            }
        }
    }

    override suspend fun send(input: SendInput): SendResult = try {
        // Only the shell reference is read under the lock, and the write happens outside it.
        val connected = lock.withLock { if (closed) null else shell }
            ?: return SendResult.Failed(
                BackendUnavailableError(
                    identity,
                    "SSH backend has not been started"
                )
            )
        connected.write(input)
        SendResult.Ok
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        SendResult.Failed(TerminalError(identity, t.message, t))
    }

    override suspend fun awaitExit(): TerminalError? {
        val connected = lock.withLock {
            // A failed start is reported at once without waiting.
            val immediate = (state as? ErrorState)?.error
            if (immediate != null) return immediate
            shell ?: return TerminalError(
                identity,
                "SSH backend has not been started",
                null
            )
        }
        return try {
            // A null exit result from the shell means a normal exit and maps to null.
            connected.awaitExit()?.let { TerminalError(identity, it.message, it) }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            TerminalError(identity, t.message, t)
        }
    }

    override suspend fun close() {
        val connected = lock.withLock {
            // Setting closed under the lock makes later send calls fail with the not-started
            // error.
            if (closed) return
            closed = true
            shell
        }
        connected?.close()
        // The collector job is cancelled only after the shell has been closed.
        job?.cancel()
    }
}

/** The SSH backend under its R8 name (DispatchingLambda kind 9). */
fun b(options: TextRangeCoercerFactory, scope: CoroutineScope) = SshTerminalBackend(options, scope)
