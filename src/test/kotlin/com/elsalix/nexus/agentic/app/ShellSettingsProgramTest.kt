package com.elsalix.nexus.agentic.app

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection
import com.elsalix.nexus.agentic.app.ui.nexus.nav.NexusSettingsGroup
import com.elsalix.nexus.agentic.app.ui.nexus.route.SettingsGroupPage
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.llm.StubLlmServer
import unnamed.MiscUtils
import unnamed.NexusViewModel
import unnamed.RuleDto
import unnamed.SettingsCodec
import kotlin.io.path.createTempDirectory
import com.elsalix.nexus.agentic.app.ScreenDriver.allTexts
import com.elsalix.nexus.agentic.app.ScreenDriver.nodes
import com.elsalix.nexus.agentic.app.ScreenDriver.waitFor
import unnamed.ToolRecord
import unnamed.WindowBoundsProvider

/**
 * Custom shell tools and execution rules, used from the settings the way a person would, with
 * the chat pointed at the stand-in LLM server. Writes target/shell-*.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class ShellSettingsProgramTest {
    private lateinit var activity: ActivityController<MainActivity>
    /**
     * Read on each use, because the activity is built again after the last rule is deleted.
     */
    private val root: View get() = activity.get().window.decorView

    private fun start(server: StubLlmServer) {
        runBlocking {
            val files = AgenticRepositories.getContext().filesDir
            withTimeout(10_000) { while (!files.resolve("rules.execution.json").isFile) delay(20) }
            AgenticRepositories.saveLlmAccess("openai", server.url("/v1/chat/completions"), "sk-shell", "stub-model")
            AgenticRepositories.updateJson("app.state") {
                WindowBoundsProvider.encodeAppState(WindowBoundsProvider.decodeAppState(it).copy(onboardingCompleted = true))
            }
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits over all windows, as the helpers below do.
        waitFor { "Message Nexus" in it }
    }

    /** The group's page (the settings root's row; the home menu's popup does not settle under Robolectric). */
    private fun openGroup(group: NexusSettingsGroup, title: String) {
        ViewModelProvider(activity.get())[NexusViewModel::class.java].pageState!!.router.push(SettingsGroupPage(group), TitleDirection.Forward)
        waitFor { title in it }
    }

    private fun back(until: String) {
        activity.get().onBackPressedDispatcher.onBackPressed()
        waitFor { until in it }
    }

    private fun chat(server: StubLlmServer, text: String): String {
        // A reply counts only after a request beyond this count, so an answer already on the
        // screen does not end the wait.
        val count = server.requests.size
        ScreenDriver.type(root, text)
        ScreenDriver.click(ScreenDriver.sendButton(root))
        // "Stop" gone means the turn is over.
        waitFor(30_000) { server.requests.size > count && it.any { t -> t.startsWith("The tool answered:") || t.startsWith("You said") } && "Stop" !in it }
        // The last matching text is the newest reply.
        return ScreenDriver.allTexts(root).last { it.startsWith("The tool answered:") || it.startsWith("You said") }
    }

    /**
     * The function names offered in the "tools" array of the newest request.
     */
    private fun offered(server: StubLlmServer) =
        server.requests.last().body["tools"]!!.jsonArray.map { it.jsonObject["function"]!!.jsonObject["name"]!!.jsonPrimitive.content }

    // One start for both groups: a second test in the same process finds the settings store bound
    // to the first test's application.
    @Test
    fun customToolThenExecutionRule() = StubLlmServer("sk-shell").use { server ->
        start(server)
        customToolIsSavedRunFromChatSwitchedAndDeleted(server)
        executionRuleRefusesFromChatIsDisabledRenamedAndDeleted(server)
    }

    private fun customToolIsSavedRunFromChatSwitchedAndDeleted(server: StubLlmServer) {
        // Three lines, so wc -l prints "3 " followed by the path.
        val file = AgenticRepositories.appContext!!.filesDir.resolve("three.txt").apply { writeText("a\nb\nc\n") }
        // Taken before any save, to show the rejected saves wrote nothing.
        val before = runBlocking { AgenticRepositories.readJson("tools.custom") }
        openGroup(NexusSettingsGroup.CustomShellTools, "Add tool")
        // A listed tool shows that the list has loaded.
        waitFor { "launch_wechat" in it }
        clickText("Add tool")
        waitFor { "Command" in it }
        type("Description", "Counts the lines of a file")
        type("Command", "wc -l ${file.path}")
        ScreenDriver.click(tagged("settings-save"))
        waitFor { "Required" in it }
        assertTrue(ScreenDriver.staysOpen(root, "Name"))
        type("Name", "count_lines")
        // A command of only a space counts as empty, so one "Required" remains, the command's.
        type("Command", " ")
        ScreenDriver.click(tagged("settings-save"))
        waitFor { it.count { t -> t == "Required" } == 1 && "count_lines" in it }
        report("shell-tool-required")
        assertEquals(before, runBlocking { AgenticRepositories.readJson("tools.custom") })

        type("Command", "wc -l ${file.path}")
        ScreenDriver.click(tagged("settings-save"))
        waitFor { "count_lines" in it && "Add tool" in it }
        report("shell-tools")

        // Edited from its page, then switched off and on from the list.
        clickText("count_lines")
        waitFor { "Delete" in it }
        type("Description", "Counts lines")
        ScreenDriver.click(tagged("settings-save"))
        waitFor { "Counts lines" in it && "Add tool" in it }
        // Each tap writes the enabled flag at once, without Save.
        ScreenDriver.tap(root, switchOf("custom.tool.1"))
        waitFor { tools().single { it.name == "count_lines" }.enabled == false }
        ScreenDriver.tap(root, switchOf("custom.tool.1"))
        waitFor { tools().single { it.name == "count_lines" }.enabled }
        assertEquals("Counts lines", tools().single { it.name == "count_lines" }.description)

        back("Message Nexus")
        val reply = chat(server, "please run count_lines")
        // The reply is the failure message, so a wrong answer shows in the report.
        assertTrue(reply, "3 ${file.path}" in reply)
        report("shell-tool-chat")

        openGroup(NexusSettingsGroup.CustomShellTools, "Add tool")
        waitFor { "count_lines" in it }
        clickText("count_lines")
        waitFor { "Delete" in it }
        ScreenDriver.click(tagged("settings-delete"))
        waitFor { "Delete the tool \"count_lines\"?" in it }
        report("shell-tool-delete")
        clickText("Delete")
        waitFor { "Add tool" in it && "count_lines" !in it }
        assertFalse(tools().any { it.name == "count_lines" })
        back("Message Nexus")
        chat(server, "please run count_lines")
        // After the delete, the chat's request no longer offers the tool.
        assertFalse("count_lines" in offered(server))
    }

    private fun executionRuleRefusesFromChatIsDisabledRenamedAndDeleted(server: StubLlmServer) {
        // Where the shell tool's unprivileged user may write.
        val dir = createTempDirectory("rules").toFile().apply { setWritable(true, false); setExecutable(true, false) }
        val marker = dir.resolve("forbidden-marker")
        // The terminal call the stub server makes for this message, run as "user".
        val ask = """use terminal {"action":"open_and_exec","identity":"user","command":"touch ${marker.path}"}"""
        openGroup(NexusSettingsGroup.ExecutionRules, "Add rule")
        waitFor { "Add rule" in it }
        clickText("Add rule")
        waitFor { "Patterns" in it }
        ScreenDriver.click(tagged("settings-save"))
        waitFor { "Required" in it }
        assertTrue(ScreenDriver.staysOpen(root, "Name"))
        type("Name", "no forbidden")
        // Read as a regular expression: "d+" takes the "dd" of "forbidden-marker", so the command
        // matches.
        type("Patterns", "forbid+en")
        ScreenDriver.click(tagged("settings-save"))
        waitFor { "no forbidden" in it && "Add rule" in it }
        report("shell-rules")
        // Switched off and on from the list, the mode is written at once.
        ScreenDriver.tap(root, switchOf("execution.rule.0"))
        // The row's subtitle shows the mode, then the patterns.
        waitFor { rules().single().enabledMode == RuntimeExecutionRuleEnabledMode.Disabled && "Disabled · forbid+en" in it }
        ScreenDriver.tap(root, switchOf("execution.rule.0"))
        waitFor { rules().single().enabledMode == RuntimeExecutionRuleEnabledMode.Enabled && "Enabled · forbid+en" in it }

        back("Message Nexus")
        assertEquals("The tool answered: Error: command blocked by execution rule \"no forbidden\".", chat(server, ask))
        // The missing marker shows the command was stopped before it ran.
        assertFalse(marker.exists())

        // Disabled on the rule's page (written at once), the command runs.
        openGroup(NexusSettingsGroup.ExecutionRules, "Add rule")
        waitFor { "no forbidden" in it }
        clickText("no forbidden")
        waitFor { "Delete" in it }
        // "Disabled" is the test tag of the mode option on the rule's page.
        ScreenDriver.click(tagged("Disabled"))
        waitFor { rules().single().enabledMode == RuntimeExecutionRuleEnabledMode.Disabled }
        report("shell-rule")
        // Renamed: one entry stays.
        type("Name", "no forbidden files")
        ScreenDriver.click(tagged("settings-save"))
        waitFor { "no forbidden files" in it && "Add rule" in it }
        // Still one entry, so the rename replaced the rule instead of adding one.
        assertEquals(listOf(RuleDto("no forbidden files", "no forbidden files", RuntimeExecutionRuleEnabledMode.Disabled, listOf("forbid+en"))), rules())
        back("Message Nexus")
        // Disabled, the rule lets the command run: exit code 0 and the marker exists.
        assertTrue(chat(server, ask).contains("exit_code: 0") && marker.exists())

        // Deleting the last rule writes the explicit empty list, which a new start keeps.
        openGroup(NexusSettingsGroup.ExecutionRules, "Add rule")
        waitFor { "no forbidden files" in it }
        clickText("no forbidden files")
        waitFor { "Delete" in it }
        ScreenDriver.click(tagged("settings-delete"))
        waitFor { "Delete the rule \"no forbidden files\"?" in it }
        clickText("Delete")
        waitFor { "Add rule" in it && "no forbidden files" !in it }
        assertEquals("{\"rules\":[],\"_explicit\":true}", runBlocking { AgenticRepositories.readJson("rules.execution") })
        activity.pause().stop().destroy()
        // The new activity reads the store again, and [root] now points at its window.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { "Message Nexus" in it }
        openGroup(NexusSettingsGroup.ExecutionRules, "Add rule")
        waitFor { "Add rule" in it }
        report("shell-rules-empty")
        assertTrue(rules().isEmpty())
    }

    /**
     * Keeps only the ToolRecord entries of "tools.custom".
     */
    private fun tools() = runBlocking { MiscUtils.parseTools(MiscUtils.LIST_FACTORY, AgenticRepositories.readJson("tools.custom")).filterIsInstance<ToolRecord>() }

    private fun rules() = runBlocking { SettingsCodec.parseExecutionRules(AgenticRepositories.readJson("rules.execution")) }

    /** The switch of the row tagged [tag]. */
    private fun switchOf(tag: String) = nodes().first { n ->
        n.config.getOrNull(SemanticsProperties.ToggleableState) != null && generateSequence(n) { it.parent }
            .any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
    }

    private fun tagged(tag: String) = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun type(label: String, text: String) {
        ScreenDriver.field(root, label).config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        // Blank text cannot be found among the texts, so the wait passes at once.
        waitFor { text.isBlank() || text in it }
    }

    private fun clickText(text: String) {
        // The last match in tree order, where the text shows more than once.
        val found = nodes().last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        var node: SemanticsNode? = found
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // The glass rows take touches instead of a click action.
        ScreenDriver.tap(root, node ?: found)
    }

    private fun report(name: String) = ScreenDriver.report(root, name)
}
