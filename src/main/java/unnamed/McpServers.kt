package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * A configured MCP server of tools.mcp.servers; its [name] is its id, and [url] its endpoint.
 */
data class McpServerEntry(@JvmField val name: String, val url: String, @JvmField val enabled: Boolean, val headers: Map<String, String>) {
    /**
     * These aliases all read name, so renaming a server changes each of them.
     */
    val id: String get() = name
    val serverId: String get() = name
    val key: String get() = name
    val endpoint: String get() = url
    val metadata: McpServerEntry get() = this
}

class McpToolInfo(val name: String, val description: String, val inputSchema: String)

class McpToolEntry(val toolName: String, val description: String, val inputSchemaJson: String)

/**
 * Codec of tools.mcp.servers: {"servers":[{"id","endpoint","enabled","headers":{}}]}. A server's
 * id is any non-blank name (the settings page's rule); normalizeId only picks the ids that can
 * also name a tool cache.
 */
object McpServers {
    /**
     * An id is 1 to 64 letters, digits, underscores or hyphens. For example, " my-srv " normalizes
     * to "my-srv", and "a b" gives null.
     */
    private val idPattern = Regex("[A-Za-z0-9_-]{1,64}")

    fun normalizeId(id: String): String? = id.trim().takeIf { idPattern.matches(it) }

    /**
     * These keys are the ones parse reads back: name is stored as "id" and url as "endpoint".
     */
    fun encode(servers: List<McpServerEntry>): String = JsonObject(mapOf("servers" to JsonArray(servers.map {
        JsonObject(mapOf(
            "id" to JsonPrimitive(it.name),
            "endpoint" to JsonPrimitive(it.url),
            "enabled" to JsonPrimitive(it.enabled),
            "headers" to JsonObject(it.headers.mapValues { (_, v) -> JsonPrimitive(v) }),
        ))
    }))).toString()

    /**
     * An entry whose id is blank after trimming is dropped. Duplicate ids are kept in order.
     */
    fun parse(json: String): List<McpServerEntry> =
        JsonHelpers.objects(JsonHelpers.array(JsonHelpers.parseObject(json), "servers")).mapNotNull { item ->
            val id = JsonHelpers.string(item, "id").trim().ifEmpty { return@mapNotNull null }
            // A missing headers object gives no headers. Header values that are not primitives, or
            // are JSON null, are dropped.
            val headers = (JsonHelpers.objectOrNull(item, "headers") ?: JsonObject(emptyMap()))
                .mapNotNull { (k, v) -> (v as? JsonPrimitive)?.contentOrNull?.let { k to it } }.toMap()
            // The endpoint is trimmed. An entry without "enabled" is taken as enabled.
            McpServerEntry(id, JsonHelpers.string(item, "endpoint").trim(), JsonHelpers.boolean(item, "enabled", true), headers)
        }
}
