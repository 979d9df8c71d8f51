package com.elsalix.libterm.backend.shizuku

import android.os.Looper
import com.elsalix.libterm.TerminalIdentity
import com.elsalix.libterm.runtime.CommandFinished
import com.elsalix.libterm.runtime.RuntimeManagerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import moe.shizuku.server.InProcessShizukuServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class ShizukuTerminalTest {
    @Test
    fun shizukuUserServiceRunsACommand() {
        val context = RuntimeEnvironment.getApplication()
        val runtime = RuntimeManagerFactory.createRuntimeManager(context, null) {}
        // The Shizuku API answers on the main looper, which this test thread drives.
        val work = GlobalScope.async(Dispatchers.IO) {
            InProcessShizukuServer(allow = false).install(context.packageName)
            val refused = runtime.open { identity = TerminalIdentity.Shizuku }.exceptionOrNull()
            assertEquals("Authorization denied: Shizuku permission was denied", refused?.message)
            val server = InProcessShizukuServer().apply { install(context.packageName) }
            val session = runtime.open { identity = TerminalIdentity.Shizuku; workingDirectory = "/tmp" }.getOrThrow()
            val result = (session.exec(10_000, "(echo hi; exit 3)") as CommandFinished).result
            session.close()
            // The permission is held now: the backend resolver finds it, and nothing is requested.
            runtime.open { identity = TerminalIdentity.Shizuku }.getOrThrow().close()
            assertEquals(1, server.requests)
            result
        }
        while (!work.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val result = runBlocking { work.await() }
        assertEquals("hi\n", result.stdout.text)
        assertEquals(3, result.exitCode)
    }
}
