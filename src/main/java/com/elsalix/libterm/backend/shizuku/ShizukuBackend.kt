package com.elsalix.libterm.backend.shizuku

import android.content.pm.PackageManager
import com.elsalix.libterm.AuthorizationResult
import com.elsalix.libterm.PrivilegeAuthorizer
import com.elsalix.libterm.TerminalIdentity
import rikka.shizuku.Shizuku

/** Authorises Shizuku sessions: the Shizuku server must run and have granted this app. */
class ShizukuBackend : PrivilegeAuthorizer {
    override suspend fun requestAuthorization(identity: TerminalIdentity): AuthorizationResult = try {
        when {
            !Shizuku.pingBinder() -> AuthorizationResult.Denied("Shizuku is not running")
            Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED -> AuthorizationResult.Granted
            else -> AuthorizationResult.Denied("Shizuku permission is not granted")
        }
    } catch (error: Exception) {
        AuthorizationResult.Errored(error)
    }
}

typealias ShizukuAuthorizer = ShizukuBackend
