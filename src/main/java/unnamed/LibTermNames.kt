package unnamed

// The names under which the libterm files import the library's own types (LibTerm.kt, RuntimeResult.kt).
typealias BackendError = com.elsalix.libterm.BackendError
/**
 * Aliases only: each name is the libterm type itself, so type checks and when branches match the
 * library's classes; CommandFailure and CommandFinished are from its runtime package.
 */
typealias ExitError = com.elsalix.libterm.ExitError
typealias ExitOk = com.elsalix.libterm.ExitOk
typealias ExitResult = com.elsalix.libterm.ExitResult
typealias StartError = com.elsalix.libterm.StartError
typealias StartOptions = com.elsalix.libterm.StartOptions
typealias TerminalError = com.elsalix.libterm.TerminalError
typealias TerminalInput = com.elsalix.libterm.TerminalInput
typealias TerminalOutput = com.elsalix.libterm.TerminalOutput
typealias WriteResult = com.elsalix.libterm.WriteResult
typealias ShellError = com.elsalix.libterm.ShellError
typealias WriteFailure = com.elsalix.libterm.WriteFailure
typealias ByteChunk = com.elsalix.libterm.ByteChunk
typealias RawChunk = com.elsalix.libterm.RawChunk
typealias CommandFailure = com.elsalix.libterm.runtime.CommandFailure
typealias CommandFinished = com.elsalix.libterm.runtime.CommandFinished
