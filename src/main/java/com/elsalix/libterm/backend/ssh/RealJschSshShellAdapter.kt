package com.elsalix.libterm.backend.ssh

import com.jcraft.jsch.ChannelShell
import com.jcraft.jsch.Session
import com.elsalix.libterm.backend.TerminalOutput
import kotlinx.coroutines.CoroutineDispatcher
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

    override suspend fun write(chunk: TerminalOutput) {
        withContext(context) {
            outputStream.write(chunk.bytes())
            outputStream.flush()
        }
    }

    /**
     * Every step runs even if an earlier one throws; the result reflects only the session
     * disconnect.
     */
    override suspend fun close(): Result<Unit> =
        withContext(context) {
            runCatching { outputStream.close() }
            runCatching { input.close() }
            runCatching { channel.disconnect() }
            runCatching { session.disconnect() }
        }

    // Called when the remote output ends (null) or fails while still open.
    private fun closeOnError(error: Throwable?) {
        // Stops the read loop; only the channel is disconnected, and the session stays open until
        // close().
        closed.set(true)
        runCatching { channel.disconnect() }
    }
}
