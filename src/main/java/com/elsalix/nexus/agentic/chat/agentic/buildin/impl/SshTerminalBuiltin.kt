/*
 * Exposes named SSH shell sessions to the model as one tool whose JSON arguments pick an action.
 * Executor.execute parses the JSON into SshTerminalToolArgs and passes it to run. For open, run
 * starts a session through LibTermRuntime and stores it in the shared sessions map; every other
 * action looks up an open session by name. Each opened session is also registered in
 * TerminalSessionPool, so closing the pool entry removes and closes it, and any action but open
 * needs an earlier open under the same name.
 */
package com.elsalix.nexus.agentic.chat.agentic.buildin.impl

import com.elsalix.libterm.TerminalIdentity
import com.elsalix.libterm.backend.ssh.PasswordAuth
import com.elsalix.libterm.backend.ssh.SshHostKeyPolicy
import com.elsalix.libterm.backend.ssh.SshKeyAuth
import com.elsalix.libterm.backend.ssh.SshOpenOptions
import com.elsalix.libterm.runtime.LibTermRuntime
import com.elsalix.libterm.runtime.RuntimeResult
import com.elsalix.nexus.agentic.chat.agentic.buildin.BuiltinToolExecutor
import com.elsalix.nexus.agentic.chat.agentic.shell.LibTermSessionPort
import com.elsalix.nexus.agentic.chat.agentic.shell.TerminalInteractiveReadMode
import com.elsalix.nexus.agentic.chat.agentic.shell.TerminalSessionPool
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject

object SshTerminalBuiltin {

    /**
     * Maps each action to its JSON label; fromLabel compares exactly, so "OPEN" or an unknown
     * label gives null.
     */
    internal enum class SshTerminalAction(val label: String) {
        OPEN("open"),        // 建立 SSH 连接
        SEND_LINE("send_line"),    // 发送一行命令
        WRITE("write"),         // 写入原始内容（用于交互程序）
        INTERRUPT("interrupt"),     // 中断（Ctrl+C）
        READ("read"),          // 读取缓存输出
        CLOSE("close");          // 关闭连接

        companion object {
            fun fromLabel(label: String): SshTerminalAction? = entries.firstOrNull { it.label == label }
        }
    }

    // Open SSH sessions by the name the model gave them.
    private val sessions = ConcurrentHashMap<String, LibTermSessionPort>()

    /** Runs one action of the SSH terminal tool and returns the text for the model. */
    internal suspend fun run(runtime: LibTermRuntime, args: SshTerminalToolArgs): String {
        // With no session argument every call uses the name "ssh", so calls that omit it share one
        // connection.
        val name = args.session ?: "ssh"
        if (args.action == SshTerminalAction.OPEN) {
            // A second open under a name in use is refused rather than replacing the live port.
            if (sessions.containsKey(name)) return "Error: SSH session '$name' is already open."
            // Only an IllegalArgumentException from building the options becomes an error string;
            // any other exception propagates.
            val options = try {
                openOptions(args)
            } catch (e: IllegalArgumentException) {
                return "Error: ${e.message}"
            }
            val port = runtime.open {
                identity = TerminalIdentity.Ssh
                label = name
                sshOptions = options
            }.getOrElse { return "Error: ${it.message}" }.let(::LibTermSessionPort)
            sessions[name] = port
            // A conversation reset closes it.
            TerminalSessionPool.put("ssh:$name", AutoCloseable { if (sessions.remove(name, port)) runBlocking { port.close() } })
            // Each embedded quote becomes '\'' inside single quotes, so /tmp/it's is sent as cd
            // '/tmp/it'\''s'; the write result is ignored.
            args.cwd?.takeIf { it.isNotBlank() }?.let { port.write("cd '${it.replace("'", "'\\''")}'\n") }
            return "Opened SSH session '$name' to ${options.username}@${options.host}:${options.port}."
        }
        // Every action below needs an earlier successful open under this name.
        val port = sessions[name] ?: return "Error: no open SSH session '$name'."
        // Write actions and close yield a RuntimeResult turned into OK or an error string below;
        // read returns directly.
        val sent = when (args.action) {
            // A missing text still sends a bare newline.
            SshTerminalAction.SEND_LINE -> port.write((args.text ?: "") + "\n")
            SshTerminalAction.WRITE -> port.write(args.text ?: "")
            // U+0003 is the control byte a terminal sends for Ctrl+C.
            SshTerminalAction.INTERRUPT -> port.write("\u0003")
            SshTerminalAction.READ ->
                return port.read(args.readMode ?: TerminalInteractiveReadMode.DELTA, args.maxBytes).toString()
            SshTerminalAction.CLOSE -> {
                // Removing before closing makes later calls under this name fail fast, and the
                // pool closer then finds no matching entry and skips a second close.
                sessions.remove(name)
                port.close()
            }
            // Open always returned above; this branch only keeps the when exhaustive.
            SshTerminalAction.OPEN -> error("handled above")
        }
        return when (sent) {
            is RuntimeResult.Success -> "OK"
            is RuntimeResult.Failure -> "Error: ${sent.error.message}"
        }
    }

