package com.elsalix.libterm.runtime

import com.elsalix.libterm.TerminalError
import unnamed.CommandResult

/**
 * Thanks to out-variance, a Failure typed RuntimeResult<Nothing> fits wherever a RuntimeResult<T>
 * is expected.
 */
sealed interface RuntimeResult<out T> {
    class Success<T>(val value: T) : RuntimeResult<T>
    class Failure(val error: TerminalError) : RuntimeResult<Nothing>
}

/** What LibTermSession.exec gives: the command's result, or the send failure. */
sealed interface ExecResult
class CommandFinished(val result: CommandResult) : ExecResult
class CommandFailure(val error: TerminalError) : ExecResult
