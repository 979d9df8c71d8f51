/*
 * Runs one shell command through the configured shell with "-c" and returns a ShellResult instead
 * of throwing for ordinary failures. Stdout, and stderr when it is not merged, are read
 * concurrently on the IO dispatcher while the calling thread blocks in waitFor. A timeout kills
 * the process and returns only an error message. Coroutine cancellation also kills the process,
 * then rethrows.
 */
package com.elsalix.nexus.agentic.chat.agentic.shell

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ShellCommandRunner(private val shellPath: String) {
    suspend fun run(
        command: Command
    ): ShellResult {
        // Declared outside the try so that catch and finally can still reach a started process.
        var processRef: Process? = null
        try {
            val process = ProcessBuilder(shellPath, "-c", command.command)
                .directory(command.workingDirectory)
                .redirectErrorStream(command.redirectErrorStream)
                .start()

            processRef = process

            return coroutineScope {
                // Draining the pipes while waitFor blocks stops the child from stalling on a full
                // output buffer.
                val stdoutDeferred = async(Dispatchers.IO) { process.inputStream.bufferedReader().use { it.readText() } }
                // With merged streams stderr is already part of stdout
                val stderrDeferred = if (!command.redirectErrorStream) {
                    async(Dispatchers.IO) { process.errorStream.bufferedReader().use { it.readText() } }
                } else null

                // This blocks the current thread rather than suspending.
                val finished = process.waitFor(command.timeoutMs, TimeUnit.MILLISECONDS)

                if (!finished) {
                    process.destroy()
                    // Gives the process 200 ms to exit after a polite destroy before it is
                    // forcibly killed.
                    process.waitFor(200, TimeUnit.MILLISECONDS)
                    if (process.isAlive) {
                        process.destroyForcibly()
                    }
                    stdoutDeferred.cancel()
                    stderrDeferred?.cancel()
                    return@coroutineScope ShellResult(
                        exitCode = null,
                        stdout = null,
                        stderr = null,
                        error = "Command timed out after ${command.timeoutMs}ms."
                    )
                }

                // This cannot throw here, because finished is true.
                val exitCode = process.exitValue()
                val stdout = stdoutDeferred.await().trim()
                // This is an empty string when the streams are merged.
                val stderr = stderrDeferred?.await()?.trim().orEmpty()

                ShellResult(exitCode, stdout, stderr)
            }
        } catch (e: Throwable) {
            // Cancellation must propagate, so the process is killed and the exception is rethrown.
            if (e is CancellationException) {
                processRef?.let {
                    it.destroy()
                    if (it.isAlive) it.destroyForcibly()
                }
                throw e
            }
            // Other failures, such as start() failing, become an error result.
            return ShellResult(error = e.message ?: "Command execution failed.")
        } finally {
            // Runs on every path, including timeout, so the streams are closed and no live process
            // is left behind.
            processRef?.let {
                it.inputStream.close()
                it.outputStream.close()
                it.errorStream.close()
                if (it.isAlive) {
                    it.destroyForcibly()
                }
            }
        }
    }
}
