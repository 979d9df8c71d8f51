/*
 * Saves the tools discovered on an MCP server into the MCP tools repository. onToolsDiscovered
 * wraps persistDiscoveredTools so that a failed save does not reach the caller.
 * persistDiscoveredTools finds the configured server whose id matches, turns each tool into an
 * entry and stores the list. Each tool's input schema is turned into JSON text through
 * toJsonElement.
 */
package com.elsalix.nexus.agentic.chat.agentic.mcp

import com.elsalix.nexus.agentic.runtime.settings.RuntimeSettings
import java.util.concurrent.CancellationException
import unnamed.DiscoveredTool
import unnamed.JsonArrayWrapper
import unnamed.JsonNode
import unnamed.JsonNullNode
import unnamed.JsonObjectWrapper
import unnamed.JsonPrimitives
import unnamed.McpToolEntry

internal class McpDiscoveryCacheStore {

    suspend fun onToolsDiscovered(server: String, tools: List<DiscoveredTool>) {
        runCatching {
            persistDiscoveredTools(server, tools)
        }.onFailure {
            // runCatching also catches coroutine cancellation, so it is rethrown here; any other
            // failure is dropped.
            if (it is CancellationException) throw it
        }
    }

    suspend fun persistDiscoveredTools(server: String, tools: List<DiscoveredTool>) {
        val handle = RuntimeSettings.repositoryHandle()
        // When no configured server has this id, nothing is saved and the call returns normally.
        val configuredServer = handle.repositories.mcpTools
            .listServers()
            .firstOrNull { it.id == server }
            ?: return
        // The tools are stored under the configured server's name and metadata, not under the id
        // passed in.
        handle.repositories.mcpTools.saveTools(
            configuredServer = configuredServer.name,
            server = configuredServer.metadata,
            tools = tools.map { tool ->
                McpToolEntry(
                    toolName = tool.name,
                    description = tool.description,
                    inputSchemaJson = toJsonElement(tool.inputSchema).toString(),
                )
            },
        )
    }

    companion object {
        /**
         * Converts an arbitrary value into a JSON node; used by persistDiscoveredTools.
         */
        @JvmStatic
        fun toJsonElement(value: Any?): JsonNode = when (value) {
            // Null maps to JSON null, and an existing JsonNode is returned unchanged. Any type not
            // matched by a branch becomes a JSON string from its toString.
            null -> JsonNullNode
            is JsonNode -> value
            is String -> JsonPrimitives.ofString(value)
            is Number -> JsonPrimitives.ofNumber(value)
            is Boolean -> JsonPrimitives.ofBoolean(value)
            is Map<*, *> -> JsonObjectWrapper(
                value.entries.mapNotNull { (k, v) ->
                    val key = k as? String ?: return@mapNotNull null
                    // Entries whose key is not a String are dropped just above, so {1: "a", "b":
                    // 2} becomes {"b": 2}. Values convert recursively, so nested maps and lists
                    // stay nested.
                    key to toJsonElement(v)
                }.toMap()
            )
            is Iterable<*> -> JsonArrayWrapper(value.map(::toJsonElement))
            is Array<*> -> JsonArrayWrapper(value.map(::toJsonElement))
            else -> JsonPrimitives.ofString(value.toString())
        }
    }
}
