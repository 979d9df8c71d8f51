package com.elsalix.nexus.agentic.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.elsalix.nexus.agentic.app.ScreenDriver.allTexts
import com.elsalix.nexus.agentic.app.ScreenDriver.click
import com.elsalix.nexus.agentic.app.ScreenDriver.field
import com.elsalix.nexus.agentic.app.ScreenDriver.tap
import com.elsalix.nexus.agentic.app.ScreenDriver.clickText
import com.elsalix.nexus.agentic.app.ScreenDriver.nodes
import com.elsalix.nexus.agentic.app.ScreenDriver.report
import com.elsalix.nexus.agentic.app.ScreenDriver.waitFor
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection
import com.elsalix.nexus.agentic.app.ui.nexus.route.SettingsRootPage
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stub.llm.StubLlmServer
import stub.mcp.StubMcpServer
import unnamed.McpServerEntry
import unnamed.McpServers
import unnamed.NexusViewModel
import unnamed.WindowBoundsProvider

/**
 * Starts the program with onboarding done and uses the MCP servers group from the settings root as a
 * person would: the name and URL checks, a save with one header, the list, an edit, the switch and a
 * delete after the confirmation. Writes target/mcp-*.png. Run: mvn -B -o test -Dtest=McpSettingsScreenTest
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class McpSettingsScreenTest {
    /**
     * The servers as the program stored them, read back from "tools.mcp.servers".
     */
    private fun stored(): List<McpServerEntry> = runBlocking { McpServers.parse(AgenticRepositories.readJson("tools.mcp.servers")) }

    /**
     * The first node carrying [tag]; throws when none is on the screen.
     */
    private fun tagged(root: View, tag: String) = nodes(root).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Types into the field labelled [label]. */
    private fun type(root: View, label: String, text: String) {
        // Sets the text through the semantics action, then waits until the new text shows.
        field(root, label).config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        waitFor(root) { text in it }
    }

    /** The text in the field labelled [label]. */
    private fun value(root: View, label: String) = field(root, label).config.getOrNull(SemanticsProperties.EditableText)?.text

    /** Taps the row showing [text] (the glass rows take touches). */
    private fun tapText(root: View, text: String) =
        tap(root, nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true })

    /** The top bar's right button: the list page's create action ("Add server"). */
    private fun rightButton(root: View) =
        nodes(root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.maxBy { it.boundsInRoot.right - it.boundsInRoot.top }

    private fun clickCreate(root: View) = click(rightButton(root))

    /** Whether the right button draws the plus (its left arm, 5 of the icon's 24 units left of the centre), not the menu's three dots. */
    private fun showsPlus(root: View): Boolean {
        val centre = ScreenDriver.centreOf(rightButton(root))
        // One icon unit in pixels for a 20 dp icon drawn from 24 units; at density 2 a unit is
        // about 1.67 px, so the probes lie about 8 and 17 px left of the centre.
        val unit = 20f / 24 * root.resources.displayMetrics.density
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // The plus's arm makes the two probes differ; with the menu's dots both fall on the
        // background and match.
        return screen.getPixel((centre.x - 5 * unit).toInt(), centre.y.toInt()) != screen.getPixel((centre.x - 10 * unit).toInt(), centre.y.toInt())
    }

    @Test
    fun addEditDelete() = StubLlmServer("sk-mcp").use { llm ->
        StubMcpServer().use { mcp ->
            runBlocking {
                val files = AgenticRepositories.getContext().filesDir
                withTimeout(10_000) { while (!files.resolve("rules.execution.json").isFile) delay(20) }
                AgenticRepositories.saveLlmAccess("openai", llm.url("/v1/chat/completions"), "sk-mcp", "stub-model")
                AgenticRepositories.updateJson("app.state") {
                    WindowBoundsProvider.encodeAppState(WindowBoundsProvider.decodeAppState(it).copy(onboardingCompleted = true))
                }
            }
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val root = activity.window.decorView
            waitFor(root) { "Message Nexus" in it }
            // On the home page the right button is the menu.
            assertFalse(showsPlus(root))
            // Goes to the settings root by pushing its page directly.
            ViewModelProvider(activity)[NexusViewModel::class.java].pageState!!.router.push(SettingsRootPage, TitleDirection.Forward)
            waitFor(root) { "MCP servers" in it }
            tapText(root, "MCP servers")
            // The plus shows only once the empty list page is up.
            waitFor(root) { "No MCP servers yet. Add one with the button above." in it && showsPlus(root) }

            // A new server (one Save): an empty name, an empty URL that opens its row, then a taken
            // name, then a URL without a host; nothing is saved.
            clickCreate(root)
            waitFor(root) { "Headers" in it }
            // The new-server page has exactly one Save.
            assertEquals(1, allTexts(root).count { it == "Save" })
            click(tagged(root, "settings-save"))
            waitFor(root) { "Enter a name." in it }
            type(root, "Name", "stub-mcp")
            click(tagged(root, "settings-save"))
            waitFor(root) { "Enter a name." !in it && "Enter a URL." in it }
            // After the empty-URL error, the URL row opened by the save must not close again.
            assertTrue(ScreenDriver.staysOpen(root, "URL"))
            type(root, "URL", mcp.url())
            type(root, "Headers", "Authorization: Bearer t1")
            report(root, "mcp-new")
            click(tagged(root, "settings-save"))
            // The page is closed once "Headers" is gone.
            waitFor(root) { "stub-mcp" in it && "Headers" !in it }
            report(root, "mcp-list")
            // The header line is stored split at ": " into a map, and a new server is stored
            // enabled.
            assertEquals(listOf(McpServerEntry("stub-mcp", mcp.url(), true, mapOf("Authorization" to "Bearer t1"))), stored())

            clickCreate(root)
            waitFor(root) { "Headers" in it }
            type(root, "Name", "stub-mcp")
            click(tagged(root, "settings-save"))
            waitFor(root) { "A server with this name already exists." in it }
            type(root, "Name", "other")
            type(root, "URL", "example")
            click(tagged(root, "settings-save"))
            waitFor(root) { "The URL needs a scheme and a host, e.g. https://host/mcp." in it }
            // Back leaves the page without saving "other".
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor(root) { "Headers" !in it }
            assertEquals(1, stored().size)

            // The listed server opens with its values; a changed header is saved; its switch saves at once.
            tapText(root, "stub-mcp")
            waitFor(root) { "Delete" in it }
            // The fields fill after the page shows, so the test waits for their values.
            waitFor(root) { value(root, "URL") == mcp.url() && value(root, "Headers") == "Authorization: Bearer t1" }
            type(root, "Headers", "Authorization: Bearer t2")
            click(tagged(root, "settings-save"))
            waitFor(root) { "Headers" !in it }
            assertEquals(mapOf("Authorization" to "Bearer t2"), stored().single().headers)
            // Collects every toggleable node under [n], depth first.
            fun switches(n: SemanticsNode): List<SemanticsNode> =
                listOf(n).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } + n.children.flatMap { switches(it) }
            // The list holds one server, so exactly one switch.
            tap(root, switches(nodes(root).first()).single())
            waitFor(root) { !stored().single().enabled }

            // Delete asks first; confirmed, the server is gone from the store and the list.
            tapText(root, "stub-mcp")
            waitFor(root) { "Delete" in it }
            waitFor(root) { value(root, "Headers") == "Authorization: Bearer t2" }
            click(tagged(root, "settings-delete"))
            // The confirmation is its own window, so it is waited on and read from its decor view.
            waitFor(root) { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            waitFor(dialog) { "Delete the MCP server \"stub-mcp\"?" in it }
            report(dialog, "mcp-delete")
            clickText(dialog, "Delete")
            waitFor(root) { "No MCP servers yet. Add one with the button above." in it }
            assertEquals(emptyList<McpServerEntry>(), stored())
            // Back home, the right button shows the menu again.
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor(root) { "MCP servers" in it }
            activity.onBackPressedDispatcher.onBackPressed()
            // The menu shows again instead of the plus.
            waitFor(root) { "Message Nexus" in it && !showsPlus(root) }
        }
    }
}
