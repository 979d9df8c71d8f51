// Stand-in for the LLM endpoints the chat session talks to (OpenAI chat completions, DeepSeek
// chat completions with reasoning_content, Anthropic messages), which can't be reached here.
// It listens on 127.0.0.1 (port from the setting passed in; 0 picks a free one), checks the key,
// logs every request, and computes each streamed reply from the request:
//  - the last message is a tool result -> text that quotes the result;
//  - the last user text names a tool the request offers -> a call of that tool, with the JSON
//    object that the text holds as its arguments, or else every string parameter filled with the text;
//  - otherwise -> text built from the last user text and the earlier user messages.
// Paths: /v1/chat/completions (OpenAI), /chat/completions (DeepSeek), /v1/messages (Anthropic).
// chunkDelayMillis spaces the streamed chunks out (a slow server).
package stub.llm

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class StubLlmServer(private val apiKey: String, port: Int = 0, private val chunkDelayMillis: Long = 0) : AutoCloseable {
    data class Logged(val method: String, val path: String, val headers: Map<String, String>, val body: JsonObject)

    val requests = CopyOnWriteArrayList<Logged>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    val port: Int get() = server.address.port
    fun url(path: String) = "http://127.0.0.1:$port$path"

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
        val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString().ifBlank { "{}" }).jsonObject
        requests.add(Logged(exchange.requestMethod, path, headers, body))
        println("stub-llm ${exchange.requestMethod} $path $body")
        val anthropic = path.endsWith("/messages")
        val key = if (anthropic) headers["x-api-key"] else headers["authorization"]?.removePrefix("Bearer ")
        if (key != apiKey) {
            val error = if (anthropic) {
                """{"type":"error","error":{"type":"authentication_error","message":"invalid x-api-key"}}"""
            } else {
                """{"error":{"message":"Incorrect API key provided","type":"invalid_request_error"}}"""
            }
            send(exchange, 401, "application/json", listOf(error))
            return
        }
        // The model field, and for Anthropic max_tokens, is never read or required here, while the
        // real APIs reject a request that lacks them.
        val reply = compute(body, anthropic)
        // Always streams, whatever the body's stream field holds; the real APIs answer with a
        // single JSON object unless stream is true.
        val events = when {
            anthropic -> anthropicEvents(reply)
            else -> openAiEvents(reply, reasoning = path == "/chat/completions") + "data: [DONE]\n\n"
        }
        send(exchange, 200, "text/event-stream", events)
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, chunks: List<String>) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, 0)
        exchange.responseBody.use { out ->
            for (chunk in chunks) {
                out.write(chunk.toByteArray())
                out.flush()
                Thread.sleep(chunkDelayMillis)
            }
        }
    }

    /** What the reply is: reasoning, text pieces, and maybe one tool call. */
    private class Reply(val reasoning: String, val text: List<String>, val call: Pair<String, JsonObject>? = null)

    private fun compute(body: JsonObject, anthropic: Boolean): Reply {
        val messages = body["messages"]?.jsonArray.orEmpty().map { it.jsonObject }
        val toolResult = lastToolResult(messages.lastOrNull(), anthropic)
        if (toolResult != null) {
            val text = "The tool answered: $toolResult"
            return Reply("Reading the tool result.", words(text))
        }
        val userTexts = messages.filter { it.str("role") == "user" }.mapNotNull { userText(it) }
        val last = userTexts.lastOrNull().orEmpty()
        val tools = body["tools"]?.jsonArray.orEmpty().map { it.jsonObject }
        val offered = tools.firstOrNull { tool ->
            val name = (if (anthropic) tool else tool["function"]?.jsonObject ?: tool).str("name")
            name != null && last.contains(name)
        }
        if (offered != null) {
            val function = if (anthropic) offered else offered["function"]!!.jsonObject
            val schema = (if (anthropic) function["input_schema"] else function["parameters"]) as? JsonObject
            val given = runCatching { Json.parseToJsonElement(last.substring(last.indexOf('{'), last.lastIndexOf('}') + 1)) }
            val args = given.getOrNull() as? JsonObject ?: buildJsonObject {
                (schema?.get("properties") as? JsonObject)?.forEach { (name, property) ->
                    if ((property as? JsonObject)?.str("type") == "string") put(name, last)
                }
            }
            return Reply("The user wants ${function.str("name")}.", words("Calling ${function.str("name")}."), function.str("name")!! to args)
        }
        val earlier = userTexts.dropLast(1)
        val text = buildString {
            append("You said \"$last\" (${last.split(Regex("\\s+")).count { it.isNotEmpty() }} words).")
            if (earlier.isNotEmpty()) append(" Before that you said \"${earlier.last()}\".")
        }
        return Reply("Counting ${last.length} characters.", words(text))
    }

    private fun lastToolResult(message: JsonObject?, anthropic: Boolean): String? {
        message ?: return null
        if (!anthropic) return if (message.str("role") == "tool") message.str("content") else null
        val blocks = message["content"] as? JsonArray ?: return null
        return blocks.map { it.jsonObject }.lastOrNull { it.str("type") == "tool_result" }?.str("content")
    }

    private fun userText(message: JsonObject): String? = when (val content = message["content"]) {
        is JsonPrimitive -> content.contentOrNull
        is JsonArray -> content.map { it.jsonObject }.filter { it.str("type") == "text" }.mapNotNull { it.str("text") }
            .joinToString("").ifEmpty { null }
        else -> null
    }

    private fun words(text: String): List<String> = Regex("\\S+\\s*").findAll(text).map { it.value }.toList()

    private fun openAiEvents(reply: Reply, reasoning: Boolean): List<String> {
        val out = ArrayList<String>()
        // These chunks carry only object and choices, while OpenAI's also carry id, created and
        // model.
        fun chunk(delta: JsonObject, finish: String? = null) = "data: " + buildJsonObject {
            put("object", "chat.completion.chunk")
            put("choices", buildJsonArray {
                add(buildJsonObject {
                    put("index", 0)
                    put("delta", delta)
                    if (finish != null) put("finish_reason", finish)
                })
            })
        } + "\n\n"
        if (reasoning) out += chunk(buildJsonObject { put("role", "assistant"); put("reasoning_content", reply.reasoning) })
        reply.text.forEach { out += chunk(buildJsonObject { put("content", it) }) }
        val call = reply.call
        if (call != null) {
            val args = call.second.toString()
            val id = "call_" + digest(args).take(8)
            // The arguments arrive in two fragments, as real servers split them.
            out += chunk(buildJsonObject {
                put("tool_calls", buildJsonArray {
                    add(buildJsonObject {
                        put("index", 0); put("id", id); put("type", "function")
                        put("function", buildJsonObject { put("name", call.first); put("arguments", args.take(args.length / 2)) })
                    })
                })
            })
            out += chunk(buildJsonObject {
                put("tool_calls", buildJsonArray {
                    add(buildJsonObject { put("index", 0); put("function", buildJsonObject { put("arguments", args.drop(args.length / 2)) }) })
                })
            })
        }
        out += chunk(JsonObject(emptyMap()), if (call != null) "tool_calls" else "stop")
        return out
    }

    private fun anthropicEvents(reply: Reply): List<String> {
        val out = ArrayList<String>()
        fun event(name: String, data: JsonElement) { out += "event: $name\ndata: $data\n\n" }
        fun obj(vararg pairs: Pair<String, Any>) = buildJsonObject {
            pairs.forEach { (k, v) -> put(k, if (v is JsonElement) v else JsonPrimitive(v.toString())) }
        }
        fun indexed(type: String, index: Int, key: String, value: JsonElement) =
            buildJsonObject { put("type", type); put("index", index); put(key, value) }
        event("message_start", obj("type" to "message_start", "message" to obj("id" to "msg_" + digest(reply.text.joinToString("")).take(8), "role" to "assistant")))
        var index = 0
        // A thinking block is sent on every reply, while Anthropic sends one only when the request
        // enables extended thinking.
        event("content_block_start", indexed("content_block_start", index, "content_block", obj("type" to "thinking", "thinking" to "")))
        event("content_block_delta", indexed("content_block_delta", index, "delta", obj("type" to "thinking_delta", "thinking" to reply.reasoning)))
        event("content_block_delta", indexed("content_block_delta", index, "delta", obj("type" to "signature_delta", "signature" to digest(reply.reasoning))))
        event("content_block_stop", buildJsonObject { put("type", "content_block_stop"); put("index", index) })
        index++
        event("content_block_start", indexed("content_block_start", index, "content_block", obj("type" to "text", "text" to "")))
        reply.text.forEach { event("content_block_delta", indexed("content_block_delta", index, "delta", obj("type" to "text_delta", "text" to it))) }
        event("content_block_stop", buildJsonObject { put("type", "content_block_stop"); put("index", index) })
        val call = reply.call
        if (call != null) {
            index++
            val args = call.second.toString()
            event("content_block_start", indexed("content_block_start", index, "content_block",
                obj("type" to "tool_use", "id" to "toolu_" + digest(args).take(8), "name" to call.first, "input" to JsonObject(emptyMap()))))
            listOf(args.take(args.length / 2), args.drop(args.length / 2)).forEach {
                event("content_block_delta", indexed("content_block_delta", index, "delta", obj("type" to "input_json_delta", "partial_json" to it)))
            }
            event("content_block_stop", buildJsonObject { put("type", "content_block_stop"); put("index", index) })
        }
        event("message_delta", obj("type" to "message_delta", "delta" to obj("stop_reason" to if (call != null) "tool_use" else "end_turn")))
        event("message_stop", obj("type" to "message_stop"))
        return out
    }

    private fun digest(text: String) =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

    companion object {
        /** Runs the stand-in: port and key from the system properties stub.llm.port (default 8089) and stub.llm.key. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubLlmServer(System.getProperty("stub.llm.key", "sk-stub"), System.getProperty("stub.llm.port", "8089").toInt())
            println("stub-llm listening on ${server.url("/")}")
            Thread.currentThread().join()
        }
    }
}
