package com.elsalix.libterm

import kotlinx.coroutines.flow.Flow

/**
 * The four terminal identities; code elsewhere also relies on their ordinals
 * (0 user shell, 1 root shell, 2 Shizuku, 3 SSH).
 */
enum class TerminalIdentity { User, Su, Shizuku, Ssh }

/**
 * Each constant gets its own UTF-8 decoder in AnsiStrippingTerminalOutputDecoder, which builds
 * them from entries.
 */
enum class OutputStream { STDOUT, STDERR }

/** Raw bytes written to or read from a terminal. */
class TerminalData(val bytes: ByteArray)

/**
 * These aliases share one class, so input bytes and output bytes are the same type.
 */
typealias TerminalInput = TerminalData
typealias ByteChunk = TerminalData
typealias SendInput = TerminalData

/** One chunk of backend output. */
class TerminalOutput(val stream: OutputStream, val data: TerminalData, val timestampMs: Long)

/**
 * Three names for one class; a value typed under one passes as any other.
 */
typealias OutputItem = TerminalOutput
typealias RawChunk = TerminalOutput
typealias RawOutputChunk = TerminalOutput

/**
 * identity names the backend that failed; the subclasses add no fields, so callers tell them apart
 * with is-checks.
 */
open class TerminalError(
    val identity: TerminalIdentity,
    message: String?,
    cause: Throwable? = null,
) : Exception(message, cause)

class SessionError(identity: TerminalIdentity, message: String?, cause: Throwable? = null) :
    TerminalError(identity, message, cause)

class StartError(identity: TerminalIdentity, message: String?, cause: Throwable? = null) :
    TerminalError(identity, message, cause)

class NotRunningError(identity: TerminalIdentity, message: String?) : TerminalError(identity, message)

open class BackendError(identity: TerminalIdentity, message: String?, cause: Throwable? = null) :
    TerminalError(identity, message, cause)

class BackendUnavailableError(identity: TerminalIdentity, message: String?) : BackendError(identity, message)

class TerminalException(identity: TerminalIdentity, message: String?, cause: Throwable?) :
    TerminalError(identity, message, cause)

typealias ShellError = TerminalException

/**
 * A null cwd leaves the starting directory to the backend.
 */
class TerminalStartRequest(val cwd: String? = null)

typealias StartRequest = TerminalStartRequest
typealias StartOptions = TerminalStartRequest

/**
 * Success is a singleton, so a check with == or is both work.
 */
sealed interface StartResult {
    object Success : StartResult
    class Failure(val error: TerminalError) : StartResult
}

// The output collector's name for the session (StateCollector).
typealias TerminalWorker = TerminalSession

typealias StartOk = StartResult.Success
typealias StartFailed = StartResult.Failure
/**
 * Exit results reuse the start result types, so ExitOk is the very same object as StartOk.
 */
typealias ExitResult = StartResult
typealias ExitOk = StartResult.Success
typealias ExitError = StartResult.Failure

sealed interface SendResult {
    object Ok : SendResult
    class Failed(val error: TerminalError) : SendResult
}

typealias TerminalSendResult = SendResult
typealias SendError = SendResult.Failed
typealias WriteResult = SendResult
typealias WriteSuccess = SendResult.Ok
typealias WriteFailure = SendResult.Failed

/**
 * After start, LibTermManager treats any state other than Running as a failed open.
 */
sealed interface SessionState {
    object Idle : SessionState
    object Starting : SessionState
    object Running : SessionState
    class Failed(val error: TerminalError) : SessionState
}

interface TerminalBackend {
    val identity: TerminalIdentity
    /**
     * Each chunk carries its stream and a millisecond timestamp.
     */
    val output: Flow<TerminalOutput>

    /**
     * The return type reports failure as StartResult.Failure carrying a TerminalError.
     */
    suspend fun start(request: TerminalStartRequest): StartResult

    suspend fun send(input: TerminalInput): SendResult

    /** Null when the backend exited cleanly. */
    suspend fun awaitExit(): TerminalError?

    suspend fun close()
}

/** What a backend is opened with: the SSH options for identity Ssh. */
class TerminalOpenOptions(val ssh: com.elsalix.libterm.backend.ssh.SshOpenOptions? = null)

/**
 * LibTermManager calls this before start and passes the SSH options only through options.
 */
fun interface TerminalBackendFactory {
    fun create(identity: TerminalIdentity, options: TerminalOpenOptions): TerminalBackend
}

/**
 * ASSUME_GRANTED skips both the backend probe and the authorizer in LibTermManager.open.
 */
enum class AuthorizationMode { REQUEST_IF_NEEDED, ASSUME_GRANTED }

sealed interface AuthorizationResult {
    object Granted : AuthorizationResult
    /**
     * The reason may be null; the manager's message then reads "Authorization denied: null".
     */
    class Denied(val reason: String?) : AuthorizationResult
    class Errored(val error: Throwable) : AuthorizationResult
}

interface PrivilegeAuthorizer {
    /**
     * This may suspend while the user answers a permission prompt.
     */
    suspend fun requestAuthorization(identity: TerminalIdentity): AuthorizationResult
}

/** A backend's own answer to an authorisation probe. */
/** Success, [unnamed.AuthorizationDenied] (identity, message) or Errored. */
interface TerminalAuthResult
/**
 * This is an object; LibTermManager compares against it with != Success.
 */
object Success : TerminalAuthResult
/**
 * Errored is not Success, so in REQUEST_IF_NEEDED mode the manager still asks the authorizer.
 */
class Errored(val error: Throwable) : TerminalAuthResult
