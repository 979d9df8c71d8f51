package com.elsalix.nexus.agentic.repo

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import unnamed.JsonHelpers
import unnamed.ToolRecord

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
