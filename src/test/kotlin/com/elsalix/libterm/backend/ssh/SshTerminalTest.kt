package com.elsalix.libterm.backend.ssh

import com.elsalix.libterm.TerminalIdentity
import com.elsalix.libterm.runtime.CommandFinished
import com.elsalix.libterm.runtime.RuntimeManagerFactory
import com.elsalix.nexus.agentic.chat.agentic.buildin.impl.SshTerminalBuiltin
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/**
 * Runs against Debian's sshd, started here on 127.0.0.1 with a host key (in known_hosts) and client key made for
 * the run.
 */
class SshTerminalTest {
    private val runtime = RuntimeManagerFactory.createRuntimeManager(null, null) {}

    private fun options(auth: SshAuth) = SshOpenOptions(
        host = "127.0.0.1", port = port, username = user, auth = auth, hostKey = SshHostKeyPolicy.KnownHosts("$dir/known_hosts"),
    )

    @Test
    fun keyAuthShellRunsACommand() = runBlocking {
        val session = runtime.open { identity = TerminalIdentity.Ssh; sshOptions = options(SshKeyAuth(clientKey)) }.getOrThrow()
        val result = (session.exec(10_000, "(echo hi; exit 3)") as CommandFinished).result
        assertTrue(result.stdout.text, result.stdout.text.lines().any { it.trim() == "hi" })
        assertEquals(3, result.exitCode)
        session.close()
        Unit
    }

    @Test
    fun sshToolSendsALineAndReadsItsOutput() = runBlocking {
        val tool = SshTerminalBuiltin.Executor(runtime)
        suspend fun call(action: String, extra: String = "") = tool.execute("""{"action":"$action","session":"t1"$extra}""")
        val key = kotlinx.serialization.json.JsonPrimitive(clientKey).toString()
        assertTrue(call("open", ""","host":"127.0.0.1","port":$port,"username":"$user","private_key_pem":$key""").startsWith("Opened"))
        assertEquals("OK", call("send_line", ""","text":"echo $((6*7))""""))
        var read = ""
        repeat(100) { if (!read.contains("42")) { Thread.sleep(50); read += call("read", ""","read_mode":"delta"""") } }
        assertTrue(read, read.contains("42"))
        assertEquals("OK", call("close"))
    }

    @Test
    fun wrongPasswordIsAnAuthenticationError() = runBlocking {
        val opened = runtime.open { identity = TerminalIdentity.Ssh; sshOptions = options(PasswordAuth("wrong password")) }
        assertTrue(opened.exceptionOrNull().toString(), opened.exceptionOrNull() is SshAuthenticationError)
    }

    @Test
    fun invalidOptionsAreRejected() {
        assertThrows(SshInvalidOpenOptionsException::class.java) { SshOpenOptions(host = " ", username = "u", auth = PasswordAuth("p"), hostKey = SshHostKeyPolicy.AcceptAny) }
        assertThrows(SshInvalidOpenOptionsException::class.java) { SshOpenOptions(host = "h", port = 0, username = "u", auth = PasswordAuth("p"), hostKey = SshHostKeyPolicy.AcceptAny) }
    }

    companion object {
        private val user: String = System.getProperty("user.name")
        private val dir: File = Files.createTempDirectory("sshd").toFile()
        private var port = 0
        private var sshd: Process? = null
        private lateinit var clientKey: String

        private fun run(vararg command: String) {
            val process = ProcessBuilder(*command).redirectErrorStream(true).start()
            val out = process.inputStream.readAllBytes().decodeToString()
            check(process.waitFor() == 0) { "${command.joinToString(" ")}: $out" }
        }

        @BeforeClass
        @JvmStatic
        fun startSshd() {
            run("ssh-keygen", "-q", "-t", "ed25519", "-N", "", "-f", "$dir/host")
            run("ssh-keygen", "-q", "-t", "rsa", "-b", "2048", "-m", "PEM", "-N", "", "-f", "$dir/client")
            clientKey = File(dir, "client").readText()
            File(dir, "authorized_keys").writeText(File(dir, "client.pub").readText())
            port = ServerSocket(0).use { it.localPort }
            File(dir, "known_hosts").writeText("[127.0.0.1]:$port " + File(dir, "host.pub").readText())
            File(dir, "sshd_config").writeText(
                """
                ListenAddress 127.0.0.1
                Port $port
                HostKey $dir/host
                AuthorizedKeysFile $dir/authorized_keys
                PidFile $dir/pid
                PermitRootLogin yes
                PasswordAuthentication yes
                PubkeyAuthentication yes
                StrictModes no
                UsePAM no
                """.trimIndent() + "\n",
            )
            if (user == "root") File("/run/sshd").mkdirs()
            sshd = ProcessBuilder("/usr/sbin/sshd", "-D", "-e", "-f", "$dir/sshd_config")
                .redirectErrorStream(true).redirectOutput(File(dir, "log")).start()
            repeat(100) {
                if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) return
                Thread.sleep(50)
            }
            error("sshd did not start: " + File(dir, "log").readText())
        }

        @AfterClass
        @JvmStatic
        fun stopSshd() {
            sshd?.destroy()
            dir.deleteRecursively()
        }
    }
}
