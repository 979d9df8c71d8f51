package com.elsalix.nexus.agentic.app

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection
import com.elsalix.nexus.agentic.app.ui.nexus.route.SettingsRootPage
import com.elsalix.nexus.agentic.chat.LLMController
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeTakeoverTarget
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.toList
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stub.llm.StubLlmServer
import unnamed.NexusViewModel
import unnamed.SettingsCodec
import java.io.File
import com.elsalix.nexus.agentic.app.ScreenDriver.allTexts
import com.elsalix.nexus.agentic.app.ScreenDriver.nodes
import com.elsalix.nexus.agentic.app.ScreenDriver.waitFor
import unnamed.WindowBoundsProvider

/**
 * Starts the program with onboarding done and uses the skills and takeover settings as a person
 * would: a folder imported through the document tree picker (answered from a test documents
 * provider), its SKILL.md edited, switched, sent to the chat and deleted; a takeover rule made,
 * switched and deleted. Prints the screen texts and writes target/skills-*.png, target/takeover-*.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class SkillsTakeoverProgramTest {
    private lateinit var activity: MainActivity

    @Test
    fun skillsAndTakeover() = StubLlmServer("sk-skills").use { server ->
        val files = runBlocking { AgenticRepositories.getContext().filesDir }
        runBlocking {
            // Setting writes wait until rules.execution.json is on disk, polled every 20 ms. After
            // 10 s withTimeout throws and the test fails.
            withTimeout(10_000) { while (!files.resolve("rules.execution.json").isFile) delay(20) }
            AgenticRepositories.saveLlmAccess("openai", server.url("/v1/chat/completions"), "sk-skills", "stub-model")
            // Onboarding marked done so the start lands on the home page; the wait for "Message
            // Nexus" depends on it.
            AgenticRepositories.updateJson("app.state") {
                WindowBoundsProvider.encodeAppState(WindowBoundsProvider.decodeAppState(it).copy(onboardingCompleted = true))
            }
        }
        // The folders the picker offers: one skill with a companion file, one without SKILL.md.
        val docs = File(files.parentFile, "picker")
        File(docs, "weather/scripts").mkdirs()
        File(docs, "weather/SKILL.md").writeText("---\nname: Weather\ndescription: Forecasts\n---\nCall the forecast.")
        File(docs, "weather/scripts/run.sh").writeText("echo sunny")
        File(docs, "notes").mkdirs()
        File(docs, "notes/readme.txt").writeText("no skill here")
        // Registration lets FolderDocumentsProvider.treeUri(name) resolve to these folders when
        // the picker result is delivered.
        FolderDocumentsProvider.register(docs)

        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitFor { "Message Nexus" in it }
        // The settings root is pushed straight onto the router. The !! fails the test if the view
        // model has no page state yet.
        val pages = ViewModelProvider(activity)[NexusViewModel::class.java].pageState!!
        pages.router.push(SettingsRootPage, TitleDirection.Forward)
        waitFor { "Skills" in it }
        clickText("Skills")
        waitFor { "Import folder" in it }

        pickFolder("weather")
        waitFor { "Weather" in it && "Forecasts" in it }
        // The import copies the folder under files/skills/<folder name> with its subfolders, as
        // the run.sh read shows.
        val skill = File(files, "skills/weather")
        assertEquals("echo sunny", File(skill, "scripts/run.sh").readText())
        report(root, "skills-list")

        // The same folder again asks before it overwrites.
        File(docs, "weather/SKILL.md").writeText("---\nname: Weather\ndescription: Forecasts, again\n---\nCall the forecast.")
        pickFolder("weather")
        waitFor { "Skill exists" in it }
        report(root, "skills-conflict")
        // Cancel drops the import and its copy in the cache; the skill stays as it was.
        clickText("Cancel")
        waitFor { "Skill exists" !in it && "Forecasts" in it }
        assertFalse(File(activity.cacheDir, "weather").exists())
        pickFolder("weather")
        waitFor { "Skill exists" in it }
        clickText("Overwrite")
        waitFor { "Forecasts, again" in it }

        pickFolder("notes")
        waitFor { ShadowToast.getTextOfLatestToast() == "The folder has no SKILL.md" }
        assertFalse(File(files, "skills/notes").exists())

        // The skill's page shows its SKILL.md; an edit is saved and read back.
        clickText("Weather")
        waitFor { "Call the forecast." in ScreenDriver.field(root, "SKILL.md").config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty() }
        type("SKILL.md", "---\nname: Weather\ndescription: Forecasts\n---\nEdited.")
        report(root, "skills-page")
        click(tagged("settings-save"))
        waitFor { File(skill, "SKILL.md").readText().endsWith("Edited.") }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { "Import folder" in it }

        // Switched off it stays out of the chat's prompt; switched on it is in the next request.
        toggle("skill.0", false)
        waitFor { runBlocking { AgenticRepositories.ruleStore.listSkills() }.single().enabled.not() }
        assertFalse(systemPrompt(server).contains("<id>weather</id>"))
        toggle("skill.0", true)
        waitFor { runBlocking { AgenticRepositories.ruleStore.listSkills() }.single().enabled }
        // The prompt carries each skill's fields on separate lines, indented by four spaces, in
        // this order.
        assertTrue(systemPrompt(server).contains("<id>weather</id>\n    <name>Weather</name>\n    <description>Forecasts</description>"))

        // Deleting asks first, then removes the skill and its files.
        clickText("Weather")
        waitFor { "Delete" in it }
        click(tagged("settings-delete"))
        waitFor { "Delete skill" in it }
        report(root, "skills-delete")
        clickText("Delete")
        waitFor { "Import folder" in it && "Weather" !in it }
        assertFalse(skill.exists())

        // Takeover: a new rule with no name, then no pattern, shows each error.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { "Takeover" in it }
        clickText("Takeover")
        waitFor { "New rule" in it }
        clickText("New rule")
        waitFor { "Patterns" in it }
        click(tagged("settings-save"))
        waitFor { "Enter a name" in it }
        type("Name", "Weather")
        click(tagged("settings-save"))
        waitFor { "Enter at least one pattern" in it }
        // The error opens the patterns field by itself.
        fun patternsTitle() = nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Patterns" } == true }
        // The patterns field counts as opened once an editable node sits below the last "Patterns"
        // text.
        waitFor { nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null && it.positionInWindow.y > patternsTitle().positionInWindow.y } }
        report(root, "takeover-errors")
        // One pattern per line: the two lines are stored as two patterns and listed as "weather,
        // forecast".
        type("Patterns", "weather\nforecast")
        click(tagged("settings-save"))
        waitFor { "New rule" in it && "weather, forecast" in it }
        report(root, "takeover-list")
        assertEquals(listOf("weather", "forecast"), stored().rules.single().patterns)

        toggle("takeover.rule.0", false)
        waitFor { !stored().rules.single().enabled }
        toggle("takeover.rule.0", true)
        waitFor { stored().rules.single().enabled }
        val defaultTarget = stored().defaultTarget
        // Flips the default whichever it is, taking the switch to read On exactly when the default
        // is NEXUS. Otherwise no click happens and the wait below times out.
        toggle("takeover.default", defaultTarget != RuntimeTakeoverTarget.NEXUS)
        waitFor { stored().defaultTarget != defaultTarget }

        clickText("Weather")
        waitFor { "Delete" in it }
        click(tagged("settings-delete"))
        waitFor { "Delete rule" in it }
        clickText("Delete")
        waitFor { "New rule" in it && "Weather" !in it }
        assertTrue(stored().rules.isEmpty())
        report(root, "takeover-deleted")
    }

    /**
     * Reads and parses rules.takeover afresh on each call, so waits see the stored state, not the
     * screen.
     */
    private fun stored() = runBlocking { SettingsCodec.parseTakeover(AgenticRepositories.readJson("rules.takeover")) }

    private fun systemPrompt(server: StubLlmServer): String {
        runBlocking { LLMController.stream(activity, "hello").toList() }
        // Each call sends a real chat turn. The system prompt is taken as the first message's
        // plain string content, and !! fails if either is missing.
        return server.requests.last().body["messages"]!!.jsonArray[0].jsonObject["content"]!!.jsonPrimitive.content
    }

    // The picker (ACTION_OPEN_DOCUMENT_TREE) answers with the folder's tree.
    private fun pickFolder(name: String) {
        clickText("Import folder")
        // Null, and so a failure on the next line, if the click started no activity for result.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, started.intent.action)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(FolderDocumentsProvider.treeUri(name)))
    }

    private fun toggle(tag: String, on: Boolean) {
        // The node itself plus every descendant that has a toggle state.
        fun switches(n: SemanticsNode): List<SemanticsNode> =
            (if (n.config.getOrNull(SemanticsProperties.ToggleableState) != null) listOf(n) else emptyList()) + n.children.flatMap { switches(it) }
        // single() fails if the tagged row holds no switch or more than one.
        val switch = switches(tagged(tag)).single()
        // Clicks only when the state differs, so asking for the current state does nothing.
        if ((switch.config[SemanticsProperties.ToggleableState] == ToggleableState.On) != on) click(switch)
    }

    private fun tagged(tag: String) = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun type(label: String, text: String) {
        ScreenDriver.field(activity.window.decorView, label).config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        // The typed text must then show as one screen string; multi-line text counts only if shown
        // whole.
        waitFor { text in it }
    }

    private fun clickText(text: String) {
        // The last match is used, so where a label shows twice, as with Delete on the page and in
        // its dialog, the later node in nodes() order is pressed.
        val found = nodes().last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        var node: SemanticsNode? = found
        // Text nodes rarely carry the click; the nearest ancestor with a click action is pressed
        // instead.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // The glass rows take touches instead of a click action.
        if (node != null) click(node) else ScreenDriver.tap(activity.window.decorView, found)
    }

    private fun click(node: SemanticsNode) {
        // A LiquidToggle takes touches instead of a click action.
        if (node.config.getOrNull(SemanticsActions.OnClick) == null) return ScreenDriver.tap(activity.window.decorView, node)
        node.config[SemanticsActions.OnClick].action?.invoke()
    }

    private fun report(root: View, name: String) {
        allTexts().forEach { println("$name: $it") }
        writePng(root, File("target/$name.png"))
    }
}
