/*
 * Wraps an open JSch shell channel: output turns reads from the remote stream into a flow of byte
 * chunks, write sends input, and awaitExit polls every 50 ms until the channel or the adapter
 * closes. A shared closed flag stops the read loop and rejects writes. A single-completion
 * deferred carries the exit result, which close and a closed channel both set to null.
 */
package com.elsalix.libterm.backend.ssh

import com.jcraft.jsch.ChannelShell
import com.jcraft.jsch.Session
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal class RealJschSshShellAdapter(
    private val session: Session,
    private val channel: ChannelShell,
    private val outputStream: OutputStream,
    private val inputStream: InputStream,
    private val dispatcher: CoroutineDispatcher,
) {
    private val closed = AtomicBoolean(false)

    // Completed once with the error that ended the shell, or null on a normal exit.
    private val exitSignal = CompletableDeferred<Throwable?>()

    val output: Flow<ByteArray> = flow {
        val buffer = ByteArray(4096)
        while (!closed.get()) {
            val count = withContext(dispatcher) { inputStream.read(buffer) }
            if (count < 0) break
            // Copies only the bytes just read, because the next read reuses the buffer; a 3-byte
            // read emits a 3-byte array.
            if (count > 0) emit(buffer.copyOf(count))
        }
    }

    // Polls until the channel closes or the adapter is closed, then waits for the exit result.
    suspend fun awaitExit(): Throwable? {
        while (!closed.get() && !channel.isClosed) {
            delay(50)
        }
        if (channel.isClosed) {
            closeOnError()
        }
        return exitSignal.await()
    }

    suspend fun write(input: SendInput) {
        if (closed.get()) {
            throw IllegalStateException("SSH shell adapter is closed")
        }
        withContext(dispatcher) {
            outputStream.write(input.bytes)
            outputStream.flush()
        }
    }

    suspend fun close() {
        // compareAndSet lets only the first caller disconnect, and later calls return at once.
        if (!closed.compareAndSet(false, true)) return
        withContext(dispatcher) {
            channel.disconnect()
            session.disconnect()
        }
        closeOnError()
    }

    private fun closeOnError(error: Throwable? = null) {
        // Only the first completion takes effect, so the first result is the one awaitExit
        // returns.
        if (exitSignal.complete(error)) {
            closed.set(true)
        }
    }
}
