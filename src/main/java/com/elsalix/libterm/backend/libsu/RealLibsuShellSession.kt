/*
 * Runs one shell session over a shared looper. Construction queues a start callback on the looper
 * and starts its processor task if it is not running. write waits on streamDeferred for stdin, and
 * pump copies one input stream into outputFlow. close and completeExit share the closed flag,
 * exitLatch, streamDeferred and closeSignal; closeSignal completes at most once, and its first
 * completion cancels sessionScope.
 */
package com.elsalix.libterm.backend.libsu

import com.elsalix.libterm.TerminalIdentity
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import com.elsalix.libterm.OutputStream as OutputKind
import unnamed.ShellError
import unnamed.TerminalInput
import unnamed.TerminalOutput
import unnamed.WriteFailure
import unnamed.WriteResult
import com.elsalix.libterm.WriteSuccess
import com.topjohnwu.superuser.internal.ShellImpl as ShellLooper
import com.topjohnwu.superuser.internal.ShellImpl.TaskProcessor as ShellLooperTask
import kotlinx.coroutines.CoroutineScope as PumpScope

/*
 * Owns one libsu shell session and its IO/output forwarding.
 *
 * Ownership:
 * - Owns the shell stdin OutputStream once the start task provides it.
 * - Owns the stream pumps until close or a pump failure.
 *
 * Main flow:
 * - The constructor queues a LibsuShellStartCallback on the shell looper.
 * - pump copies stream chunks into the shared output flow.
 * - write forwards input to stdin.
 * - close and completeExit finish the session and complete the close signal.
 */
internal class RealLibsuShellSession(
    @JvmField val identity: TerminalIdentity,
    private val looper: ShellLooper,
    private val ioContext: CoroutineContext,
) {
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings; the whole scope is
     * cancelled in completeExit.
     */
    @JvmField val sessionScope = CoroutineScope(SupervisorJob() + ioContext)
    private val closed = AtomicBoolean(false)
    @JvmField val exitLatch = CountDownLatch(1)
    /**
     * Failed on close or exit if still pending, so writers waiting for stdin get a WriteFailure
     * instead of hanging.
     */
    @JvmField val streamDeferred = CompletableDeferred<OutputStream>()
    val closeSignal = CompletableDeferred<ShellError?>()

    /**
     * There is no replay, so chunks emitted before any collector subscribes are not kept.
     */
    private val outputFlow = MutableSharedFlow<TerminalOutput>(
        extraBufferCapacity = 64,
    )
    @Volatile
    @JvmField var outputStream: OutputStream? = null

    val output: Flow<TerminalOutput> = outputFlow

    init {
        // 把启动任务排进 looper 的队列，必要时启动执行线程
        val onLooperStartTask = LibsuShellStartCallback(this)
        // Under the looper lock, the offer and the isStarted check-and-set form one step, so two
        // sessions cannot both launch a processor task.
        looper.lock.withLock {
            looper.queue.offer(onLooperStartTask)
            if (!looper.isStarted) {
                looper.isStarted = true
                ShellLooper.executor.execute(ShellLooperTask(looper))
            }
        }
    }

    suspend fun write(input: TerminalInput): WriteResult {
        if (closed.get()) {
            return WriteFailure(ShellError(identity, "libsu shell session is closed", null))
        }

        return try {
            // Suspends until stdin is supplied or the deferred fails; that failure is caught below
            // and becomes a WriteFailure.
            val stream = streamDeferred.await()
            withContext(ioContext) {
                stream.write(input.bytes)
                stream.flush()
            }
            WriteSuccess
        } catch (error: Throwable) {
            // Cancellation is rethrown so a cancelled caller is not reported as a write failure.
            if (error is CancellationException) throw error
            WriteFailure(ShellError(identity, error.message, error))
        }
    }

    suspend fun close() {
        // Only the first caller gets past compareAndSet; any later close returns at once.
        if (!closed.compareAndSet(false, true)) {
            return
        }
        if (!streamDeferred.isCompleted) {
            streamDeferred.completeExceptionally(
                IllegalStateException("libsu shell session is closed", null),
            )
        }
        exitLatch.countDown()
        withContext(ioContext) {
            outputStream?.close()
        }
        // A null error marks a normal close; if a pump failure already completed closeSignal, this
        // call changes nothing there.
        completeExit(null)
    }

    fun completeExit(error: ShellError?) {
        // For example, completeExit(null) fails a pending stdin wait with the message "libsu shell
        // session is closed" and no cause.
        val message = error?.message ?: "libsu shell session is closed"
        val cause = error?.cause
        if (!streamDeferred.isCompleted) {
            streamDeferred.completeExceptionally(IllegalStateException(message, cause))
        }
        // complete returns true only the first time, so the cleanup below runs once.
        if (closeSignal.complete(error)) {
            closed.set(true)
            exitLatch.countDown()
            sessionScope.cancel()
        }
    }

    suspend fun pump(
        inputStream: InputStream,
        transform: (TerminalInput) -> TerminalOutput,
    ) {
        val buffer = ByteArray(8192)
        try {
            while (!closed.get()) {
                val read = withContext(ioContext) {
                    inputStream.read(buffer)
                }
                // End of stream stops this pump without completing the exit.
                if (read < 0) break
                if (read > 0) {
                    // The buffer is reused by the next read, so the chunk is copied first; 100
                    // bytes read yields a 100-byte array.
                    val chunk = buffer.copyOf(read)
                    outputFlow.emit(transform(TerminalInput(chunk.copyOf())))
                }
            }
        } catch (error: Throwable) {
            // Errors after close, such as reading a stream that close shut, are ignored rather
            // than reported as a shell failure.
            if (!closed.get()) {
                completeExit(ShellError(identity, error.message, error))
            }
        }
    }

    /** The start task's pump of one stream: stdout or stderr chunks, stamped with the time. */
    fun pumpTask(stream: InputStream, kind: OutputKind): suspend PumpScope.() -> Unit = {
        pump(stream) { chunk -> TerminalOutput(kind, chunk, System.currentTimeMillis()) }
    }
}
