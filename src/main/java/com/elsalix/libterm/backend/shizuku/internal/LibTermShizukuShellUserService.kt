package com.elsalix.libterm.backend.shizuku.internal

import com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellCallback
import com.elsalix.libterm.backend.shizuku.ILibTermShizukuShellService
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

/**
 * The user service Shizuku starts for the app (with shell or root rights): each session is an
 * `sh -c commandLine` process whose stdout (type 0) and stderr (type 1) go to the callback.
 */
class LibTermShizukuShellUserService : ILibTermShizukuShellService.Stub() {
    /**
     * Live processes by session id; an entry goes when its process exits or is closed.
     */
    private val processes = ConcurrentHashMap<Long, Process>()
    private val ids = AtomicLong()

    override fun openSession(commandLine: String, callback: ILibTermShizukuShellCallback): Long {
        // Ids start at 1 and are never reused within one service instance.
        val id = ids.incrementAndGet()
        // If start throws, nothing is registered and the exception reaches the caller.
        val process = ProcessBuilder("sh", "-c", commandLine).start()
        processes[id] = process
        val out = pump(id, 0, process.inputStream, callback)
        val err = pump(id, 1, process.errorStream, callback)
        // The pumps are joined after exit, so onClosed follows all of this session's output.
        thread(isDaemon = true) {
            try {
                val code = process.waitFor()
                out.join()
                err.join()
                callback.onClosed(id, code)
            } catch (e: Exception) {
                // The callback may itself fail; that failure is dropped.
                runCatching { callback.onError(id, e.message) }
            } finally {
                // Runs on every path, so a write after exit finds no session.
                processes.remove(id)
            }
        }
        return id
    }

    private fun pump(id: Long, type: Int, stream: InputStream, callback: ILibTermShizukuShellCallback) =
        thread(isDaemon = true) {
            // Up to 8192 bytes per read; a read of 100 sends a 100-byte copy, since the buffer is
            // reused.
            val buffer = ByteArray(8192)
            // A read or callback failure ends this pump quietly; the waiting thread still reports
            // the exit.
            runCatching {
                while (true) {
                    val read = stream.read(buffer)
                    if (read < 0) break
                    // Zero-byte reads send nothing.
                    if (read > 0) callback.onOutput(id, type, buffer.copyOf(read))
                }
            }
        }

    override fun write(sessionId: Long, data: ByteArray) {
        // An unknown or already closed id throws IllegalStateException.
        val stdin = (processes[sessionId] ?: throw IllegalStateException("No session $sessionId")).outputStream
        stdin.write(data)
        // Flushed so the shell sees the input at once.
        stdin.flush()
    }

    override fun close(sessionId: Long) {
        // Removing first makes a repeated close a no-op.
        processes.remove(sessionId)?.destroy()
    }
}
