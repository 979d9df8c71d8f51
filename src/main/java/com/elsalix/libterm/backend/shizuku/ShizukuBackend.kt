package com.elsalix.libterm.backend.shizuku

import android.content.pm.PackageManager
import com.elsalix.libterm.AuthorizationResult
import com.elsalix.libterm.PrivilegeAuthorizer
import com.elsalix.libterm.Errored
import com.elsalix.libterm.Success
import com.elsalix.libterm.TerminalAuthResult
import com.elsalix.libterm.TerminalIdentity
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import rikka.shizuku.Shizuku
import unnamed.AuthorizationDenied
import unnamed.TerminalBackend

/**
 * Authorises Shizuku sessions: the Shizuku server must run, and the app must hold its permission.
 * [runOnBackend] checks both; [requestAuthorization], asked when the permission is not held, requests
 * it (unless the user refused it for good).
 */
class ShizukuBackend : PrivilegeAuthorizer, TerminalBackend {
    /** Whether Shizuku runs and the permission is held already; nothing is requested. */
    override suspend fun runOnBackend(identity: TerminalIdentity): TerminalAuthResult = try {
        when {
            // The binder ping comes first, because the permission can't be checked without a
            // running server.
            !Shizuku.pingBinder() -> AuthorizationDenied(identity, "Shizuku is not running")
            Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED -> Success
            else -> AuthorizationDenied(identity, "Shizuku permission is not held")
        }
    } catch (error: Exception) {
        Errored(error)
    }

    /**
     * This never throws; exceptions become Errored.
     */
    override suspend fun requestAuthorization(identity: TerminalIdentity): AuthorizationResult = try {
        when {
            !Shizuku.pingBinder() -> AuthorizationResult.Denied("Shizuku is not running")
            // True once the user has refused for good, so deny without asking again.
            Shizuku.shouldShowRequestPermissionRationale() -> AuthorizationResult.Denied("Shizuku permission was denied")
            requestPermission() -> AuthorizationResult.Granted
            else -> AuthorizationResult.Denied("Shizuku permission was denied")
        }
    } catch (error: Exception) {
        AuthorizationResult.Errored(error)
    }

    /**
     * Suspends until Shizuku answers; the listener is removed on the answer or on cancellation, so
     * none stays registered.
     */
    private suspend fun requestPermission(): Boolean = suspendCancellableCoroutine { continuation ->
        val listener = object : Shizuku.OnRequestPermissionResultListener {
            override fun onRequestPermissionResult(requestCode: Int, grantResult: Int) {
                // Results for other request codes are ignored and leave the listener in place.
                if (requestCode != REQUEST_CODE) return
                Shizuku.removeRequestPermissionResultListener(this)
                // isActive prevents resuming a continuation that was already cancelled.
                if (continuation.isActive) continuation.resume(grantResult == PackageManager.PERMISSION_GRANTED)
            }
        }
        // The listener is added before the request, so an immediate answer isn't missed.
        Shizuku.addRequestPermissionResultListener(listener)
        continuation.invokeOnCancellation { Shizuku.removeRequestPermissionResultListener(listener) }
        Shizuku.requestPermission(REQUEST_CODE)
    }

    private companion object {
        /**
         * Only results with this code resume the request; it must differ from the app's other
         * Shizuku request codes.
         */
        const val REQUEST_CODE = 0x5a17
    }
}

typealias ShizukuAuthorizer = ShizukuBackend

/** The Shizuku user-service session under the name ShizukuSessionHolder gives it. */
internal typealias ShizukuSession = com.elsalix.libterm.backend.shizuku.internal.ShizukuSession
