package com.elsalix.libterm.runtime

import com.elsalix.libterm.AuthorizationMode
import com.elsalix.libterm.LibTermManager
import com.elsalix.libterm.TerminalIdentity
import com.elsalix.libterm.backend.ssh.SshOpenOptions

/** Settings applied to every session the runtime opens. */
class RuntimeConfig {
    @JvmField var authorizationMode: AuthorizationMode = AuthorizationMode.REQUEST_IF_NEEDED

    /** Told about each opened and closed session id. */
    @JvmField var handler: (String) -> Unit = {}
}

/**
 * A single-method interface, so a lambda can stand in when editing a RuntimeConfig from Java.
 */
fun interface ConfigBlock {
    fun apply(config: RuntimeConfig)
}

/** What to open: identity, optional label (the session id), cwd, SSH options, output callback. */
class TerminalOpenRequest {
    var identity: TerminalIdentity = TerminalIdentity.User
    var label: String? = null
    var workingDirectory: String? = null
    var sshOptions: SshOpenOptions? = null
    var outputHandler: ((String) -> Unit)? = null
}

class LibTermRuntime(
    private val manager: LibTermManager,
    val config: RuntimeConfig,
) {
    /**
     * Each call builds a fresh request, so no setting carries over from an earlier open. The same
     * config object is handed to every open.
     */
    suspend fun open(block: TerminalOpenRequest.() -> Unit): Result<LibTermSession> =
        manager.open(TerminalOpenRequest().apply(block), config)

    suspend fun close(sessionId: String): Boolean = manager.close(sessionId)
}
