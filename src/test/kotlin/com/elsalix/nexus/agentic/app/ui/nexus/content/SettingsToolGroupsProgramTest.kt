package com.elsalix.nexus.agentic.app.ui.nexus.content

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.elsalix.nexus.agentic.app.MainActivity
import com.elsalix.nexus.agentic.app.ScreenDriver
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection
import com.elsalix.nexus.agentic.app.ui.nexus.route.SettingsRootPage
import unnamed.NexusViewModel
import com.elsalix.nexus.agentic.app.writePng
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.llm.StubLlmServer
import unnamed.SettingsCodec
import java.io.File
import com.elsalix.nexus.agentic.app.ScreenDriver.allTexts
import com.elsalix.nexus.agentic.app.ScreenDriver.nodes
import com.elsalix.nexus.agentic.app.ScreenDriver.waitFor
import unnamed.WindowBoundsProvider

/**
 * Starts the program with onboarding done and the endpoint at the stand-in LLM server, opens
 * the settings root and uses the Memory, Built-in tools and About groups as a person
 * would, then chats. Prints the screen texts and writes target/settings-tools-*.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class SettingsToolGroupsProgramTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun memoryBuiltinToolsAndAbout(): Unit = StubLlmServer("sk-groups").use { server ->
        runBlocking {
            val files = AgenticRepositories.getContext().filesDir
            withTimeout(10_000) { while (!files.resolve("rules.execution.json").isFile) delay(20) }
            AgenticRepositories.saveLlmAccess("openai", server.url("/v1/chat/completions"), "sk-groups", "stub-model")
            AgenticRepositories.updateJson("app.state") {
                WindowBoundsProvider.encodeAppState(WindowBoundsProvider.decodeAppState(it).copy(onboardingCompleted = true))
            }
        }
        var activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun back() {
            activity.get().onBackPressedDispatcher.onBackPressed()
            waitFor { true }
        }
        openGroup(activity.get(), "Memory")
        waitFor { "Add memory" in it }

        // Two entries added, the first edited; a blank edit and a blank new entry save nothing.
        fun edit(open: () -> Unit, text: String) {
            open()
            waitFor { tagged("memory.editor") != null && ("New memory" in it || "Edit memory" in it) }
            tagged("memory.editor")!!.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
            clickText("Save")
            waitFor { tagged("memory.editor") == null && "Save" !in it }
        }
        edit({ clickText("Add memory") }, "use metric units")
        edit({ clickText("Add memory") }, "answer briefly")
        waitFor { "answer briefly" in it }
        edit({ clickText("use metric units") }, "use SI units")
        edit({ clickText("answer briefly") }, "   ")
        edit({ clickText("Add memory") }, "")
        waitFor { "use SI units" in it && "answer briefly" in it }
        report("settings-tools-memory")
        assertEquals(listOf("use SI units", "answer briefly"), stored())
        // The second is deleted after its confirmation; a cancelled one keeps it. A row is deleted
        // by swiping it aside.
        swipe("answer briefly")
        waitFor { "Delete this memory?" in it }
        clickText("Cancel")
        waitFor { "Delete this memory?" !in it }
        swipe("answer briefly")
        waitFor { "Delete this memory?" in it }
        report("settings-tools-memory-delete")
        clickText("Delete")
        waitFor { "answer briefly" !in it }
        assertEquals(listOf("use SI units"), stored())
        // The delete ends the page's busy state: Add memory takes clicks again.
        val add = nodes().last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Add memory" } == true }
        assertFalse(generateSequence(add) { it.parent }.any { SemanticsProperties.Disabled in it.config })

        // Built-in tools: every registered tool; the terminal switched off stays off after a new start.
        back()
        openGroup(activity.get(), "Built-in tools", home = false)
        waitFor { listOf("terminal", "ssh_terminal", "launch_app").all { t -> t in it } }
        click(switchOf("builtin.tool.terminal"))
        waitFor { switchOf("builtin.tool.terminal").config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.Off }
        report("settings-tools-builtin")
        activity.pause().stop().destroy()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        openGroup(activity.get(), "Built-in tools")
        waitFor { "launch_app" in it }
        assertEquals(ToggleableState.Off, switchOf("builtin.tool.terminal").config.getOrNull(SemanticsProperties.ToggleableState))
        assertEquals(ToggleableState.On, switchOf("builtin.tool.launch_app").config.getOrNull(SemanticsProperties.ToggleableState))

        // About: the rows and the version; a row with something to open starts it, one without does nothing.
        back()
        openGroup(activity.get(), "About", home = false)
        waitFor { listOf("Author homepage", "GitHub", "Telegram", "Bug report", "Version", "1.0.1").all { t -> t in it } }
        report("settings-tools-about")
        clickText("GitHub")
        waitFor { true }
        assertNull(shadowOf(app).nextStartedActivity)
        clickText("Bug report")
        waitFor { true }
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("[Bug] ", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("App version: 1.0.1\n\n", sent.getStringExtra(Intent.EXTRA_TEXT))

        // Home: the next request carries the memory and leaves the terminal tool out.
        back()
        back()
        waitFor { "Message Nexus" in it }
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("hello"))
        waitFor { "hello" in it }
        fun clickables(n: SemanticsNode): List<SemanticsNode> =
            (if (n.config.getOrNull(SemanticsActions.OnClick) != null) listOf(n) else emptyList()) + n.children.flatMap { clickables(it) }
        click(field.children.flatMap { clickables(it) }.last())
        waitFor { server.requests.isNotEmpty() && "Stop" !in it }
        val body = server.requests.last().body
        val system = body["messages"]!!.jsonArray[0].jsonObject["content"]!!.jsonPrimitive.content
        assertTrue(system, "<memory>\n- use SI units\n</memory>" in system)
        assertEquals(listOf("launch_app", "ssh_terminal", "launch_wechat"),
            body["tools"]!!.jsonArray.map { it.jsonObject["function"]!!.jsonObject["name"]!!.jsonPrimitive.content })
        activity.pause().stop().destroy()
    }

    private fun stored() = runBlocking { SettingsCodec.parseMemories(AgenticRepositories.readJson("agent.main.memory")) }

    /** The settings root (the home menu's Settings item pushes it), then the group. */
    private fun openGroup(activity: MainActivity, name: String, home: Boolean = true) {
        if (home) {
            waitFor { "Message Nexus" in it }
            ViewModelProvider(activity)[NexusViewModel::class.java].pageState!!.router.push(SettingsRootPage, TitleDirection.Forward)
        }
        waitFor { name in it }
        clickText(name)
    }

    private fun switchOf(tag: String): SemanticsNode {
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.ToggleableState) != null) n else n.children.firstNotNullOfOrNull { find(it) }
        return find(tagged(tag)!!)!!
    }

    private fun tagged(tag: String) = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    // The last node showing [text], or the one at [index] among them.
    private fun clickText(text: String, index: Int = -1) {
        val showing = nodes().filter { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        val found = if (index < 0) showing.last() else showing[index]
        var node: SemanticsNode? = found
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        click(node ?: found)
    }

    // A touch on the row showing [text] that drags it leftwards by twice its height, and lets go.
    private fun swipe(text: String) {
        val root = ScreenDriver.windows().last()
        val node = nodes().last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        val centre = ScreenDriver.centreOf(node)
        val at = IntArray(2).also { root.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        val step = node.parent!!.size.height / 4f
        for (i in 0..9) {
            val action = when (i) {
                0 -> android.view.MotionEvent.ACTION_DOWN
                9 -> android.view.MotionEvent.ACTION_UP
                else -> android.view.MotionEvent.ACTION_MOVE
            }
            val x = centre.x - at[0] - step * minOf(i, 8)
            val event = android.view.MotionEvent.obtain(time, time + i * 16L, action, x, centre.y - at[1], 0)
            root.dispatchTouchEvent(event)
            event.recycle()
            waitFor { true }
        }
    }

    // The glass rows and their toggles take touches instead of a click action.
    private fun click(node: SemanticsNode) = ScreenDriver.tap(ScreenDriver.windows().last(), node)

    private fun report(name: String) {
        allTexts().forEach { println("$name: $it") }
        writePng(ScreenDriver.windows().last(), File("target/$name.png"))
    }
}
