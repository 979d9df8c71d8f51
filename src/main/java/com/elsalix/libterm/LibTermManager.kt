package com.elsalix.libterm

import com.elsalix.libterm.runtime.AnsiStrippingTerminalOutputDecoder
import com.elsalix.libterm.runtime.LibTermSession
import com.elsalix.libterm.runtime.RuntimeConfig
import com.elsalix.libterm.runtime.TerminalOpenRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Authorises (when the backend resolver finds it needed), builds and starts sessions, and keeps the open ones by id. */
class LibTermManager(
    private val resolver: unnamed.TerminalBackend,
    private val authorizer: PrivilegeAuthorizer,
    private val scope: CoroutineScope,
    private val backendFactory: TerminalBackendFactory,
) {
    /**
     * Open sessions by id; the map is concurrent so open and close can run from different
     * coroutines.
     */
    private val sessions = ConcurrentHashMap<String, TerminalSession>()
    /**
     * This counter is shared by all identities, e.g. user-1, then su-2, then shizuku-3.
     */
    private val counter = AtomicLong()

    /**
     * Every throw, including an authorization denial, comes back as Result.failure instead of
     * propagating.
     */
    suspend fun open(request: TerminalOpenRequest, config: RuntimeConfig): Result<LibTermSession> = runCatching {
        val identity = request.identity
        // The resolver tells whether the identity's backend is usable already; only when it is
        // not is authorization requested.
        if (config.authorizationMode == AuthorizationMode.REQUEST_IF_NEEDED && resolver.runOnBackend(identity) != Success) {
            when (val auth = authorizer.requestAuthorization(identity)) {
                AuthorizationResult.Granted -> Unit
                is AuthorizationResult.Denied ->
                    throw SessionError(identity, "Authorization denied: ${auth.reason}")
                is AuthorizationResult.Errored -> throw SessionError(identity, auth.error.message, auth.error)
            }
        }
        // The backend is created only after authorization has passed or been skipped.
        val backend = backendFactory.create(identity, TerminalOpenOptions(request.sshOptions))
        // A label is used as given; without one, identity Shizuku with counter value 3 gives the
        // id shizuku-3.
        val id = request.label ?: "${identity.name.lowercase()}-${counter.incrementAndGet()}"
        val session = TerminalSession(id, backend, backendFactory, scope)
        // putIfAbsent makes a duplicate label fail without replacing the session already open
        // under it.
        if (sessions.putIfAbsent(id, session) != null) throw SessionError(identity, "Session $id is already open")
        // The session is registered before start so the id is held while starting; on failure it
        // is removed again.
        val state = session.start(TerminalStartRequest(request.workingDirectory))
        if (state != SessionState.Running) {
            sessions.remove(id)
            session.close()
            // Rethrows the start error when there is one; any other non-running state becomes a
            // generic SessionError.
            throw (state as? SessionState.Failed)?.error ?: SessionError(identity, "Session ended while starting")
        }
        // The handler runs only once the session is running and registered.
        config.handler(id)
        // Output is collected in scope and outlives this call; the handler gets decoded text with
        // ANSI sequences stripped.
        LibTermSession(session, ::close, AnsiStrippingTerminalOutputDecoder()).also { opened ->
            request.outputHandler?.let { handler ->
                scope.launch { opened.output?.collect { handler(it.text) } }
            }
        }
    }

    /** False when no open session has this id. */
    suspend fun close(sessionId: String): Boolean {
        // Removing first means a second close of the same id returns false instead of closing
        // twice.
        val session = sessions.remove(sessionId) ?: return false
        session.close()
        return true
    }
}
