package com.elsalix.nexus.agentic.app

import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.elsalix.nexus.agentic.app.conversation.ConversationRepo
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection
import com.elsalix.nexus.agentic.app.ui.nexus.model.HomeChatViewModel
import unnamed.ConversationHistoryPage
import unnamed.HomeClearClick
import unnamed.NexusViewModel
import unnamed.NexusViewModelFactory
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.agentic.repo.AppStateSettingsStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stub.llm.StubLlmServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the program with onboarding done and the model endpoint at the stand-in LLM server, then
 * uses the home chat as a person would: an empty send, two messages, the history page (open,
 * delete), then the turn actions, a tool call, stop and a missing API key. Prints the screen
 * texts and writes target/home-*.png. Run: mvn -B -o test -Dtest=HomeChatProgramTest
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class HomeChatProgramTest {
    // The stand-in quotes the user's markdown; the reply shows it rendered (no asterisks).
    private val first = "You said \"hello there\" (2 words)."
    private val second = "You said \"and again\" (2 words). Before that you said \"hello there\"."

    private fun configure(server: StubLlmServer, key: String = "sk-home") = runBlocking {
        val files = AgenticRepositories.getContext().filesDir
        withTimeout(10_000) { while (!files.resolve("rules.execution.json").isFile) delay(20) }
        AgenticRepositories.saveLlmAccess("openai", server.url("/v1/chat/completions"), key, "stub-model")
        AgenticRepositories.updateJson("app.state") {
            AppStateSettingsStore.toJson(AppStateSettingsStore.fromJson(it).copy(onboardingCompleted = true))
        }
    }

    @Test
    fun chatThenHistory() = StubLlmServer("sk-home", chunkDelayMillis = 60).use { server ->
        configure(server)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitFor(root) { "Message Nexus" in it }

        // An empty input: the send button is disabled and nothing is sent.
        click(sendButton(root))
        waitFor(root) { true }
        assertEquals(0, server.requests.size)

        type(root, "hello **there**")
        click(sendButton(root))
        waitFor(root) { first in it && "Stop" !in it }
        report(root, "home-1")
        type(root, "and again")
        click(sendButton(root))
        waitFor(root) { second in it && "Stop" !in it }
        report(root, "home-2")
        assertEquals(4, server.requests.last().body["messages"].toString().split("\"role\"").size - 1)
        assertEquals("hello **there**", runBlocking { ConversationRepo.listConversations() }.single().title)

        // Regenerating the second reply forks the conversation before that turn and asks again.
        clickText(root, second)
        waitFor(root) { "Regenerate" in it }
        val asked = server.requests.size
        clickText(root, "Regenerate")
        // The new request is out (Stop shows from before it until the reply is stored).
        waitFor(root) { server.requests.size > asked && "Stop" !in it && second in it }
        assertEquals(2, runBlocking { ConversationRepo.listConversations() }.size)
        assertEquals(4, server.requests.last().body["messages"].toString().split("\"role\"").size - 1)

        // A new start opens the last opened conversation (app.state last_opened_conversation_id).
        val restart = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor(restart.get().window.decorView) { first in it && second in it }
        restart.pause().stop().destroy()

        // The history page (the home overflow menu's "History": a push of the page; the menu's
        // popup does not settle under Robolectric) lists the conversation.
        val pages = ViewModelProvider(activity)[NexusViewModel::class.java].pageState!!
        pages.router.push(ConversationHistoryPage, TitleDirection.Forward)
        waitFor(root) { "hello **there**" in it && "Delete" in it }
        report(root, "history")

        // A new conversation (the menu's other entry) empties home; opening the stored one from
        // the history page brings its turns back.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor(root) { "Delete" !in it }
        val home = ViewModelProvider.create(pages.backStack.first().viewModelStore, NexusViewModelFactory, CreationExtras.Empty)
            .get(HomeChatViewModel::class.java.name, HomeChatViewModel::class)
        home.sendIntent(HomeClearClick)
        waitFor(root) { first !in it }
        pages.router.push(ConversationHistoryPage, TitleDirection.Forward)
        waitFor(root) { "Delete" in it }
        clickText(root, "hello **there**")
        waitFor(root) { second in it && first in it && "Delete" !in it }
        report(root, "restored")

        // Deleting it removes it from the list and from the store.
        pages.router.push(ConversationHistoryPage, TitleDirection.Forward)
        waitFor(root) { "Delete" in it }
        clickText(root, "Delete")
        waitFor(root) { it.count { t -> t == "Delete" } == 1 }
        clickText(root, "Delete")
        waitFor(root) { "No conversations yet" in it }
        report(root, "deleted")
        assertTrue(runBlocking { ConversationRepo.listConversations() }.isEmpty())

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor(root) { "Delete" !in it && "Message Nexus" in it }
        replyActionsToolsStopAndMissingConfiguration(activity, root, server)
    }

    /**
     * The turn actions and the reply's parts on a slow server: a $ in the markdown, copy, fork, the
     * used-tools label, stop while streaming, and the banner when the API key is missing.
     */
    private fun replyActionsToolsStopAndMissingConfiguration(activity: MainActivity, root: View, server: StubLlmServer) {
        type(root, "echo bar-\$((6*7))")
        click(sendButton(root))
        val dollar = "You said \"echo bar-\$((6*7))\" (2 words)."
        waitFor(root) { dollar in it && "Stop" !in it }

        // Copy puts the reply on the clipboard; fork opens a copy of the conversation up to it.
        clickText(root, dollar)
        waitFor(root) { "Fork" in it }
        report(root, "home-actions")
        clickText(root, "Copy")
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals(dollar, clipboard.primaryClip!!.getItemAt(0).text.toString())
        clickText(root, "Fork")
        waitFor(root) { runBlocking { ConversationRepo.listConversations() }.size == 2 && dollar in it }

        // A text naming an offered tool gets the tool called; the turn shows the used-tools label,
        // which unfolds the tool's row.
        type(root, "please run launch_wechat")
        click(sendButton(root))
        waitFor(root) { "Used 1 tool" in it && "Stop" !in it && it.any { t -> t.startsWith("The tool answered") } }
        clickText(root, "Used 1 tool")
        waitFor(root) { "launch_wechat" in it }
        report(root, "home-tools")

        // Stop ends the streamed reply before it is complete.
        type(root, "one two three four five six seven eight nine ten")
        click(sendButton(root))
        waitFor(root) { "Stop" in it }
        click(sendButton(root))
        waitFor(root) { "Stop" !in it }
        val texts = allTexts(root)
        assertTrue(texts.none { it.startsWith("You said \"one two") && "Before that" in it })
        report(root, "home-stopped")

        // Without an API key the reply is the configuration banner.
        configure(server, key = "")
        type(root, "hello")
        click(sendButton(root))
        waitFor(root) { "Model not set up" in it && "Stop" !in it }
        report(root, "home-error")
    }

    private fun clickText(root: View, text: String) {
        var node: SemanticsNode? = nodes(root).first {
            it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true ||
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        click(node!!)
    }

    private fun report(root: View, name: String) {
        allTexts(root).forEach { println("$name: $it") }
        writePng(root, File("target/$name.png"))
    }

    private fun type(root: View, text: String) {
        val field = nodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        waitFor(root) { text in it }
    }

    private fun sendButton(root: View): SemanticsNode {
        val field = nodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        fun clickables(n: SemanticsNode): List<SemanticsNode> =
            (if (n.config.getOrNull(SemanticsActions.OnClick) != null) listOf(n) else emptyList()) + n.children.flatMap { clickables(it) }
        return field.children.flatMap { clickables(it) }.last()
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action?.invoke()
    }

    private fun waitFor(root: View, condition: (List<String>) -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
            // Drawing runs the pending measure and layout, which brings the semantics up to date.
            root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)))
            val texts = allTexts(root)
            if (condition(texts)) return
            if (System.currentTimeMillis() > end) writePng(root, File("target/timeout.png"))
            check(System.currentTimeMillis() < end) { "timed out; screen: $texts" }
        }
    }

    private fun nodes(root: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun node(n: SemanticsNode) {
            out += n
            n.children.forEach { node(it) }
        }
        fun walk(v: View) {
            if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun allTexts(root: View): List<String> = nodes(root).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }
}
