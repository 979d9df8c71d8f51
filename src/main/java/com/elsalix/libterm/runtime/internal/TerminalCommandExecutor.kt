/*
 * Runs one shell command in a live session and waits for its exit, the end of the session, or a
 * timeout. Output collection and a session-state watcher start before the command is sent. A
 * trailing line that prints a marked exit code follows the command. Both helpers are cancelled
 * before a CommandFailure or CommandFinished is returned.
 */
package com.elsalix.libterm.runtime.internal

import com.elsalix.libterm.TerminalSession
import com.elsalix.libterm.runtime.CommandTerminationReason
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeoutOrNull
import com.elsalix.libterm.SendResult
import com.elsalix.libterm.SessionState
import unnamed.TerminalInput
import unnamed.CommandFailure
import unnamed.CommandFinished
import unnamed.AwaitOutcome
import unnamed.ExitOutcome
import unnamed.CompletedResult
import unnamed.SessionEnded
import unnamed.TimedOut

internal object TerminalCommandExecutor {

    /**
     * Returns whichever finishes first: the exit signal, or the session-ended watcher.
     */
    private suspend fun awaitCompletion(
        exitSignal: Deferred<ExitOutcome>,
        sessionEnded: Deferred<*>,
    ): AwaitOutcome = select {
        exitSignal.onAwait { outcome -> CompletedResult(outcome) }
        sessionEnded.onAwait { SessionEnded }
    }

    /** 发送命令并等待其退出、会话结束或超时，然后返回执行结果。 */
    suspend fun exec(
        session: TerminalSession,
        command: String,
        marker: String,
        timeoutMs: Long,
        exitSignal: Deferred<ExitOutcome>,
        stdout: ByteArrayOutputStream,
        stderr: ByteArrayOutputStream,
        identity: Any,
        timeoutSuffix: String,
    ) = coroutineScope {
        // UNDISPATCHED runs the collector up to its first suspension at once, so it is subscribed
        // before the command is sent and early output is not lost.
        val collectorJob = launch(start = CoroutineStart.UNDISPATCHED) {
            session.outputReader.collect(
                CommandOutputCollector(identity, stdout, command, stderr, timeoutSuffix, exitSignal)
            )
        }
        // Completes once the session reaches Idle or Failed; Starting and Running keep it waiting.
        val sessionEnded = async(start = CoroutineStart.UNDISPATCHED) {
            session.stateReader.first { state ->
                when (state) {
                    SessionState.Starting, SessionState.Running -> false
                    SessionState.Idle, is SessionState.Failed -> true
                }
            }
        }
        // 在命令末尾追加一行，打印带 marker 的退出码标记
        val markerCommand = (if (command.endsWith('\n')) command else command + "\n") +
            "__libterm_exec_status=\$?; printf '\\n__LIBTERM_EXIT_" + marker +
            ":%s__\\n' \"\$__libterm_exec_status\"\n"
        // For command "ls", the bytes sent are "ls\n" plus a line that saves $? and prints a
        // newline, then __LIBTERM_EXIT_<marker>:<status>__, for example ...:0__ when the exit
        // status is 0.
        val input = markerCommand.encodeToByteArray().copyOf()

        when (
            val startResult = session.send(TerminalInput(input))
        ) {
            SendResult.Ok -> {}
            is SendResult.Failed -> {
                // Both helpers must be cancelled, because coroutineScope waits for its children
                // and would otherwise keep waiting after a failed send.
                sessionEnded.cancel()
                collectorJob.cancel()
                return@coroutineScope CommandFailure(startResult.error)
            }
        }

        val outcome = when {
            // A timeout of zero or less waits with no limit. With 5000, TimedOut is returned if
            // nothing finishes within five seconds.
            timeoutMs <= 0L -> awaitCompletion(exitSignal, sessionEnded)
            else -> withTimeoutOrNull(timeoutMs) { awaitCompletion(exitSignal, sessionEnded) } ?: TimedOut
        }
        sessionEnded.cancel()
        collectorJob.cancel()

        val resultOrFailure = when (outcome) {
            is CompletedResult -> outcome.result
            // On session end or timeout, the result is built from the stdout and stderr gathered
            // so far, tagged with the matching termination reason.
            SessionEnded -> CommandOutputKt.buildCommandResult(
                command,
                stdout,
                stderr,
                identity,
                CommandTerminationReason.SESSION_TERMINATED,
            )
            TimedOut -> CommandOutputKt.buildCommandResult(
                command,
                stdout,
                stderr,
                identity,
                CommandTerminationReason.TIMED_OUT,
            )
            else -> throw IllegalStateException(outcome.toString())
        }
        CommandFinished(resultOrFailure)
    }
}
