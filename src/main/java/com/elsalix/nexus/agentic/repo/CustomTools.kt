package com.elsalix.nexus.agentic.repo

import unnamed.DispatchLambda5
import unnamed.MiscUtils
import unnamed.ToolRecord
import unnamed.ToolUpdateRequest

/**
 * Writes of tools.custom from the settings pages, through MiscUtils' codec. A tool's name is its
 * identity: saving under a new name drops the entry of the previous one.
 */
class CustomToolConfig {
    suspend fun update(id: String, request: ToolUpdateRequest) = AgenticRepositories.updateJson(id) { json ->
        MiscUtils.toolsToJson(MiscUtils.parseTools(MiscUtils.LIST_FACTORY, json).filterIsInstance<ToolRecord>().map {
            // Only the enabled flag changes. An id that matches no tool rewrites the list
            // unchanged.
            if (it.name == request.toolId) ToolRecord(it.name, it.description, it.command, request.enabled) else it
        })
    }

    // The upsert is DispatchLambda5's case 3; a new tool has no previous name to drop.
    suspend fun save(previousName: String?, tool: ToolRecord) = AgenticRepositories.updateJson("tools.custom") { json ->
        DispatchLambda5(3, previousName ?: tool.name, tool).invoke(json) as String
    }

    /**
     * Deleting a name that isn't there rewrites the same list. Entries that don't parse to
     * ToolRecord are dropped on every rewrite.
     */
    suspend fun delete(name: String) = AgenticRepositories.updateJson("tools.custom") { json ->
        MiscUtils.toolsToJson(MiscUtils.parseTools(MiscUtils.LIST_FACTORY, json).filterIsInstance<ToolRecord>().filter { it.name != name })
    }
}
