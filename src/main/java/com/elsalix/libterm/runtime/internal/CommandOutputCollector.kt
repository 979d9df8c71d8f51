package com.elsalix.libterm.runtime.internal

import com.elsalix.libterm.OutputStream
import com.elsalix.libterm.TerminalOutput
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.FlowCollector
import unnamed.CommandResult

/** Appends each chunk to stdout or stderr and completes exitSignal once the exit marker is seen. */
internal class CommandOutputCollector(
    private val lock: Any,
    private val stdout: ByteArrayOutputStream,
    private val command: String,
    private val stderr: ByteArrayOutputStream,
    private val marker: String,
    private val exitSignal: Deferred<CommandResult>,
) : FlowCollector<TerminalOutput> {
    override suspend fun emit(value: TerminalOutput) {
        // The write and the parse run under one lock, so a parse never sees a chunk half-appended
        // by another emit sharing that lock.
        val result = synchronized(lock) {
            when (value.stream) {
                OutputStream.STDOUT -> stdout.write(value.data.bytes)
                OutputStream.STDERR -> stderr.write(value.data.bytes)
            }
            // Each chunk re-parses all output so far, so the cost grows with the output size. A
            // null result leaves the wait open.
            CommandOutputKt.parseCommandResult(command, stdout.toByteArray(), stderr.toByteArray(), marker)
        }
        // This runs outside the lock. complete ignores any result after the first, so only the
        // first parse that finds the marker counts.
        if (result != null) (exitSignal as CompletableDeferred<CommandResult>).complete(result)
    }
}
