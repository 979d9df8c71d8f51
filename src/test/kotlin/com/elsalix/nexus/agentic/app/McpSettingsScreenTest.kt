package com.elsalix.nexus.agentic.app

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.elsalix.nexus.agentic.app.ScreenDriver.clickText
import com.elsalix.nexus.agentic.app.ScreenDriver.nodes
import com.elsalix.nexus.agentic.app.ScreenDriver.report
import com.elsalix.nexus.agentic.app.ScreenDriver.waitFor
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.agentic.repo.AppStateSettingsStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stub.llm.StubLlmServer
import stub.mcp.StubMcpServer
import unnamed.McpServerEntry
import unnamed.McpServers
import unnamed.NexusViewModel
import unnamed.ServerDetailPage

/**
 * Starts the program with onboarding done and uses an MCP server's page (the page switch's
 * ServerDetailPage) as a person would: the name, URL checks, a save with one header, an edit and a
 * delete after the confirmation. Writes target/mcp-*.png. Run: mvn -B -o test -Dtest=McpSettingsScreenTest
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class McpSettingsScreenTest {
    private fun stored(): List<McpServerEntry> = runBlocking { McpServers.parse(AgenticRepositories.readJson("tools.mcp.servers")) }

    /** Types into the [index]th text field of the page (name 0, URL 1, headers 2). */
    private fun typeInto(root: View, index: Int, text: String) {
        val field = nodes(root).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        waitFor(root) { text in it }
    }

    @Test
    fun addEditDelete() = StubLlmServer("sk-mcp").use { llm ->
        StubMcpServer().use { mcp ->
            runBlocking {
                val files = AgenticRepositories.getContext().filesDir
                withTimeout(10_000) { while (!files.resolve("rules.execution.json").isFile) delay(20) }
                AgenticRepositories.saveLlmAccess("openai", llm.url("/v1/chat/completions"), "sk-mcp", "stub-model")
                AgenticRepositories.updateJson("app.state") {
                    AppStateSettingsStore.toJson(AppStateSettingsStore.fromJson(it).copy(onboardingCompleted = true))
                }
            }
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val root = activity.window.decorView
            waitFor(root) { "Message Nexus" in it }
            val router = ViewModelProvider(activity)[NexusViewModel::class.java].pageState!!.router

            // A new server: an empty name, then a taken name, then a URL without a host; nothing is saved.
            router.push(ServerDetailPage(-1, "", true), TitleDirection.Forward)
            waitFor(root) { "Headers" in it }
            clickText(root, "Save")
            waitFor(root) { "Enter a name." in it }
            typeInto(root, 0, "stub-mcp")
            typeInto(root, 1, mcp.url())
            typeInto(root, 2, "Authorization: Bearer t1")
            report(root, "mcp-new")
            clickText(root, "Save")
            waitFor(root) { "Headers" !in it }
            assertEquals(listOf(McpServerEntry("stub-mcp", mcp.url(), true, mapOf("Authorization" to "Bearer t1"))), stored())

            router.push(ServerDetailPage(-1, "", true), TitleDirection.Forward)
            waitFor(root) { "Headers" in it && "stub-mcp" !in it }
            typeInto(root, 0, "stub-mcp")
            clickText(root, "Save")
            waitFor(root) { "A server with this name already exists." in it }
            typeInto(root, 0, "other")
            typeInto(root, 1, "example")
            clickText(root, "Save")
            waitFor(root) { "The URL needs a scheme and a host, e.g. https://host/mcp." in it }
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor(root) { "Headers" !in it }
            assertEquals(1, stored().size)

            // The saved server's page shows its values; a changed header is saved.
            router.push(ServerDetailPage(0, "stub-mcp", false), TitleDirection.Forward)
            waitFor(root) { mcp.url() in it && "Authorization: Bearer t1" in it }
            typeInto(root, 2, "Authorization: Bearer t2")
            clickText(root, "Save")
            waitFor(root) { "Headers" !in it }
            assertEquals(mapOf("Authorization" to "Bearer t2"), stored().single().headers)

            // Delete asks first; confirmed, the server is gone.
            router.push(ServerDetailPage(0, "stub-mcp", false), TitleDirection.Forward)
            waitFor(root) { "Authorization: Bearer t2" in it }
            clickText(root, "Delete")
            waitFor(root) { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            waitFor(dialog) { "Delete the MCP server \"stub-mcp\"?" in it }
            report(dialog, "mcp-delete")
            clickText(dialog, "Delete")
            waitFor(root) { "Headers" !in it }
            assertEquals(emptyList<McpServerEntry>(), stored())
        }
    }
}
