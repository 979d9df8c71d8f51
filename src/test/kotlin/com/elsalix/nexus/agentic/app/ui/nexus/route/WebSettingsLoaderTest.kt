package com.elsalix.nexus.agentic.app.ui.nexus.route

import androidx.compose.runtime.mutableStateOf
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.stub.WebSettingsServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.elsalix.nexus.agentic.AppTestRunner

@RunWith(AppTestRunner::class)
class WebSettingsLoaderTest {
    private val server = WebSettingsServer()

    /** Runs the startup check once; returns the dialog shown, or "next" when the page moved on. */
    private fun check(isBeta: Boolean): Any? = runBlocking {
        val loading = mutableStateOf(true)
        val dialog = mutableStateOf<StartupWebSettingsDialog?>(null)
        var next: Any? = null
        // The callback runs only when no dialog is needed; otherwise the dialog state holds the
        // result.
        requestWebSettings(::realWebSettingsLoader, isBeta, loading, dialog) { next = "next" }
        assertEquals(false, loading.value)
        next ?: dialog.value
    }

    @Test
    fun eachServerAnswerMapsToItsDialog() {
        // The setting that points the app at the settings server.
        runBlocking { AgenticRepositories.writeJson("app.web_settings", """{"base_url":"${server.baseUrl}"}""") }
        // A minimum version of "1.0.0" lets the app through; "1.2" is refused below.
        server.publish("stable", """{"is_beta":false,"min_app_version":"1.0.0"}""")
        server.publish("beta", """{"is_beta":true}""")
        assertEquals("next", check(false))
        assertEquals(StartupWebSettingsDialog.Beta, check(true))
        server.publish("stable", """{"min_app_version":"1.2"}""")
        assertEquals(StartupWebSettingsDialog.UnsupportedVersion, check(false))
        // An unknown schema version, a body that is not JSON, and HTTP 503 all become FetchFailed.
        // Only an unreachable server gives NetworkError.
        server.publish("stable", """{"schema_version":2}""")
        assertEquals(StartupWebSettingsDialog.FetchFailed, check(false))
        server.publish("stable", "<html>")
        assertEquals(StartupWebSettingsDialog.FetchFailed, check(false))
        server.status = 503
        assertEquals(StartupWebSettingsDialog.FetchFailed, check(false))
        server.close()
        assertEquals(StartupWebSettingsDialog.NetworkError, check(false))
    }
}
