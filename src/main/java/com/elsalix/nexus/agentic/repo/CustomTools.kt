package com.elsalix.nexus.agentic.repo

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import unnamed.DispatchLambda5
import unnamed.JsonHelpers
import unnamed.ToolRecord
import unnamed.ToolUpdateRequest

/**
 * tools.custom: {"tools":[{"name","description","command","enabled_for_agents":["main"]|[]}]}.
 */
internal fun encodeCustomTools(tools: List<ToolRecord>): String = JsonObject(
    mapOf("tools" to JsonArray(tools.map { tool ->
        JsonObject(
            mapOf(
                "name" to JsonPrimitive(tool.name),
                "description" to JsonPrimitive(tool.description),
                "command" to JsonPrimitive(tool.command),
                "enabled_for_agents" to JsonArray(if (tool.enabledForAgents) listOf(JsonPrimitive("main")) else emptyList()),
            )
        )
    }))
).toString()

// Name and command are trimmed; a tool with either blank is dropped. A tool is enabled when
// enabled_for_agents lists "main".
internal fun parseCustomTools(json: String): List<ToolRecord> =
    JsonHelpers.objects(JsonHelpers.array(JsonHelpers.parseObject(json), "tools")).mapNotNull { item ->
        val name = JsonHelpers.string(item, "name").trim()
        val command = JsonHelpers.string(item, "command").trim()
        if (name.isBlank() || command.isBlank()) return@mapNotNull null
        val agents = (item["enabled_for_agents"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
        ToolRecord(name, JsonHelpers.string(item, "description").trim(), command, agents?.contains("main") == true)
    }

/**
 * Writes of tools.custom from the settings pages. A tool's name is its identity: saving under a new
 * name drops the entry of the previous one.
 */
class CustomToolConfig {
    suspend fun update(id: String, request: ToolUpdateRequest) = AgenticRepositories.updateJson(id) { json ->
        encodeCustomTools(parseCustomTools(json).map {
            if (it.name == request.toolId) ToolRecord(it.name, it.description, it.command, request.enabled) else it
        })
    }

    // The upsert is DispatchLambda5's case 3; a new tool has no previous name to drop.
    suspend fun save(previousName: String?, tool: ToolRecord) = AgenticRepositories.updateJson("tools.custom") { json ->
        DispatchLambda5(3, previousName ?: tool.name, tool).invoke(json) as String
    }

    suspend fun delete(name: String) = AgenticRepositories.updateJson("tools.custom") { json ->
        encodeCustomTools(parseCustomTools(json).filter { it.name != name })
    }
}
