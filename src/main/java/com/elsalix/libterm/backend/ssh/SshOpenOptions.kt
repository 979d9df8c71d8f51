package com.elsalix.libterm.backend.ssh

import com.elsalix.libterm.TerminalData
import com.elsalix.libterm.TerminalError
import com.elsalix.libterm.TerminalIdentity
import com.jcraft.jsch.JSch
import com.jcraft.jsch.JSchException
import com.jcraft.jsch.Session
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

sealed interface SshAuth
class PasswordAuth(val password: String) : SshAuth
class SshKeyAuth(val keyData: String, val passphrase: String? = null) : SshAuth

/** How the server's host key is checked: not at all, or against a known_hosts file. */
sealed interface SshHostKeyPolicy {
    object AcceptAny : SshHostKeyPolicy
    class KnownHosts(val path: String, val strict: Boolean = true) : SshHostKeyPolicy
}

class SshOptionsProblem(val message: String)

/** Where and how to connect; the constructor rejects unusable values with SshInvalidOpenOptionsException. */
class SshOpenOptions(
    val host: String,
    val port: Int = 22,
    val username: String,
    val auth: SshAuth,
    val hostKey: SshHostKeyPolicy,
    /** Connect timeout in ms, 0 for none. */
    val timeout: Int = 15_000,
    /** Keep-alive interval in ms, 0 for none. */
    val aliveInterval: Int = 0,
) {
    init {
        val problem = when {
            host.isBlank() -> "SSH host must not be blank"
            port !in 1..65535 -> "SSH port must be between 1 and 65535, was $port"
            username.isBlank() -> "SSH username must not be blank"
            timeout < 0 -> "SSH connect timeout must not be negative"
            aliveInterval < 0 -> "SSH keep-alive interval must not be negative"
            auth is PasswordAuth && auth.password.isEmpty() -> "SSH password must not be empty"
            auth is SshKeyAuth && auth.keyData.isBlank() -> "SSH private key must not be blank"
            hostKey is SshHostKeyPolicy.KnownHosts && hostKey.path.isBlank() -> "known_hosts path must not be blank"
            else -> null
        }
        if (problem != null) throw SshInvalidOpenOptionsException(SshOptionsProblem(problem))
    }
}

typealias TextRangeCoercerFactory = SshOpenOptions

/** Applies the host-key policy to JSch before connecting; IO runs on [context]. */
internal class SshHostKeyCallback(val context: CoroutineDispatcher = Dispatchers.IO) {
    fun configure(jsch: JSch, session: Session, hostKey: SshHostKeyPolicy) {
        when (hostKey) {
            SshHostKeyPolicy.AcceptAny -> session.setConfig("StrictHostKeyChecking", "no")
            is SshHostKeyPolicy.KnownHosts -> {
                jsch.setKnownHosts(hostKey.path)
                session.setConfig("StrictHostKeyChecking", if (hostKey.strict) "yes" else "accept-new")
            }
        }
    }
}

internal interface SshShellAdapter {
    val output: Flow<TerminalData>

    suspend fun write(chunk: TerminalData)

    suspend fun awaitExit(): Throwable?

    suspend fun close(): Result<Unit>
}

internal class JschSshShellAdapterFactory(private val hostKeyCallback: SshHostKeyCallback = SshHostKeyCallback()) {
    suspend fun open(options: SshOpenOptions): RealJschSshShellAdapter =
        kotlinx.coroutines.withContext(hostKeyCallback.context) { JschShellOpener(options, hostKeyCallback).open() }
}

class SshAuthenticationError(message: String, cause: Throwable?) : TerminalError(TerminalIdentity.Ssh, message, cause)
class SshHostKeyError(message: String, cause: Throwable?) : TerminalError(TerminalIdentity.Ssh, message, cause)
class SshConnectError(message: String?, cause: Throwable?) : TerminalError(TerminalIdentity.Ssh, message, cause)

/** Names the reason a connect failed: authentication, host key, or anything else. */
internal fun mapConnectError(options: SshOpenOptions, t: Throwable): TerminalError {
    val message = t.message.orEmpty()
    val target = "${options.username}@${options.host}:${options.port}"
    return when {
        t is JSchException && (message.startsWith("Auth fail") || message.startsWith("Auth cancel")) ->
            SshAuthenticationError("SSH authentication failed for $target", t)
        t is JSchException && (message.contains("HostKey") || message.contains("host key")) ->
            SshHostKeyError("SSH host key rejected for $target: $message", t)
        else -> SshConnectError("SSH connection to $target failed: $message", t)
    }
}
