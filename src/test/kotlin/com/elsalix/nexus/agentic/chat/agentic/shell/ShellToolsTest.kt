package com.elsalix.nexus.agentic.chat.agentic.shell

import com.elsalix.libterm.TerminalIdentity
import com.elsalix.libterm.runtime.RuntimeManagerFactory
import com.elsalix.nexus.agentic.chat.agentic.buildin.impl.TerminalAction
import com.elsalix.nexus.agentic.chat.agentic.buildin.impl.TerminalBuiltin
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.RuleDto

class ShellToolsTest {
    @Test
    fun terminalToolRefusesWhatAnExecutionRuleBlocksAndRunsTheRest() = runBlocking<Unit> {
        // The file names the target of the refused rm; it must still exist afterwards.
        val victim = File.createTempFile("keep", ".txt")
        // Rule 2 is disabled, so echo still runs. Rule 3 applies only while the device is locked.
        val rules = listOf(
            RuleDto("1", "no rm -rf", RuntimeExecutionRuleEnabledMode.Enabled, listOf("rm\\s+-rf")),
            RuleDto("2", "off", RuntimeExecutionRuleEnabledMode.Disabled, listOf("echo")),
            RuleDto("3", "locked", RuntimeExecutionRuleEnabledMode.LockedOnly, listOf("echo")),
        )
        val runtime = RuntimeManagerFactory.createRuntimeManager(null, null) {}
        val tool = TerminalBuiltin(runtime, this, ShellCommandSafetyPolicy(loadRules = { rules }))
        // Leading spaces do not keep the command from matching the rule.
        assertEquals("Error: command blocked by execution rule \"no rm -rf\".", tool.run(TerminalAction.EXEC, "root", "  rm -rf ${victim.path}"))
        assertTrue(victim.exists())
        // A non-zero exit code is reported, not treated as an error.
        assertEquals("exit_code: 3\nstdout:\nhi\n\nstderr:\n", tool.execute("""{"action":"open_and_exec","identity":"root","command":"(echo hi; exit 3)"}"""))
        tool.run(TerminalAction.EXEC, "root", "echo later", requestId = "r1")
        var later = tool.run(TerminalAction.READ_ASYNC_RESULT, requestId = "r1")
        // Until the result is ready, the answer starts with "Request". The loop polls at most 100
        // × 50 ms = 5 s.
        repeat(100) { if (later.startsWith("Request")) { delay(50); later = tool.run(TerminalAction.READ_ASYNC_RESULT, requestId = "r1") } }
        assertEquals("exit_code: 0\nstdout:\nlater\n\nstderr:\n", later)
        tool.closeAll()
        // Same rules, but the device reports locked, so rule 3 now blocks echo.
        val locked = TerminalBuiltin(runtime, this, ShellCommandSafetyPolicy({ rules }, deviceLocked = { true }))
        assertEquals("Error: command blocked by execution rule \"locked\".", locked.run(TerminalAction.EXEC, "root", "echo ok"))
        victim.delete()
    }

    @Test
    fun interactiveReadReturnsWhatAWriteProduced() = runBlocking {
        val runtime = RuntimeManagerFactory.createRuntimeManager(null, null) {}
        val seen = StringBuffer()
        val port = LibTermTerminalRuntimePort(runtime).open(TerminalIdentity.User, "/tmp") { seen.append(it) }.getOrThrow()
        port.write("echo ping\n")
        var delta = port.read(TerminalInteractiveReadMode.DELTA)
        repeat(100) { if (delta.stdout.isEmpty()) { Thread.sleep(50); delta = port.read(TerminalInteractiveReadMode.DELTA) } }
        assertEquals("ping\n", delta.stdout)
        // DELTA returns only output not yet read, so a second read straight after is empty.
        assertEquals("", port.read(TerminalInteractiveReadMode.DELTA).stdout)
        port.write("echo pong\n")
        repeat(100) { if (!port.read(TerminalInteractiveReadMode.SNAPSHOT).stdout.contains("pong")) Thread.sleep(50) }
        // maxBytes = 5 keeps the last five bytes, "pong\n", and marks the snapshot truncated.
        val tail = port.read(TerminalInteractiveReadMode.SNAPSHOT, maxBytes = 5)
        assertEquals("pong\n", tail.stdout)
        assertTrue(tail.truncated)
        repeat(100) { if (!seen.contains("pong")) Thread.sleep(50) }
        // The output callback sees all output, in order.
        assertEquals("ping\npong\n", seen.toString())
        port.close()
        Unit
    }
}
