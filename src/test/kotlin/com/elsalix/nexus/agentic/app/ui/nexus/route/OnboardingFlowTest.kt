package com.elsalix.nexus.agentic.app.ui.nexus.route

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.MainActivity
import com.elsalix.nexus.agentic.app.ScreenDriver
import com.elsalix.nexus.agentic.app.screenTexts
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.stub.WebSettingsServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.SettingsCodec
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingFlowTest {
    /**
     * Advances the main looper in 100 ms steps, so the default of 1500 gives 15 steps. The short
     * sleeps let work off the main thread progress between steps.
     */
    private fun idle(ms: Long = 1500) { repeat((ms / 100).toInt()) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) } }

    /**
     * A showing dialog's window comes first, so its nodes are searched before the activity's.
     */
    private fun roots(): List<View> = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView) + activity.window.decorView

    /**
     * Collects every unmerged semantics node under every Compose root in the view trees.
     */
    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun node(n: SemanticsNode) { out += n; n.children.forEach { node(it) } }
        fun walk(v: View) {
            if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots().forEach { walk(it) }
        return out
    }

    private fun texts() = roots().flatMap { screenTexts(it) }

    /**
     * A test tag match wins over a text match, so tags such as "configure-save" can name a button.
     */
    private fun find(text: String): SemanticsNode = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == text }
        ?: nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** Clicks the text's clickable, else touches the text (or the row) itself. */
    private fun click(text: String) {
        val n = find(text)
        fun clickable(m: SemanticsNode): SemanticsNode? =
            if (m.config.getOrNull(SemanticsActions.OnClick) != null) m else m.children.firstNotNullOfOrNull { clickable(it) }
        // Prefers the nearest clickable ancestor, then the first clickable descendant, else the
        // node carrying the text.
        val target = generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: clickable(n) ?: nodes().first { m -> m.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        // The owning root is matched by both id and bounds, because each root numbers its own
        // semantics nodes.
        val root = roots().first { r -> ScreenDriver.nodes(r).any { it.id == target.id && it.boundsInWindow == target.boundsInWindow } }
        ScreenDriver.tap(root, target)
        idle()
    }

    private fun type(label: String, value: String) {
        val field = ScreenDriver.field(activity.window.decorView, label)
        // Sets the text through the semantics action, so no focus or keyboard input is needed.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle(500)
    }

    private lateinit var activity: MainActivity

    @Test
    fun freshInstallGoesThroughOnboardingToHome() {
        // The settings server the app is pointed at: the stand-in on 127.0.0.1.
        val server = WebSettingsServer()
        // Written before the activity is built, so the startup check asks this server.
        runBlocking { AgenticRepositories.writeJson("app.web_settings", """{"base_url":"${server.baseUrl}"}""") }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The long idle covers App's seeding and the first screen.
        idle(8000)
        val cont = activity.getString(R.string.ui_onboard_startup_demo_button)
        // Each answer of the settings server shows its dialog on Continue.
        server.publish("stable", """{"is_beta":true}""")
        click(cont)
        idle(3000)
        assertTrue(texts().contains("Beta version"))
        click("Cancel")
        server.publish("stable", """{"min_app_version":"9.0"}""")
        click(cont)
        assertTrue(texts().contains("Update required"))
        click("Cancel")
        server.status = 500
        click(cont)
        assertTrue(texts().contains("Could not load settings"))
        // With the server closed, Retry gives a network error rather than a failed fetch.
        server.close()
        click("Retry")
        assertTrue(texts().contains("Network error"))
        click("Enter directly")

        // Provider, then configure: first without a model, which shows its error.
        click("Custom (OpenAI compatible)")
        click("Custom endpoint")
        type("Endpoint", "http://127.0.0.1:18080/v1/chat/completions")
        type("API key", "sk-test")
        // The first save has no model, so the field shows "Required" and nothing moves on.
        click("configure-save")
        assertTrue(texts().contains("Required"))
        type("Model", "test-model")
        click("configure-save")
        assertTrue(texts().contains("All set"))
        click("done-start")
        val config = runBlocking { SettingsCodec.parseLlmConfig(AgenticRepositories.readJson("agent.main.config")) }
        assertEquals("test-model", config.model)
        assertEquals("sk-test", config.apiKey)
        assertEquals("http://127.0.0.1:18080/v1/chat/completions", config.endpoint)
        assertTrue(runBlocking { AgenticRepositories.hasImportedSoul() })
        // The onboarding button is gone once onboarding is done.
        assertTrue(cont !in texts())

        // A new start opens home directly.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(8000)
        assertTrue(cont !in texts())
    }
}
