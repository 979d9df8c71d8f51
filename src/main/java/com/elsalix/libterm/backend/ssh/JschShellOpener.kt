/*
 * Opens an interactive SSH shell with JSch and wraps the connected session and channel in a
 * RealJschSshShellAdapter. The session is set up for host keys, one authentication method and
 * keep-alive, then connected; a PTY shell channel is opened on it and its streams are handed to
 * the adapter. Any failure along the way disconnects whatever was opened and rethrows.
 */
package com.elsalix.libterm.backend.ssh

import com.jcraft.jsch.ChannelShell
import com.jcraft.jsch.JSch

internal class JschShellOpener(
    private val options: SshOpenOptions,
    private val hostKeyCallback: SshHostKeyCallback,
) {
    suspend fun open(): RealJschSshShellAdapter {
        val jsch = JSch()
        val session = jsch.getSession(options.username.trim(), options.host.trim(), options.port)
        var shell: ChannelShell? = null

        try {
            hostKeyCallback.configure(jsch, session, options.hostKey)

            // PreferredAuthentications limits the session to the single method that matches the
            // auth type.
            when (val auth = options.auth) {
                is PasswordAuth -> {
                    session.setPassword(auth.password)
                    session.setConfig("PreferredAuthentications", "password")
                }
                is SshKeyAuth -> {
                    // Adds an identity named libterm from the key text; for a key without a
                    // passphrase, null is passed.
                    jsch.addIdentity("libterm", auth.keyData.toByteArray(), null, auth.passphrase?.toByteArray())
                    session.setConfig("PreferredAuthentications", "publickey")
                }
            }

            session.setServerAliveInterval(options.aliveInterval)
            session.connect(options.timeout)

            shell = session.openChannel("shell") as ChannelShell
            shell.setPty(true)

            val input = shell.inputStream
            val output = shell.outputStream
            shell.connect(options.timeout)

            return RealJschSshShellAdapter(
                session = session,
                channel = shell,
                outputStream = output,
                input = input,
                context = hostKeyCallback.context,
            )
        } catch (t: Throwable) {
            // Teardown errors are ignored, so the original failure is the one rethrown.
            runCatching { shell?.disconnect() }
            runCatching { session.disconnect() }
            throw t
        }
    }
}
