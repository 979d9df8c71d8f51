package com.elsalix.nexus.agentic.repo

class McpServerEntry(val id: String, val name: String, val endpoint: String, val enabled: Boolean, val headers: Map<String, String>) { val metadata get() = this }
class McpToolInfo(val name: String, val description: String, val inputSchema: String)
class ToolRecord(val name: String, val description: String, val command: String, val enabled: Boolean)
class BuiltinToolSetting(val name: String, val description: String, val enabled: Boolean)
class SkillRecord(val id: String, val name: String, val description: String, val path: String, val directory: String)

class RepositoryHandle {
    val mcpServers = McpServers()
    val mcpTools = McpTools()
    val customTools = CustomTools()
    val builtinTools = BuiltinTools()
    val skills = Skills()
    class McpServers { val list = ArrayList<McpServerEntry>(); suspend fun getAll() = list; suspend fun getTools(s: McpServerEntry) = emptyList<McpToolInfo>(); suspend fun fingerprint() = list.joinToString { it.name } }
    class McpTools { suspend fun listServers() = emptyList<McpServerEntry>(); suspend fun saveTools(configuredServer: String, server: McpServerEntry, tools: List<unnamed.McpToolEntry>) {} }
    class CustomTools { val list = ArrayList<ToolRecord>(); suspend fun getAll() = list }
    class BuiltinTools { suspend fun getAll() = emptyList<BuiltinToolSetting>() }
    class Skills { suspend fun getAll() = emptyList<SkillRecord>() }
}
