package unnamed

import com.elsalix.libterm.TerminalIdentity

/**
 * 按终端身份在对应后端上执行
 */
interface TerminalBackend {
    /**
     * Dispatches a call to the backend chosen by the given terminal identity.
     */
    suspend fun runOnBackend(identity: TerminalIdentity): Any?
}

// The names that RuntimePrivilegeAuthorizer gives to libterm's authorisation types.
typealias PrivilegeAuthorizer = com.elsalix.libterm.PrivilegeAuthorizer
typealias Success = com.elsalix.libterm.Success
typealias Errored = com.elsalix.libterm.Errored
typealias Denied = AuthorizationDenied

val Denied.reason: String get() = message
