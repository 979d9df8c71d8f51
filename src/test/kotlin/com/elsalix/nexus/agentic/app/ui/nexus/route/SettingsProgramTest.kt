package com.elsalix.nexus.agentic.app.ui.nexus.route

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection
import unnamed.NexusViewModel
import unnamed.SettingsProviderPickPage
import com.elsalix.nexus.agentic.app.MainActivity
import com.elsalix.nexus.agentic.app.ScreenDriver
import com.elsalix.nexus.agentic.app.writePng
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
import stub.llm.StubLlmServer
import java.io.File
import unnamed.WindowBoundsProvider

/**
 * Starts the program with onboarding done, opens Settings from the home menu, changes the model
 * configuration and chats with it. Prints the screen texts and writes target/settings-*.png.
 * Run: mvn -B -o test -Dtest=SettingsProgramTest
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class SettingsProgramTest {
    private lateinit var root: View
    private val groups = listOf("Model configuration", "Memory", "Built-in tools", "Skills", "Custom shell tools",
        "MCP servers", "Takeover", "Execution rules", "About")

    @Test
    fun modelConfiguration() = StubLlmServer("sk-settings").use { server ->
        runBlocking {
            val files = AgenticRepositories.getContext().filesDir
            withTimeout(10_000) { while (!files.resolve("rules.execution.json").isFile) delay(20) }
            AgenticRepositories.saveLlmAccess("openai", server.url("/v1/chat/completions"), "sk-settings", "stub-model")
            AgenticRepositories.updateJson("app.state") {
                WindowBoundsProvider.encodeAppState(WindowBoundsProvider.decodeAppState(it).copy(onboardingCompleted = true))
            }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        root = activity.window.decorView
        waitFor { "Message Nexus" in it }

        // Settings, as the home overflow menu's item pushes it (the menu's popup does not settle
        // under Robolectric).
        ViewModelProvider(activity)[NexusViewModel::class.java].pageState!!.router.push(SettingsRootPage, TitleDirection.Forward)
        waitFor { groups.all { g -> g in it } }
        report("settings-root")
        assertTrue(listOf("Model", "Tools", "Rules", "App").all { it in allTexts() })

        // A group page hands its navigation callback to the group's content: a custom tool's row
        // opens the tool's page.
        clickText("Custom shell tools")
        waitFor { "launch_wechat" in it }
        clickText("launch_wechat")
        waitFor { "Command" in it }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { "launch_wechat" in it && "Command" !in it }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { groups.all { g -> g in it } }

        // The model configuration shows the saved provider, model and key; Save waits for a change.
        clickText("Model configuration")
        waitFor { "System prompt" in it && "Tools" !in it }
        ScreenDriver.field(root, "Model")
        waitFor { "stub-model" in it }
        assertTrue("OpenAI" in allTexts())
        ScreenDriver.field(root, "API key")
        clickText("Show")
        waitFor { "sk-settings" in it }
        assertFalse(saveEnabled())
        type("Model", "stub-model-2")
        type("System prompt", "Answer in one short line.")
        report("settings-model")
        assertTrue(saveEnabled())
        click(tagged("configure-save"))
        waitFor { groups.all { g -> g in it } }
        val saved = runBlocking { AgenticRepositories.readJson("agent.main.config") }
        assertTrue(saved, "stub-model-2" in saved && "Answer in one short line." in saved)

        // An invalid proxy shows its error and saves nothing.
        clickText("Model configuration")
        waitFor { "System prompt" in it && "Tools" !in it }
        ScreenDriver.field(root, "Model")
        waitFor { "stub-model-2" in it }
        type("Proxy", "not a proxy")
        click(tagged("configure-save"))
        waitFor { "Enter a proxy URL such as http://host:port" in it }
        report("settings-proxy")
        assertEquals(saved, runBlocking { AgenticRepositories.readJson("agent.main.config") })

        // Switch provider (the page's menu item pushes the provider pick page): picking another
        // provider opens its settings configure page.
        val pages = ViewModelProvider(activity)[NexusViewModel::class.java].pageState!!
        pages.router.push(SettingsProviderPickPage.INSTANCE, TitleDirection.Forward)
        waitFor { "Choose a provider" in it }
        click(nodes().first { (it.config.getOrNull(SemanticsProperties.TestTag) ?: "").let { t -> t.startsWith("provider-") && t != "provider-openai" } })
        waitFor { "System prompt" in it && "OpenAI" !in it }
        // Its page starts from that provider's defaults, not from the model saved for OpenAI.
        ScreenDriver.field(root, "Model")
        waitFor { "deepseek-chat" in it }
        assertFalse("stub-model-2" in allTexts())
        report("settings-switch")
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { "Choose a provider" in it }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { "OpenAI" in it && "System prompt" in it }

        // Back leads to the root, then home; the next message goes out with the new model and prompt.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { groups.all { g -> g in it } }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { "Message Nexus" in it }
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("hi"))
        waitFor { "hi" in it }
        fun clickables(n: SemanticsNode): List<SemanticsNode> =
            (if (n.config.getOrNull(SemanticsActions.OnClick) != null) listOf(n) else emptyList()) + n.children.flatMap { clickables(it) }
        click(field.children.flatMap { clickables(it) }.last())
        waitFor { server.requests.isNotEmpty() && "Stop" !in it }
        val body = server.requests.last().body
        assertEquals("\"stub-model-2\"", body["model"].toString())
        assertTrue(body["messages"].toString(), "Answer in one short line." in body["messages"].toString())
        report("settings-home")
    }

    private fun saveEnabled() = tagged("configure-save").config.getOrNull(SemanticsProperties.Disabled) == null

    private fun tagged(tag: String) = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun type(label: String, text: String) {
        val field = ScreenDriver.field(root, label)
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        waitFor { text in it }
    }

    private fun clickText(text: String) {
        val node = nodes().last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        click(generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: node)
    }

    private fun click(node: SemanticsNode) = ScreenDriver.tap(root, node)

    private fun report(name: String) {
        allTexts().forEach { println("$name: $it") }
        writePng(root, File("target/$name.png"))
    }

    private fun waitFor(condition: (List<String>) -> Boolean) = ScreenDriver.waitFor(root, condition = condition)

    private fun nodes(): List<SemanticsNode> = ScreenDriver.nodes(root)

    private fun allTexts(): List<String> = ScreenDriver.allTexts(root)
}
