package unnamed

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * A configured MCP server of tools.mcp.servers; [name] is its id.
 */
class McpServerEntry(val id: String, val endpoint: String, val enabled: Boolean, val headers: Map<String, String>) {
    val name: String get() = id
    val metadata: McpServerEntry get() = this
}

class McpToolInfo(val name: String, val description: String, val inputSchema: String)

class McpToolEntry(val toolName: String, val description: String, val inputSchemaJson: String)

/**
 * Codec of tools.mcp.servers: {"servers":[{"id","endpoint","enabled","headers":{}}]}.
 */
object McpServers {
    private val idPattern = Regex("[A-Za-z0-9_-]{1,64}")

    fun normalizeId(id: String): String? = id.trim().takeIf { idPattern.matches(it) }

    fun parse(json: String): List<McpServerEntry> =
        JsonHelpers.objects(JsonHelpers.array(JsonHelpers.parseObject(json), "servers")).mapNotNull { item ->
            val id = normalizeId(JsonHelpers.string(item, "id")) ?: return@mapNotNull null
            val headers = (JsonHelpers.objectOrNull(item, "headers") ?: JsonObject(emptyMap()))
                .mapNotNull { (k, v) -> (v as? JsonPrimitive)?.contentOrNull?.let { k to it } }.toMap()
            McpServerEntry(id, JsonHelpers.string(item, "endpoint").trim(), JsonHelpers.boolean(item, "enabled", true), headers)
        }
}
