package com.elsalix.libterm.backend.shizuku.internal

import android.content.Context
import com.elsalix.libterm.OutputStream
import com.elsalix.libterm.SendResult
import com.elsalix.libterm.TerminalError
import com.elsalix.libterm.TerminalException
import com.elsalix.libterm.TerminalIdentity
import com.elsalix.libterm.TerminalInput
import com.elsalix.libterm.TerminalOutput
import com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellCallback
import com.elsalix.libterm.backend.shizuku.ShizukuTerminalBackend
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.takeWhile

/** What the remote shell reports through its callback. */
sealed interface TerminalBackendEvent {
    class Output(val stream: OutputStream, val bytes: ByteArray) : TerminalBackendEvent
    class Closed(val exitCode: Int) : TerminalBackendEvent
    class Error(val message: String?) : TerminalBackendEvent
}

/** The callback handed to the remote service: each call becomes an event. */
internal class ShellStateMachine(
    private val events: MutableSharedFlow<TerminalBackendEvent>,
) : ILibTermShizukuShellCallback.Stub() {
    override fun onOutput(callbackId: Long, streamType: Int, payload: ByteArray) {
        // Type 1 is stderr; any other value, including 0, is treated as stdout.
        val stream = if (streamType == 1) OutputStream.STDERR else OutputStream.STDOUT
        // tryEmit never suspends the binder thread; it returns false when the flow can't take the
        // event.
        events.tryEmit(TerminalBackendEvent.Output(stream, payload))
    }

    override fun onClosed(callbackId: Long, exitCode: Int) {
        events.tryEmit(TerminalBackendEvent.Closed(exitCode))
    }

    override fun onError(callbackId: Long, message: String?) {
        events.tryEmit(TerminalBackendEvent.Error(message))
    }
}

class InvalidShizukuCwdException(message: String) : IllegalArgumentException(message)
class InvalidCwdError(identity: TerminalIdentity, message: String?) : TerminalError(identity, message)
class NotStartedError(identity: TerminalIdentity, message: String?) : TerminalError(identity, message)

/** One shell in the Shizuku user service, reached through its client. */
internal class ShizukuSession(private val client: ShizukuUserServiceClient) {
    /**
     * Completes only once: whichever of Closed, Error or close() comes first decides awaitExit's
     * result.
     */
    private val exit = CompletableDeferred<TerminalError?>()

    /** Forwards the shell's output into the backend until the shell closes or fails. */
    suspend fun relayOutput(backend: ShizukuTerminalBackend) {
        // takeWhile stops at Closed or Error, so later events are not read.
        client.eventFlow.takeWhile { event ->
            when (event) {
                is TerminalBackendEvent.Output -> {
                    // The timestamp is taken on arrival here, not when the shell wrote the bytes.
                    backend.channel.emit(TerminalOutput(event.stream, com.elsalix.libterm.TerminalData(event.bytes), System.currentTimeMillis()))
                    true
                }
                is TerminalBackendEvent.Closed -> {
                    // The exit code is not kept: every close completes awaitExit with null.
                    exit.complete(null)
                    false
                }
                is TerminalBackendEvent.Error -> {
                    // A service-side error is reported as a Shizuku TerminalException.
                    exit.complete(TerminalException(TerminalIdentity.Shizuku, event.message, null))
                    false
                }
            }
        }.collect {}
    }

    /**
     * Suspends until the shell closes or fails, or close() runs.
     */
    suspend fun awaitExit(): TerminalError? = exit.await()

    suspend fun write(input: TerminalInput): SendResult? = client.write(input)

    suspend fun close() {
        // If relayOutput already completed exit, this null is ignored and the earlier result
        // stands.
        client.close()
        exit.complete(null)
    }
}

/** Binds the user service and opens a shell in [cwd] (empty: the service's own directory). */
internal class ShizukuLauncher(private val context: Context) {
    suspend fun start(cwd: String): ShizukuSession {
        // An empty cwd means the service's own directory; a non-empty one is checked in this
        // process before binding.
        if (cwd.isNotEmpty() && !File(cwd).isDirectory) {
            throw InvalidShizukuCwdException("Working directory does not exist: $cwd")
        }
        // A failing cd starts no shell because of &&; exec makes sh the process itself. Quoting
        // turns /a'b into '/a'\''b'.
        val commandLine = if (cwd.isEmpty()) "exec sh" else "cd '${cwd.replace("'", "'\\''")}' && exec sh"
        val client = ShizukuUserServiceClient(context)
        client.connect(commandLine)
        return ShizukuSession(client)
    }
}
