package com.elsalix.libterm.runtime.internal

import com.elsalix.libterm.TerminalIdentity
import com.elsalix.libterm.backend.libsu.LibsuAuthorizer
import com.elsalix.libterm.backend.shizuku.ShizukuAuthorizer
import com.elsalix.libterm.AuthorizationResult
import unnamed.Errored
import unnamed.PrivilegeAuthorizer
import com.elsalix.libterm.backend.libsu.LibsuAuthorizer as TerminalBackend
import unnamed.AuthorizationDenied

internal class RuntimePrivilegeAuthorizer(
    libsuAuthorizer: LibsuAuthorizer,
) : PrivilegeAuthorizer {
    private val libsuAuthorizer: TerminalBackend = libsuAuthorizer
    private val shizukuAuthorizer: PrivilegeAuthorizer = ShizukuAuthorizer()

    override suspend fun requestAuthorization(
        identity: TerminalIdentity,
    ): AuthorizationResult = when (identity) {
        // Isolated and Privileged are both authorized through the libsu backend.
        TerminalIdentity.User,
        TerminalIdentity.Su,
        -> requestLibsuAuthorization(identity)

        // Shizuku uses its own authorizer, created here rather than passed in.
        TerminalIdentity.Shizuku -> shizukuAuthorizer.requestAuthorization(identity)
        // The current process already runs with its own rights, so no request is made.
        TerminalIdentity.Ssh -> AuthorizationResult.Granted
    }

    private suspend fun requestLibsuAuthorization(
        identity: TerminalIdentity,
    ): AuthorizationResult = when (val outcome = libsuAuthorizer.runOnBackend(identity)) {
        is AuthorizationDenied -> AuthorizationResult.Denied(outcome.message)
        is Errored -> AuthorizationResult.Errored(outcome.error)
        else -> AuthorizationResult.Granted
    }
}