    /** The `ssh_terminal` builtin tool: its JSON arguments become SshTerminalToolArgs. */
    class Executor(private val runtime: LibTermRuntime) : BuiltinToolExecutor {
        override val name = "ssh_terminal"
        override val description =
            "Interactive SSH shell kept open between calls. action: open (host, port, username, password or " +
                "private_key_pem), send_line (text), write (raw text), interrupt (Ctrl+C), read (read_mode delta " +
                "or snapshot, max_bytes), close. session names the connection."
        /**
         * Only action is required by the advertised schema.
         */
        override val parameters: JsonObject = Json.parseToJsonElement(
            """{"type":"object","properties":{"action":{"type":"string","enum":["open","send_line","write","interrupt","read","close"]},""" +
                """"session":{"type":"string"},"text":{"type":"string"},"cwd":{"type":"string"},"host":{"type":"string"},""" +
                """"port":{"type":"integer"},"username":{"type":"string"},"password":{"type":"string"},""" +
                """"private_key_pem":{"type":"string"},"passphrase":{"type":"string"},"known_hosts_path":{"type":"string"},""" +
                """"strict_host_key_checking":{"type":"boolean"},"read_mode":{"type":"string","enum":["delta","snapshot"]},""" +
                """"max_bytes":{"type":"integer"}},"required":["action"]}""",
        ).jsonObject

        override suspend fun execute(arguments: String): String {
            // Blank arguments become an empty object, which then ends in "Error: unknown action
            // 'null'."
            val json = Json.parseToJsonElement(arguments.ifBlank { "{}" }).jsonObject
            // Objects, arrays and JSON null all read as null.
            fun text(key: String) = (json[key] as? JsonPrimitive)?.contentOrNull
            // A value whose content isn't an Int reads as null and takes the caller's default.
            fun number(key: String) = (json[key] as? JsonPrimitive)?.intOrNull
            val action = text("action")?.let { SshTerminalAction.fromLabel(it) } ?: return "Error: unknown action '${text("action")}'."
            // Arguments are positional and must follow the constructor's order; defaults are port
            // 22, a 15000 ms connect timeout and an alive interval of 0, and an unmatched
            // read_mode becomes null.
            val args = SshTerminalToolArgs(
                action, text("session"), text("text"), text("request_id"), text("cwd"), text("host"), number("port") ?: 22,
                text("username"), text("password"), text("host_key_policy"), text("known_hosts_path"),
                (json["strict_host_key_checking"] as? JsonPrimitive)?.booleanOrNull, number("connect_timeout_ms") ?: 15_000,
                number("server_alive_interval_ms") ?: 0, text("private_key_pem"), text("passphrase"),
                TerminalInteractiveReadMode.entries.firstOrNull { it.wireName == text("read_mode") }, number("max_bytes"),
            )
            return run(runtime, args)
        }
    }

    /**
     * Missing host, username and password become empty strings here; a non-blank private key takes
     * precedence over a password.
     */
    private fun openOptions(args: SshTerminalToolArgs): SshOpenOptions = SshOpenOptions(
        host = args.host ?: "",
        port = args.port,
        username = args.username ?: "",
        auth = if (!args.privateKeyPem.isNullOrBlank()) SshKeyAuth(args.privateKeyPem, args.passphrase) else PasswordAuth(args.password ?: ""),
        hostKey = if (args.hostKeyPolicy == "known_hosts" || !args.knownHostsPath.isNullOrBlank()) {
            // Chosen when host_key_policy is "known_hosts" or a path is given; strictness defaults
            // to true.
            SshHostKeyPolicy.KnownHosts(args.knownHostsPath ?: "", args.strictHostKeyChecking ?: true)
        } else {
            // Otherwise any host key is accepted.
            SshHostKeyPolicy.AcceptAny
        },
        timeout = args.connectTimeoutMs,
        aliveInterval = args.serverAliveIntervalMs,
    )
}
