package com.elsalix.libterm.backend.libsu

import com.elsalix.libterm.Errored
import com.elsalix.libterm.StartError
import com.elsalix.libterm.StartOptions
import com.elsalix.libterm.Success
import com.elsalix.libterm.TerminalAuthResult
import com.elsalix.libterm.TerminalData
import com.elsalix.libterm.TerminalError
import com.elsalix.libterm.TerminalIdentity
import com.topjohnwu.superuser.Shell
import com.topjohnwu.superuser.internal.ShellImpl
import java.io.File
import unnamed.AuthorizationDenied
import unnamed.TerminalBackend
import kotlinx.coroutines.Dispatchers

/** Thrown by the factory when the open options can't be used; carries the error to report. */
class LibsuInvalidOpenOptionsException(val failure: TerminalError) : IllegalArgumentException(failure.message)

/** Gets a libsu shell of the identity's kind (its own, held for the session) and wraps it. */
internal class LibsuSessionFactory {
    suspend fun create(identity: TerminalIdentity, options: StartOptions): RealLibsuShellSession {
        val cwd = options.cwd
        // This is checked before a shell is built, so a bad directory costs no shell; an empty cwd
        // counts as none.
        if (!cwd.isNullOrEmpty() && !File(cwd).isDirectory) {
            throw LibsuInvalidOpenOptionsException(StartError(identity, "Working directory does not exist: $cwd"))
        }
        // Only User asks libsu for a non-root shell; every other identity passes flag 0.
        val flags = if (identity == TerminalIdentity.User) Shell.FLAG_NON_ROOT_SHELL else 0
        // The cast requires libsu to build a ShellImpl; any other Shell type throws
        // ClassCastException.
        val shell = Shell.Builder.create().setFlags(flags).build() as ShellImpl
        // A Su session must not run in a non-root shell; the shell is closed before throwing so it
        // isn't left open.
        if (identity == TerminalIdentity.Su && !shell.isRoot) {
            shell.close()
            throw LibsuInvalidOpenOptionsException(StartError(identity, "Root shell is not available"))
        }
        // Single quotes are closed, escaped and reopened, so /a'b becomes cd '/a'\''b'.
        return RealLibsuShellSession(identity, shell, Dispatchers.IO).also { session ->
            if (!cwd.isNullOrEmpty()) session.write(TerminalData("cd '${cwd.replace("'", "'\\''")}'\n".toByteArray()))
        }
    }
}

/** Authorises the libsu identities: a user shell always, a root shell when libsu gets root. */
class LibsuBackend(private val flags: Int) : TerminalBackend {
    /**
     * Builds a shell only to probe for root and closes it again; any exception becomes Errored
     * instead of a throw.
     */
    override suspend fun runOnBackend(identity: TerminalIdentity): TerminalAuthResult = try {
        if (identity == TerminalIdentity.User) {
            // A user shell needs no grant.
            Success
        } else {
            val shell = Shell.Builder.create().setFlags(flags).build()
            val root = shell.isRoot
            shell.close()
            if (root) Success else AuthorizationDenied(identity, "Root access was not granted")
        }
    } catch (error: Exception) {
        Errored(error)
    }
}

typealias LibsuAuthorizer = LibsuBackend

internal sealed interface AwaitTarget
/**
 * AwaitImmediate holds an error known without any session; AwaitSession waits on a live one.
 */
internal class AwaitImmediate(val error: TerminalError) : AwaitTarget
internal class AwaitSession(val session: RealLibsuShellSession) : AwaitTarget
