package com.elsalix.nexus.agentic.chat

import com.elsalix.nexus.agentic.repo.AgenticRepositories
import java.net.ServerSocket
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
import stub.mcp.StubMcpServer
import unnamed.McpServerEntry
import unnamed.RoundCompleted

/** The MCP servers of the settings in chat: offered while enabled, called on the server, gone when off or deleted. */
@RunWith(AppTestRunner::class)
class McpChatToolsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The tool names offered in the most recent chat request.
     */
    private fun StubLlmServer.offered(): List<String> =
        requests.last().body["tools"]!!.jsonArray.map { it.jsonObject["function"]!!.jsonObject["name"]!!.jsonPrimitive.content }

    private fun StubLlmServer.systemPrompt(): String =
        requests.last().body["messages"]!!.jsonArray[0].jsonObject["content"]!!.jsonPrimitive.content

    private fun servers(update: (List<McpServerEntry>) -> List<McpServerEntry>) = runBlocking {
        AgenticRepositories.ruleStore.updateList("tools.mcp.servers", update)
    }

    @Test
    fun anEnabledServersToolsAreCalledInChatUntilSwitchedOffOrDeleted() = runBlocking {
        // The settings store keeps the context of the first App of this process.
        val files = AgenticRepositories.getContext().filesDir
        withTimeout(10_000) { while (!files.resolve("rules.execution.json").isFile) delay(20) }
        StubLlmServer("sk-mcp").use { llm ->
            StubMcpServer().use { mcp ->
                AgenticRepositories.saveLlmAccess("openai", llm.url("/v1/chat/completions"), "sk-mcp", "stub-model")
                // Binds a free port and closes it at once, so nothing listens at this URL.
                val unreachable = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/mcp" }
                servers { listOf(McpServerEntry("My stub", mcp.url(), true, mapOf("X-Token" to "t1")), McpServerEntry("gone", unreachable, true, emptyMap())) }

                val reply = LLMController.stream(context, """reverse_text {"text":"hello mcp"}""").toList().last()
                // The reply carries the tool's result: "hello mcp" reversed is "pcm olleh".
                assertEquals(RoundCompleted("The tool answered: pcm olleh"), reply)
                val call = mcp.requests.last { it.body["method"]!!.jsonPrimitive.content == "tools/call" }
                // The recorded request's header names are looked up in lower case.
                assertEquals("t1", call.headers["x-token"])
                assertTrue(llm.offered().containsAll(listOf("reverse_text", "count_words")))
                // The unreachable server is named with its failed discovery, and the chat still answered.
                val prompt = llm.systemPrompt()
                assertTrue(prompt, prompt.contains("<server name=\"My stub\" state=\"Available\" tools=\"2\"/>"))
                assertTrue(prompt, prompt.contains("<server name=\"gone\" state=\"Failed\""))

                servers { list -> list.map { it.copy(enabled = it.name != "My stub") } }
                // The MCP request count before the round; it must not grow while the server is
                // switched off.
                val calls = mcp.requests.size
                val off = LLMController.stream(context, """reverse_text {"text":"off"}""").toList().last() as RoundCompleted
                // With the tool withdrawn, the round ends with the plain echo reply.
                assertTrue(off.text, off.text.startsWith("You said"))
                assertEquals(calls, mcp.requests.size)
                assertTrue(llm.offered().none { it == "reverse_text" || it == "count_words" })

                // After re-enabling, the tools are offered again. Deleting the entry then removes
                // both its tools and its name from the prompt.
                servers { list -> list.map { it.copy(enabled = true) } }
                LLMController.stream(context, "again").toList()
                assertTrue(llm.offered().contains("reverse_text"))
                servers { list -> list.filterNot { it.name == "My stub" } }
                LLMController.stream(context, "once more").toList()
                assertTrue(llm.offered().none { it == "reverse_text" })
                assertTrue(!llm.systemPrompt().contains("My stub"))
            }
        }
    }
}
