package com.elsalix.nexus.agentic.chat

import com.elsalix.nexus.agentic.repo.AgenticRepositories
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.RuntimeEnvironment
import stub.llm.StubLlmServer
import unnamed.AssistantTurn
import unnamed.RoundCompleted
import unnamed.SessionError
import unnamed.TextUpdate
import unnamed.UserTurn

@RunWith(AppTestRunner::class)
class LLMControllerTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Points the main profile at the stand-in, once App's seeding of the settings has finished. */
    private suspend fun useEndpoint(url: String, key: String) {
        // The settings store keeps the context of the first App of this process.
        val files = AgenticRepositories.getContext().filesDir
        withTimeout(10_000) {
            while (!files.resolve("rules.execution.json").isFile) delay(20)
        }
        // Overwrites the main profile's provider, endpoint, key and model on each call.
        AgenticRepositories.saveLlmAccess("openai", url, key, "stub-model")
    }

    @Test
    fun missingKeyAsksForSettings() = runBlocking {
        // The key is a single space, which counts as missing.
        useEndpoint("http://127.0.0.1:1/v1/chat/completions", " ")
        val error = runCatching { LLMController.stream(context, "hello").toList() }.exceptionOrNull()
        assertTrue(error.toString(), error is LlmConfigRequiredException)
    }

    @Test
    fun twoMessagesStreamInOrderWithHistoryThenAWrongKeyFails() = runBlocking {
        StubLlmServer("sk-good").use { server ->
            useEndpoint(server.url("/v1/chat/completions"), "sk-good")
            // Both rounds go through the controller's shared history, so the second request
            // carries the first exchange.
            val first = LLMController.stream(context, "hello there").toList()
            val second = LLMController.stream(context, "and again").toList()
            val firstText = "You said \"hello there\" (2 words)."
            // The last TextUpdate's accumulated text equals the text of the completed round.
            assertEquals(firstText, (first.last { it is TextUpdate } as TextUpdate).accumulated)
            assertEquals(RoundCompleted(firstText), first.last())
            // The stand-in quotes the earlier user message only if the history carried it.
            val secondText = "You said \"and again\" (2 words). Before that you said \"hello there\"."
            assertEquals(RoundCompleted(secondText), second.last())
            assertEquals(
                listOf(UserTurn("hello there"), AssistantTurn(firstText, null, null, emptyList()), UserTurn("and again"), AssistantTurn(secondText, null, null, emptyList())),
                LLMController.getHistory(),
            )
            val body = server.requests.last().body
            val messages = body["messages"]!!.jsonArray
            // The system prompt, "hello there", the first reply and "and again" make 4 messages.
            assertEquals(4, messages.size)
            val system = messages[0].jsonObject["content"]!!.jsonPrimitive.content
            assertTrue(system, system.startsWith("# System Prompt"))
            // The seeded custom tool is offered and named in the prompt.
            assertTrue(system.contains("<custom_tools>\n- launch_wechat\n</custom_tools>"))
            // With the terminal builtins App registers.
            assertEquals(listOf("launch_app", "ssh_terminal", "terminal", "launch_wechat"), body["tools"]!!.jsonArray.map { it.jsonObject["function"]!!.jsonObject["name"]!!.jsonPrimitive.content })

            // A wrong key: the stand-in answers 401, which ends the round as a session error.
            useEndpoint(server.url("/v1/chat/completions"), "sk-wrong")
            // The failed round emits only the error, so single() holds.
            val error = LLMController.stream(context, "hello").toList().single() as SessionError
            assertEquals("request", error.stage)
            assertTrue(error.message, error.message.startsWith("HTTP 401 Unauthorized, body={\"error\":{\"message\":\"Incorrect API key provided\""))
        }
    }
}
