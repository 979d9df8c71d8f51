package com.elsalix.libterm.backend.ssh

import com.jcraft.jsch.ChannelShell
import com.jcraft.jsch.Session
import com.elsalix.libterm.backend.TerminalOutput
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicBoolean

internal class RealJschSshShellAdapter(
    private val session: Session,
    private val channel: ChannelShell,
    private val outputStream: OutputStream,
    private val input: InputStream,
    private val context: CoroutineDispatcher,
) : SshShellAdapter {
    private val closed = AtomicBoolean(false)

    // Completed once with the error that ended the shell, or null on a normal exit.
    private val exitSignal = CompletableDeferred<Throwable?>()

    override val output: Flow<TerminalOutput> =
        flow {
            // Reads in chunks of up to 8 KiB.
            val buffer = ByteArray(8 * 1024)
            try {
                while (!closed.get()) {
                    val read = withContext(context) { input.read(buffer) }
                    when {
                        // End of stream ends the flow normally.
                        read < 0 -> break
                        // Each chunk gets its own copy because the buffer is reused by the next
                        // read.
                        read > 0 -> emit(TerminalOutput(buffer.copyOf(read).copyOf()))
                    }
                }
                closeOnError(null)
            } catch (t: Throwable) {
                // After an explicit close, read errors are rethrown without another disconnect.
                if (!closed.get()) {
                    closeOnError(t)
                }
                throw t
            }
        }

    // Polls until the channel closes or the adapter is closed, then waits for the exit result.
    override suspend fun awaitExit(): Throwable? {
        while (!closed.get() && !channel.isClosed) {
            delay(50)
        }
        // A closed channel counts as a normal exit, so a null result is recorded unless an exit
        // result was already set.
        if (channel.isClosed) {
            closeOnError(null)
        }
        return exitSignal.await()
    }

    override suspend fun write(chunk: TerminalOutput) {
        if (closed.get()) {
            throw IllegalStateException("SSH shell adapter is closed")
        }
        withContext(context) {
            outputStream.write(chunk.bytes)
            outputStream.flush()
        }
    }

    /**
     * Every step runs even if an earlier one throws; the result reflects only the session
     * disconnect.
     */
    override suspend fun close(): Result<Unit> {
        // Only the first caller disconnects, so repeated close calls do nothing.
        if (!closed.compareAndSet(false, true)) return Result.success(Unit)
        return withContext(context) {
            runCatching { outputStream.close() }
            runCatching { input.close() }
            runCatching { channel.disconnect() }
            runCatching { session.disconnect() }
        }.also { exitSignal.complete(null) }
    }

    // Called when the remote output ends (null) or fails while still open.
    private fun closeOnError(error: Throwable?) {
        // Stops the read loop; only the channel is disconnected, and the session stays open until
        // close(). Only the first completion is recorded.
        closed.set(true)
        runCatching { channel.disconnect() }
        exitSignal.complete(error)
    }
}
