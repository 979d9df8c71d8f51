package com.elsalix.nexus.agentic.chat

import android.content.ContextWrapper
import com.elsalix.nexus.agentic.repo.RepositoryHandle
import com.elsalix.nexus.agentic.runtime.settings.RuntimeSettings
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stub.llm.StubLlmServer
import unnamed.AssistantTurn
import unnamed.LlmProfile
import unnamed.RoundCompleted
import unnamed.SessionError
import unnamed.SettingsSource
import unnamed.TextUpdate
import unnamed.UserTurn

class LLMControllerTest {
    private val context = ContextWrapper(null)

    private fun useProfile(url: String, key: String) {
        RuntimeSettings.source = SettingsSource(
            RepositoryHandle(),
            mutableMapOf("main" to LlmProfile(url, key, "openai", "stub-model", "Answer briefly.", listOf(" likes tea "), "")),
        )
    }

    @Test
    fun twoMessagesStreamInOrderWithHistory() = runBlocking {
        StubLlmServer("sk-good").use { server ->
            useProfile(server.url("/v1/chat/completions"), "sk-good")
            LLMController.resetConversation()
            val first = LLMController.stream(context, "hello there").toList()
            val second = LLMController.stream(context, "and again").toList()
            val firstText = "You said \"hello there\" (2 words)."
            assertEquals(firstText, (first.last { it is TextUpdate } as TextUpdate).accumulated)
            assertEquals(RoundCompleted(firstText), first.last())
            // The stand-in quotes the earlier user message only if the history carried it.
            val secondText = "You said \"and again\" (2 words). Before that you said \"hello there\"."
            assertEquals(RoundCompleted(secondText), second.last())
            val history = LLMController.getHistory()
            assertEquals(listOf(UserTurn("hello there"), AssistantTurn(firstText), UserTurn("and again"), AssistantTurn(secondText)), history)
            val messages = server.requests.last().body["messages"]!!.jsonArray
            val system = messages[0].jsonObject["content"]!!.jsonPrimitive.content
            assertTrue(system, system.startsWith("# System Prompt\n\n## Agent Memory\n\n<memory>\n- likes tea\n</memory>"))
            assertTrue(system.endsWith("## Additional instructions\n\nAnswer briefly."))
            assertEquals(4, messages.size)
        }
    }

    @Test
    fun wrongKeySurfacesHttp401AsSessionError() = runBlocking {
        StubLlmServer("sk-good").use { server ->
            useProfile(server.url("/v1/chat/completions"), "sk-wrong")
            val events = LLMController.stream(context, "hello").toList()
            val error = events.single() as SessionError
            assertEquals("request", error.stage)
            assertTrue(error.message, error.message.startsWith("HTTP 401 Unauthorized, body={\"error\":{\"message\":\"Incorrect API key provided\""))
        }
    }
}
