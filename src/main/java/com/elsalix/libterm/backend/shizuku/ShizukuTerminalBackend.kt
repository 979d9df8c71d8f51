/*
 * Runs a terminal through a session started by the Shizuku launcher and exposes it as a
 * TerminalBackend. start launches the session once under a mutex and caches the outcome. It also
 * starts a job that relays session output toward a replaying shared flow. awaitExit and send read
 * that cached state. close marks the backend closed, which makes any start that has not yet run
 * fail.
 */
package com.elsalix.libterm.backend.shizuku

import android.content.Context
import com.elsalix.libterm.SendResult
import com.elsalix.libterm.StartRequest
import com.elsalix.libterm.StartResult
import com.elsalix.libterm.TerminalError
import com.elsalix.libterm.TerminalException
import com.elsalix.libterm.TerminalIdentity
import com.elsalix.libterm.TerminalInput
import com.elsalix.libterm.backend.TerminalBackend
import com.elsalix.libterm.TerminalOutput
import com.elsalix.libterm.backend.shizuku.internal.InvalidCwdError
import com.elsalix.libterm.backend.shizuku.internal.InvalidShizukuCwdException
import com.elsalix.libterm.backend.shizuku.internal.NotStartedError
import com.elsalix.libterm.backend.shizuku.internal.ShizukuLauncher
import com.elsalix.libterm.backend.shizuku.internal.ShizukuSession
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ShizukuTerminalBackend(
    context: Context,
    private val scope: CoroutineScope,
) : TerminalBackend {
    override val identity: TerminalIdentity = TerminalIdentity.Shizuku

    private val launcher = ShizukuLauncher(context)
    private val mutex = Mutex()

    /**
     * startResult, closed and session are read and written under mutex. A non-null startResult
     * means start has finished, whether it succeeded or failed.
     */
    private var startResult: StartResult? = null
    private var closed  = false
    private var session : ShizukuSession? = null
    private var job: Job? = null
    /**
     * Late collectors receive up to the last 64 outputs. While a collector lags, emitters suspend
     * once 128 items are buffered.
     */
    internal val channel = MutableSharedFlow<TerminalOutput>(
        replay = 64,
        extraBufferCapacity = 64
    )

    override val output: SharedFlow<TerminalOutput> = channel.asSharedFlow()

    // The first result is kept; later calls return it unchanged.
    override suspend fun start(request: StartRequest): StartResult = mutex.withLock {
        startResult?.let { return it }
        // Closing before any start caches this failure, so every later start also fails.
        if (closed) {
            return StartResult.Failure(
                TerminalException(identity, "Shizuku backend is closed", null)
            ).also { startResult = it }
        }

        StartResult.Failure(
            runCatching {
                // A null cwd reaches the launcher as an empty string.
                launcher.start(cwd = request.cwd.orEmpty())
            }.fold(
                onSuccess = {
                    session = it
                    job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                        it.relayOutput(this@ShizukuTerminalBackend)
                    }
                    return StartResult.Success.also {
                        startResult = it
                    }
                },
                onFailure = { throwable ->
                    when (throwable) {
                        is InvalidShizukuCwdException -> InvalidCwdError(identity, throwable.message)
                        is CancellationException -> throw throwable
                        else -> TerminalException(identity, throwable.message, throwable)
                    }
                },
            )
        ).also { startResult = it }
    }

    override suspend fun awaitExit(): TerminalError? {
        val localSession = mutex.withLock {
            (startResult as? StartResult.Failure)?.error?.let { return it }
            session
                ?: return TerminalException(identity, "Shizuku backend has not been started", null)
        }
        // The wait happens outside the lock, so send and close are not blocked while the session
        // runs.
        return localSession.awaitExit()
    }

    override suspend fun close() {
        val localSession = mutex.withLock {
            // The flag makes close idempotent, so the session and the job are shut at most once.
            if (closed) return
            closed = true
            session
        }
        localSession?.close()
        job?.cancel()
    }

    override suspend fun send(input: TerminalInput): SendResult {
        // Only the session lookup is locked, and the write runs outside the lock. A null from
        // write is reported as not started.
        return mutex.withLock { session ?: return SendResult.Failed(NotStartedError(identity, "Shizuku backend has not been started")) }.write(input)
                ?: return SendResult.Failed(NotStartedError(identity, "Shizuku backend has not been started"))
    }
}
