/*
 * Binds a Shizuku user service for LibTermShizukuShellUserService, with its own process-name
 * suffix, opens one shell session on it and forwards written bytes to that session. connect()
 * stores the process name and suspends in ensureConnected() until the binder callback has opened
 * the session or failed; that callback resumes the stored continuation under lock. Caller
 * coroutines and binder callbacks share shellService and serviceId, and both read or swap them as
 * a pair under lock. close() runs at most once: it clears the pair, closes the remote session on
 * the IO dispatcher, then unbinds on the main thread.
 */
package com.elsalix.libterm.backend.shizuku.internal

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import com.elsalix.libterm.TerminalIdentity
import com.elsalix.libterm.backend.BackendError
import com.elsalix.libterm.SendResult as BackendResult
import com.elsalix.libterm.backend.BackendFailure
import com.elsalix.libterm.backend.TerminalOutput
import com.elsalix.libterm.TerminalInput
import com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellService
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import rikka.shizuku.Shizuku
import java.util.concurrent.atomic.AtomicBoolean

internal class ShizukuUserServiceClient(context: Context) {
    private val ioContext: CoroutineDispatcher = Dispatchers.IO
    /**
     * Replay of 64 plus an extra buffer of 64, so up to 128 undelivered events are held before a
     * suspending emit has to wait.
     */
    val eventFlow = MutableSharedFlow<TerminalBackendEvent>(64, 64)
    private val scope = SupervisorJob()
    /**
     * Set by the first close(); any later close() returns at once.
     */
    private val closed = AtomicBoolean(false)
    private val connecting = AtomicBoolean(false)
    private val lock = Any()

    private val userServiceArgs =
        Shizuku.UserServiceArgs(
            ComponentName(
                context.packageName,
                LibTermShizukuShellUserService::class.java.name,
            ),
        ).apply {
            daemon(false)
            debuggable(false)
            processNameSuffix("libterm_shizuku")
        }

    @Volatile
    private var processName: String = ""

    private val pendingRequests = mutableListOf<TerminalInput>()
    private var pendingContinuation: CancellableContinuation<Unit>? = null
    private var shellService: ILibTermShizukuShellService? = null
    private var serviceId: Long? = null
    /**
     * Handed to the remote openSession call together with processName.
     */
    private val stateMachine = ShellStateMachine(eventFlow)

    /**
     * The field is cleared before resuming, so one continuation is resumed at most once; a
     * continuation that is no longer active is dropped without being resumed.
     */
    private fun failPending(e: Throwable) {
        pendingContinuation?.apply {
            pendingContinuation = null
            if (isActive) {
                resumeWith(Result.failure(e))
            }
        }
    }

    private val userServiceListener =
        object {
            fun onUserServiceConnected(
                name: ComponentName,
                binder: IBinder,
            ) {
                val shell = ILibTermShizukuShellService.Stub.asInterface(binder)
                val id =
                    try {
                        // Binder call into the service process; if it throws, the waiting
                        // connect() fails and no service or id is stored.
                        shell.openSession(processName, stateMachine)
                    } catch (e: Exception) {
                        connecting.set(false)
                        synchronized(lock) { failPending(e) }
                        return
                    }
                // The pair is published before the waiter resumes, so once ensureConnected()
                // returns, write() can see both values.
                synchronized(lock) {
                    shellService = shell
                    serviceId = id
                }

                connecting.set(false)
                synchronized(lock) {
                    pendingContinuation?.apply {
                        pendingContinuation = null
                        if (isActive) {
                            resumeWith(Result.success(Unit))
                        }
                    }
                }
            }

            // Clearing the pair makes later write() calls return the not-started failure until
            // connect() runs again.
            fun onUserServiceDisconnected(name: ComponentName) {
                synchronized(lock) {
                    shellService = null
                    serviceId = null
                }
                connecting.set(false)
                failPending(IllegalStateException("Shizuku user service disconnected"))
            }
        }

    private val serviceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                userServiceListener.onUserServiceConnected(name, binder)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                userServiceListener.onUserServiceDisconnected(name)
            }
        }

    private var isBound = false

    /**
     * Unbind errors are ignored and isBound is cleared either way, so a repeated call does
     * nothing.
     */
    private fun unbind() {
        if (!isBound) return
        kotlin.runCatching {
            Shizuku.unbindUserService(userServiceArgs, serviceConnection, true)
        }
        isBound = false
    }

    private suspend fun ensureConnected() {
        // Already connected: there is no second bind and no new session.
        if (shellService != null) return
        connecting.set(true)

        // The continuation is stored before bindUserService, so a callback that arrives at once
        // still finds it; cancellation, including the 15 second timeout in connect(), only clears
        // it and leaves the bind for close() to undo.
        suspendCancellableCoroutine { continuation ->
            synchronized(lock) {
                pendingContinuation =
                    continuation.apply {
                        invokeOnCancellation {
                            synchronized(lock) {
                                pendingContinuation = null
                            }
                        }
                    }
            }
            Shizuku.bindUserService(userServiceArgs, serviceConnection)
            isBound = true
        }
    }

    suspend fun close() {
        if (!closed.compareAndSet(false, true)) return
        connecting.set(false)

        val snapshot =
            synchronized(lock) {
                val shell = shellService
                val id = serviceId
                shellService = null
                serviceId = null
                if (shell != null && id != null) Pair(shell, id) else null
            }
        withContext(ioContext) {
            releaseService(
                name = null,
                shell = snapshot?.first,
                serviceId = snapshot?.second,
            )
        }
        // Unbinding happens on the main thread, after the remote session has been released.
        withContext(Dispatchers.Main.immediate) { unbind() }
        scope.cancel()
    }

    suspend fun write(chunk: TerminalOutput): BackendResult {
        val snap =
            synchronized(lock) {
                val s = shellService
                val i = serviceId
                if (s != null && i != null) Pair(s, i) else null
            }
        if (snap == null) {
            return BackendFailure(
                BackendError(
                    TerminalIdentity.Shizuku,
                    "Shizuku backend has not been started",
                ),
            )
        }
        return withContext(ioContext) {
            writeTo(snap.first, chunk)
        }
    }

    suspend fun connect(name: String) {
        processName = name
        try {
            // 15_000 ms; a timeout reaches the caller as IllegalStateException with the timeout as
            // its cause, not as a cancellation.
            withTimeout(15_000) { ensureConnected() }
        } catch (e: TimeoutCancellationException) {
            throw IllegalStateException("Timed out binding Shizuku user service", e)
        }
    }

    private fun writeTo(shell: ILibTermShizukuShellService, chunk: TerminalOutput): BackendResult {
        // serviceId is read again under lock; if close() cleared it after write() took its
        // snapshot, this returns the not-started failure instead of writing to a released session.
        val id = synchronized(lock) { serviceId }
            ?: return BackendFailure(BackendError(TerminalIdentity.Shizuku, "Shizuku backend has not been started"))
        return try {
            shell.write(id, chunk.bytes)
            BackendResult.Ok
        } catch (e: Exception) {
            // Any binder or remote exception becomes a failure result that carries its message;
            // nothing is thrown to the caller.
            BackendFailure(BackendError(TerminalIdentity.Shizuku, e.message, e))
        }
    }

    /** Closes the remote shell; errors are swallowed, the service may be gone already. */
    private fun releaseService(name: String?, shell: ILibTermShizukuShellService?, serviceId: Long?) {
        if (shell != null && serviceId != null) {
            runCatching { shell.close(serviceId) }
        }
    }
}
