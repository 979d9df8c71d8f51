/*
 * Wraps a terminal session so that command execution and raw byte writes run one at a time under a
 * single mutex. Output decoded by the given collector is exposed from a buffer, and closing goes
 * through a caller-supplied action keyed by the session title.
 */
package com.elsalix.libterm.runtime

import com.elsalix.libterm.TerminalIdentity
import com.elsalix.libterm.TerminalSession
import com.elsalix.libterm.runtime.internal.SessionOutputBuffer
import com.elsalix.libterm.runtime.internal.execute
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.ByteChunk
import com.elsalix.libterm.SendResult
import com.elsalix.libterm.SessionError

class LibTermSession(
    val settings: TerminalSession,
    val closeAction: suspend (String) -> Boolean,
    collector: AnsiStrippingTerminalOutputDecoder,
) {
    /**
     * The session title doubles as the ID handed to closeAction.
     */
    val sessionId: String = settings.title
    val identity: TerminalIdentity = settings.identity

    val term: SessionOutputBuffer = SessionOutputBuffer(settings, collector)

    val output: SharedFlow<DecodedOutput>? = term.outputFlow as SharedFlow<DecodedOutput>

    /**
     * Shared by exec and write, so a command and a write never interleave; reset and close do not
     * take it.
     */
    private val mutex = Mutex()

    /**
     * 在会话锁内执行命令
     * @param timeout 超时时间
     **/
    suspend fun exec(timeout: Long, command: String) = mutex.withLock {
        execute(settings, command, timeout)
    }

    suspend fun write(data: ByteArray): RuntimeResult<Unit> = mutex.withLock {
        // The copy keeps the chunk from sharing the caller's array.
        when (val result = settings.send(ByteChunk(data.copyOf()))) {
            SendResult.Ok -> RuntimeResult.Success(Unit)
            is SendResult.Failed -> RuntimeResult.Failure(result.error)
        }
    }

    fun reset() {
        term.reset()
    }

    suspend fun close(): RuntimeResult<Unit> {
        // A false result is reported as already closed, and the buffer is reset only after a
        // successful close.
        return if (closeAction(sessionId)) {
            reset()
            RuntimeResult.Success(Unit)
        } else {
            RuntimeResult.Failure(
                SessionError(identity, "Session is already closed")
            )
        }
    }

}
