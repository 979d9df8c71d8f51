package com.elsalix.nexus.agentic.app

import com.elsalix.nexus.agentic.app.ScreenDriver.click
import com.elsalix.nexus.agentic.app.ScreenDriver.report
import com.elsalix.nexus.agentic.app.ScreenDriver.sendButton
import com.elsalix.nexus.agentic.app.ScreenDriver.type
import com.elsalix.nexus.agentic.app.ScreenDriver.waitFor
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.llm.StubLlmServer
import unnamed.WindowBoundsProvider

/**
 * A message that names the terminal tool with its JSON arguments, sent from the home page to each
 * API type of the stand-in LLM server: the tool runs the shell command and the reply shows its output.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class ToolCallChatTest {
    @Test
    fun terminalToolRunsFromTheHomePageForEachApiType() = StubLlmServer("sk-tool").use { server ->
        runBlocking {
            val files = AgenticRepositories.getContext().filesDir
            withTimeout(10_000) { while (!files.resolve("rules.execution.json").isFile) delay(20) }
            AgenticRepositories.updateJson("app.state") {
                WindowBoundsProvider.encodeAppState(WindowBoundsProvider.decodeAppState(it).copy(onboardingCompleted = true))
            }
        }
        // Each provider is paired with the path its API type is served at; deepseek's has no /v1.
        for ((provider, path) in listOf("openai" to "/v1/chat/completions", "deepseek" to "/chat/completions", "anthropic" to "/v1/messages")) {
            runBlocking { AgenticRepositories.saveLlmAccess(provider, server.url(path), "sk-tool", "stub-model") }
            // A fresh activity for each provider, destroyed at the end of the round.
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
            val root = activity.get().window.decorView
            waitFor(root) { "Message Nexus" in it }
            // The word differs per provider, so the wait matches only this round's tool output.
            val word = "hi-$provider"
            type(root, """use terminal {"action":"open_and_exec","identity":"user","command":"echo $word"}""")
            click(sendButton(root))
            waitFor(root, 30_000) { texts -> texts.any { it.startsWith("The tool answered:") && "stdout: $word" in it } }
            // The last request must have gone to this provider's path, not an earlier one's.
            assertEquals(path, server.requests.last().path)
            report(root, "tool-$provider")
            activity.pause().stop().destroy()
        }
    }
}
