package com.elsalix.s3ss10n

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.elsalix.nexus.agentic.AppTestRunner
import stub.llm.StubLlmServer
import stub.mcp.StubMcpServer
import unnamed.McpDiscoveredTool
import unnamed.McpServerSpec
import unnamed.AnthropicEngine
import unnamed.AssistantTurn
import unnamed.DeepSeekEngine
import unnamed.OpenAiEngine
import unnamed.RoundCompleted
import unnamed.TextUpdate
import unnamed.ToolDefinition
import unnamed.ToolResult
import unnamed.ToolRunningState
import unnamed.ToolSucceeded
import unnamed.UserTurn

@RunWith(AppTestRunner::class)
class ChatSessionToolRoundTest {

    /**
     * The tool takes a JSON object with a text field, and a missing text throws on !!. Only
     * letters count, so spaces, digits and underscores add nothing.
     */
    private val letterCount = ToolDefinition(
        "letter_count",
        "Counts the letters of a text",
        Json.parseToJsonElement("""{"type":"object","properties":{"text":{"type":"string"}}}""").jsonObject,
        run = { args ->
            val text = Json.parseToJsonElement(args).jsonObject["text"]!!.jsonPrimitive.content
            buildJsonObject { put("letters", text.count { it.isLetter() }) }.toString()
        },
    )

    @Test
    fun toolRoundCompletesForEachApiType() = runBlocking {
        StubLlmServer("sk-test").use { server ->
            for ((spec, path) in listOf(OpenAiEngine::class to "/v1/chat/completions", DeepSeekEngine::class to "/chat/completions", AnthropicEngine::class to "/v1/messages")) {
                val session = SessionFactory.open(spec) {
                    it.baseUrl = server.url(path)
                    it.apiKey = "sk-test"
                    it.model = "stub-model"
                    it.tools.specs[letterCount.name] = letterCount
                }
                // The expected 21 is every letter of this message: use 3 + letter_count 11 + on 2
                // + abc 3 + de 2.
                val text = "use letter_count on abc de"
                val events = session.sendAsFlow(text).toList()
                val answer = """The tool answered: {"letters":21}"""
                assertTrue(spec.simpleName, events.any { it is ToolRunningState && it.call.name == "letter_count" })
                assertTrue(events.any { it is ToolSucceeded && it.result == """{"letters":21}""" })
                assertEquals(answer, (events.last { it is TextUpdate } as TextUpdate).accumulated)
                assertEquals(RoundCompleted(answer), events.last())
                // History holds four turns in this order: the user text, the assistant's single
                // tool call, its result under the same call id, and the final answer.
                val history = session.getHistory()
                assertEquals(UserTurn(text), history[0])
                val call = (history[1] as AssistantTurn).toolCalls.single()
                assertEquals(ToolResult(call.id, "letter_count", """{"letters":21}"""), history[2])
                assertEquals(answer, (history[3] as AssistantTurn).content)
                // Only the DeepSeek and Anthropic stubs are expected to give reasoning text with
                // the answer, and an Anthropic tool-call turn also keeps a signature.
                if (spec != OpenAiEngine::class) assertTrue((history[3] as AssistantTurn).reasoningContent!!.isNotEmpty())
                if (spec == AnthropicEngine::class) assertTrue((history[1] as AssistantTurn).reasoningSignature != null)
                session.close()
            }
        }
    }

    @Test
    fun mcpToolRunsOnTheServer() = runBlocking {
        StubLlmServer("sk-test").use { llm ->
            StubMcpServer(sse = true).use { mcp ->
                var cached: List<McpDiscoveredTool>? = null
                val session = SessionFactory.open(OpenAiEngine::class) {
                    it.baseUrl = llm.url("/v1/chat/completions")
                    it.apiKey = "sk-test"
                    it.extensions.servers["stub"] = McpServerSpec(mcp.url(), true, mapOf("X-Token" to "t1"), emptyList())
                    it.onToolsDiscovered = { _, tools -> cached = tools }
                }
                assertEquals(listOf("stub"), session.refreshMcpTools().refreshedServers)
                val events = session.sendAsFlow("please reverse_text this").toList()
                // The tool reverses the whole message, so "please reverse_text this" becomes "siht
                // txet_esrever esaelp".
                assertEquals(RoundCompleted("The tool answered: siht txet_esrever esaelp"), events.last())
                // The header configured as X-Token is read back under its lower-case name.
                assertEquals("t1", mcp.requests.last().headers["x-token"])
                assertEquals(listOf("reverse_text", "count_words"), cached!!.map { it.name })
                session.close()
            }
        }
    }

    @Test
    fun stoppingAReplyKeepsItOutOfTheHistory() = runBlocking {
        StubLlmServer("sk-test", chunkDelayMillis = 100).use { server ->
            val session = SessionFactory.open(OpenAiEngine::class) {
                it.baseUrl = server.url("/v1/chat/completions")
                it.apiKey = "sk-test"
            }
            // The collector stops after the first streamed piece; the round stops with it.
            val first = session.sendAsFlow("one two three four five").first { it is TextUpdate }
            assertEquals(TextUpdate("You ", "You "), first)
            // Longer than the rest of the stream: a round still running would have ended by now.
            delay(2000)
            assertEquals(emptyList<Any>(), session.getHistory())
            val events = session.sendAsFlow("six").toList()
            assertEquals(RoundCompleted("You said \"six\" (1 words)."), events.last())
            // The two turns are "six" and its reply, and the stopped round added none.
            assertEquals(2, session.getHistory().size)
            session.close()
        }
    }
}
