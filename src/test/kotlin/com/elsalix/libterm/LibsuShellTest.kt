package com.elsalix.libterm

import com.elsalix.libterm.runtime.CommandFinished
import com.elsalix.libterm.runtime.CommandTerminationReason
import com.elsalix.libterm.runtime.RuntimeManagerFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LibsuShellTest {
    private val runtime = RuntimeManagerFactory.createRuntimeManager(null, null) {}

    @Test
    fun userAndRootShellsRunACommand() = runBlocking<Unit> {
        for ((identity, uid) in listOf(TerminalIdentity.User to "65534", TerminalIdentity.Su to "0")) {
            val session = runtime.open { this.identity = identity; workingDirectory = "/tmp" }.getOrThrow()
            val result = (session.exec(10_000, "(echo hi; exit 3)") as CommandFinished).result
            assertEquals("hi\n", result.stdout.text)
            assertEquals(3, result.exitCode)
            val id = (session.exec(10_000, "id -u; pwd") as CommandFinished).result
            assertEquals("$uid\n/tmp\n", id.stdout.text)
            session.close()
        }
    }

    @Test
    fun execTimesOut() = runBlocking<Unit> {
        val session = runtime.open { identity = TerminalIdentity.User }.getOrThrow()
        val slow = (session.exec(300, "sleep 5") as CommandFinished).result
        assertEquals(CommandTerminationReason.TIMED_OUT to null, slow.terminationReason to slow.exitCode)
        session.close()
    }

    @Test
    fun execSeesTheShellEnd() = runBlocking<Unit> {
        val session = runtime.open { identity = TerminalIdentity.User }.getOrThrow()
        // exit ends the shell before the exit marker is printed: no exit code.
        val ended = (session.exec(10_000, "echo hi; exit 3") as CommandFinished).result
        assertEquals(CommandTerminationReason.SESSION_TERMINATED to null, ended.terminationReason to ended.exitCode)
        assertTrue(session.settings.stateReader.value is SessionState.Failed)
    }
}
