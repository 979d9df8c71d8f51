package com.elsalix.s3ss10n

import com.elsalix.s3ss10n.ext.net.OkHttpEngine
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import unnamed.Clock
import unnamed.McpServerSpec
import unnamed.RequestSpec
import unnamed.ResponseBytes
import unnamed.SseEvent
import unnamed.Timeouts
import unnamed.ToolDefinition

/**
 * MCP over HTTP (JSON-RPC 2.0 posts; replies as JSON or as SSE data lines), on the session's
 * OkHttpEngine. A reply is taken when its id matches, or when it has no id and carries a result
 * or an error; anything else is dropped.
 */
class McpClient(private val engine: OkHttpEngine, private val clock: Clock) {
    /**
     * The counter starts at the clock's millis, so a new client does not restart at 1. With a seed
     * of 1000, requests get the ids "1001", "1002" and so on.
     */
    private val ids = AtomicLong(clock.nowMillis())

    suspend fun request(server: McpServerSpec, method: String, params: JsonElement?): JsonObject {
        val id = ids.incrementAndGet().toString()
        val body = buildJsonObject {
            put("jsonrpc", "2.0"); put("id", id); put("method", method)
            if (params != null) put("params", params)
        }
        var reply: JsonObject? = null
        // Every frame of the reply stream is read until the stream ends. Only the first frame that
        // matches is kept; later ones are ignored.
        engine.frames(spec(server, body)).collect { frame ->
            val text = when (frame) {
                is ResponseBytes -> frame.text
                is SseEvent -> frame.data
                else -> return@collect
            }
            // A frame that is not JSON, or is JSON but not an object, is skipped rather than
            // failing the request.
            val parsed = try {
                Json.parseToJsonElement(text) as? JsonObject
            } catch (e: Exception) {
                null
            } ?: return@collect
            val theId = (parsed["id"] as? JsonPrimitive)?.contentOrNull
            // contentOrNull gives "1001" for both the string "1001" and the number 1001, so an id
            // echoed as a number still matches. A frame with no id counts only if it holds a
            // result or an error, so server-pushed notifications are skipped.
            if (reply == null && (theId == id || (theId == null && ("result" in parsed || "error" in parsed)))) reply = parsed
        }
        val answer = reply ?: throw IllegalStateException("MCP $method: no reply")
        (answer["error"] as? JsonObject)?.let { throw IllegalStateException("MCP $method: ${it["message"] ?: it}") }
        // A reply with no result object yields an empty object, not an error.
        return answer["result"] as? JsonObject ?: JsonObject(emptyMap())
    }

    /** Sends a notification; its reply (often 202 with no body) is not read. */
    suspend fun notify(server: McpServerSpec, method: String) {
        val body = buildJsonObject { put("jsonrpc", "2.0"); put("method", method) }
        // The reply stream is collected to its end, but nothing in it is used.
        engine.frames(spec(server, body)).collect { }
    }

    suspend fun listTools(server: McpServerSpec): List<ToolDefinition> {
        // Each call runs the full handshake in order: initialize, then the initialized
        // notification, then tools/list.
        request(server, "initialize", buildJsonObject {
            put("protocolVersion", "2025-03-26")
            put("capabilities", JsonObject(emptyMap()))
            put("clientInfo", buildJsonObject { put("name", "s3ss10n"); put("version", "1") })
        })
        notify(server, "notifications/initialized")
        // If the tools array is missing the result is an empty list. Entries without a name are
        // dropped.
        val tools = request(server, "tools/list", null)["tools"] as? JsonArray ?: return emptyList()
        return tools.mapNotNull { element ->
            val tool = element as? JsonObject ?: return@mapNotNull null
            val name = (tool["name"] as? JsonPrimitive)?.contentOrNull ?: return@mapNotNull null
            ToolDefinition(
                name,
                (tool["description"] as? JsonPrimitive)?.contentOrNull.orEmpty(),
                tool["inputSchema"] as? JsonObject ?: JsonObject(emptyMap()),
                server,
            )
        }
    }

    /** Returns the text content of the reply; a reply flagged isError fails with that text. */
    suspend fun callTool(server: McpServerSpec, name: String, arguments: String): String {
        val result = request(server, "tools/call", buildJsonObject {
            put("name", name)
            // Blank arguments become {}. Arguments that are not JSON throw here, before anything
            // is sent.
            put("arguments", Json.parseToJsonElement(arguments.ifBlank { "{}" }))
        })
        val text = (result["content"] as? JsonArray).orEmpty()
            .mapNotNull { ((it as? JsonObject)?.get("text") as? JsonPrimitive)?.contentOrNull }
            .joinToString("\n")
        // The flag is compared as text, so both the boolean true and the string "true" mark an
        // error.
        if ((result["isError"] as? JsonPrimitive)?.contentOrNull == "true") throw IllegalStateException(text)
        return text
    }

    /**
     * The server's headers are added after Accept, so a server header named Accept replaces it.
     */
    private fun spec(server: McpServerSpec, body: JsonObject) = RequestSpec(
        server.url,
        "POST",
        body.toString(),
        mapOf("Accept" to "application/json, text/event-stream") + server.headers,
        Timeouts(30000L, 60000L, 30000L),
    )
}
