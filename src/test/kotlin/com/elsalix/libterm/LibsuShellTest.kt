package com.elsalix.libterm

import com.elsalix.libterm.runtime.CommandFinished
import com.elsalix.libterm.runtime.RuntimeManagerFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class LibsuShellTest {
    private val runtime = RuntimeManagerFactory.createRuntimeManager(null, null) {}

    @Test
    fun userAndRootShellsRunACommand() = runBlocking {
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
}
