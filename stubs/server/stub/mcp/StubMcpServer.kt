// Stand-in for an MCP server reached over HTTP (JSON-RPC 2.0 posts), which can't be reached here.
// It listens on 127.0.0.1 (port from the setting passed in; 0 picks a free one), logs every
// request, and answers initialize, notifications/initialized (202, no body), tools/list and
// tools/call. Its tools compute their answer from the arguments: reverse_text reverses "text",
// count_words counts its words. Replies come as JSON, or as one SSE data line when the server is
// built with sse = true.
package stub.mcp

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class StubMcpServer(port: Int = 0, private val sse: Boolean = false) : AutoCloseable {
    data class Logged(val headers: Map<String, String>, val body: JsonObject)

    val requests = CopyOnWriteArrayList<Logged>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    fun url(path: String = "/mcp") = "http://127.0.0.1:${server.address.port}$path"

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
        requests.add(Logged(exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }, body))
        println("stub-mcp $body")
        val id = body["id"] ?: run {
            exchange.sendResponseHeaders(202, -1)
            return
        }
        val params = body["params"] as? JsonObject
        val reply = buildJsonObject {
            put("jsonrpc", "2.0")
            put("id", id)
            // Only initialize, tools/list and tools/call are answered here, so ping gets Method
            // not found, while the MCP spec requires a server to answer it with an empty result.
            when ((body["method"] as? JsonPrimitive)?.contentOrNull) {
                "initialize" -> put("result", buildJsonObject {
                    put("protocolVersion", "2025-03-26")
                    put("capabilities", buildJsonObject { put("tools", JsonObject(emptyMap())) })
                    put("serverInfo", buildJsonObject { put("name", "stub-mcp"); put("version", "1") })
                })
                "tools/list" -> put("result", buildJsonObject {
                    put("tools", buildJsonArray {
                        add(tool("reverse_text", "Reverses a text"))
                        add(tool("count_words", "Counts the words of a text"))
                    })
                })
                "tools/call" -> {
                    val text = ((params?.get("arguments") as? JsonObject)?.get("text") as? JsonPrimitive)?.contentOrNull.orEmpty()
                    val answer = when ((params?.get("name") as? JsonPrimitive)?.contentOrNull) {
                        "reverse_text" -> text.reversed()
                        "count_words" -> text.split(Regex("\\s+")).count { it.isNotEmpty() }.toString()
                        else -> null
                    }
                    if (answer == null) {
                        put("error", buildJsonObject { put("code", -32602); put("message", "Unknown tool") })
                    } else {
                        put("result", buildJsonObject {
                            put("content", buildJsonArray { add(buildJsonObject { put("type", "text"); put("text", answer) }) })
                            put("isError", false)
                        })
                    }
                }
                else -> put("error", buildJsonObject { put("code", -32601); put("message", "Method not found") })
            }
        }
        val (type, text) = if (sse) "text/event-stream" to "data: $reply\n\n" else "application/json" to reply.toString()
        exchange.responseHeaders.add("Content-Type", type)
        val bytes = text.toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun tool(name: String, description: String): JsonElement = buildJsonObject {
        put("name", name)
        put("description", description)
        put("inputSchema", buildJsonObject {
            put("type", "object")
            put("properties", buildJsonObject { put("text", buildJsonObject { put("type", "string") }) })
        })
    }
}
