package com.elsalix.nexus.agentic.app

import android.content.ClipboardManager
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.elsalix.nexus.agentic.app.ScreenDriver.allTexts
import com.elsalix.nexus.agentic.app.ScreenDriver.click
import com.elsalix.nexus.agentic.app.ScreenDriver.clickText
import com.elsalix.nexus.agentic.app.ScreenDriver.report
import com.elsalix.nexus.agentic.app.ScreenDriver.sendButton
import com.elsalix.nexus.agentic.app.ScreenDriver.type
import com.elsalix.nexus.agentic.app.ScreenDriver.waitFor
import com.elsalix.nexus.agentic.app.conversation.ConversationRepo
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection
import com.elsalix.nexus.agentic.app.ui.nexus.model.HomeChatViewModel
import unnamed.ConversationHistoryPage
import unnamed.HomeClearClick
import unnamed.NexusViewModel
import unnamed.NexusViewModelFactory
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.llm.StubLlmServer
import unnamed.WindowBoundsProvider

/**
 * Starts the program with onboarding done and the model endpoint at the stand-in LLM server, then
 * uses the home chat as a person would: an empty send, two messages, the history page (open,
 * delete), then the turn actions, a tool call, stop and a missing API key. Prints the screen
 * texts and writes target/home-*.png. Run: mvn -B -o test -Dtest=HomeChatProgramTest
 */
@RunWith(AppTestRunner::class)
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
            WindowBoundsProvider.encodeAppState(WindowBoundsProvider.decodeAppState(it).copy(onboardingCompleted = true))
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
}
