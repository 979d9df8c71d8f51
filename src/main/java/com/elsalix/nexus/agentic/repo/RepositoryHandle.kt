package com.elsalix.nexus.agentic.repo

import com.elsalix.nexus.agentic.chat.agentic.buildin.BuiltinToolRegistry
import com.elsalix.nexus.agentic.chat.agentic.buildin.BuiltinToolSetting
import unnamed.McpServerEntry
import unnamed.McpToolEntry
import unnamed.McpToolInfo
import unnamed.MiscUtils
import unnamed.RuleDto
import unnamed.SkillDto
import unnamed.ToolRecord

/**
 * The repositories the chat runtime reads its tools from, over the settings documents.
 */
class RepositoryHandle {
    /**
     * None of these holds data of its own. Each call reads AgenticRepositories again, so nothing
     * here is cached.
     */
    val mcpServers = McpServers()
    val mcpTools = McpTools()
    val customTools = CustomTools()
    val builtinTools = BuiltinTools()
    val skills = Skills()
    val terminal = Terminal()

    class McpServers {
        suspend fun getAll(): List<McpServerEntry> = AgenticRepositories.ruleStore.loadMcpServers()

        suspend fun getTools(server: McpServerEntry): List<McpToolInfo> = AgenticRepositories.ruleStore.loadCachedTools(server)

        suspend fun fingerprint(): String = AgenticRepositories.ruleStore.getFingerprint()
    }

    class McpTools {
        /**
         * A fresh McpServers per call costs nothing, since it has no state.
         */
        suspend fun listServers(): List<McpServerEntry> = McpServers().getAll()

        suspend fun saveTools(configuredServer: String, server: McpServerEntry, tools: List<McpToolEntry>) {
            // The tools are saved under the server's endpoint and headers. Only the name,
            // description and input schema of each entry are kept.
            AgenticRepositories.ruleStore.saveMcpTools(
                server.endpoint,
                server.headers,
                ArrayList(tools.map { McpToolInfo(it.toolName, it.description, it.inputSchemaJson) }),
            )
        }
    }

    class CustomTools {
        val config = CustomToolConfig()

        /**
         * Entries that don't parse to ToolRecord are left out.
         */
        suspend fun getAll(): List<ToolRecord> = MiscUtils.parseTools(MiscUtils.LIST_FACTORY, AgenticRepositories.readJson("tools.custom")).filterIsInstance<ToolRecord>()
    }

    /** What the terminal tools check commands against: the execution rules. */
    class Terminal {
        /**
         * The cast is unchecked: a list of other elements fails only where one of them is used.
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun prepare(): List<RuleDto> = AgenticRepositories.delayExecutionRepository.listRules() as List<RuleDto>
    }

    class BuiltinTools {
        suspend fun getAll(): List<BuiltinToolSetting> = BuiltinToolRegistry.settings()
    }

    class Skills {
        suspend fun getAll(): List<SkillDto> = AgenticRepositories.ruleStore.listEnabledSkills()
    }
}
