/*
 * Reads and writes agent settings documents through the object held in `store`, with `selector`
 * choosing which document the shared list methods read: 0 the agent registry, 1 execution rules, 2
 * MCP servers, and any other value the main memory list. Callers cast the `List<Any>` from
 * `listEntries` to the type that matches the selector, so each instance serves one kind of
 * document. Agent, LLM config and memory methods read the registry first and then the per-agent
 * keys it allows. Skill methods build a `SkillRepository` under the app's files directory on each
 * call. Domain settings instead pass `store` as a `ClientConnection` to `XIpcBridge`.
 */
package com.elsalix.nexus.agentic.repo

import android.content.Context
import com.elsalix.nexus.agentic.runtime.client.ClientConnection
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeAgentMemoryMode
import com.elsalix.nexus.store.IpcResult
import com.elsalix.nexus.store.XIpcBridge
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import unnamed.AgentIds
import unnamed.ConfigKeys
import unnamed.ExecutionRules
import unnamed.JsonHelpers
import unnamed.LlmSettingsInvalidInput
import unnamed.LocalSkill
import unnamed.McpServerEntry
import unnamed.McpServers
import unnamed.McpToolInfo
import unnamed.RuntimeAgentProfile
import unnamed.RuntimeLlmConfig
import unnamed.SettingsCodec
import unnamed.SkillDto
import unnamed.SkillError
import unnamed.SkillImportOutcome
import unnamed.SkillRecord
import unnamed.SkillRepository

/**
 * The typed casts of `listEntries()` results are unchecked, so they only hold when `selector`
 * matches the document the caller expects.
 */
@Suppress("UNCHECKED_CAST")
class RuleStore(
    val selector: Int,
    val store: Any?,
) {
    /**
     * Selector 1 reads execution rules; every other selector returns the takeover rules. The empty
     * shortcut needs the exact text, so `{"rules": []}` with a space still goes through the
     * parser.
     */
    suspend fun listRules(): Any = when (selector) {
        1 -> {
            val json = (store as AgenticRepositories).read("rules.execution")
            // An empty rule list skips parsing.
            if (json == "{\"rules\":[]}") ExecutionRules.empty else SettingsCodec.parseExecutionRules(json)
        }
        else -> SettingsCodec.parseTakeover((store as AgenticRepositories).read("rules.takeover")).rules
    }

    /**
     * Sorting by id makes document order irrelevant: servers b then a give "a|…|…\nb|…|…". Headers
     * are not part of this fingerprint, unlike the one `saveMcpTools` stores.
     */
    suspend fun getFingerprint(): String =
        (listEntries() as List<McpServerEntry>)
            .sortedBy { it.id }
            .joinToString("\n") { "${it.id}|${it.endpoint}|${it.enabled}" }

    // Warm-up read of this selector's entries.
    suspend fun load(): List<Any> = listEntries()

    /**
     * Reads and parses the takeover document on every call, with nothing cached.
     */
    suspend fun getDefaultTarget(): Enum<*> =
        SettingsCodec.parseTakeover((store as AgenticRepositories).read("rules.takeover")).defaultTarget

    /**
     * Each call re-reads its document from the store, so results reflect the latest write.
     */
    suspend fun listEntries(): List<Any> = when (selector) {
        0 -> {
            val json = (store as AgenticRepositories).read("agents.registry")
            val now = System.currentTimeMillis()
            // Items whose id or alias fails normalization are dropped. A missing or non-integer
            // order reads as 0, and missing timestamps as 0L.
            val parsed = JsonHelpers.objects(JsonHelpers.array(JsonHelpers.parseObject(json), "agents")).mapNotNull { item ->
                val id = AgentIds.normalize(JsonHelpers.string(item, "id")) ?: return@mapNotNull null
                val alias = AgentIds.normalize(JsonHelpers.string(item, "alias")) ?: return@mapNotNull null
                val name = JsonHelpers.string(item, "name").trim()
                val enabled = JsonHelpers.boolean(item, "enabled", true)
                val order = (item["order"] as? JsonPrimitive)?.intOrNull ?: 0
                // Trim and lowercase let " Disabled " match. A missing or unknown mode falls back
                // to `SharedMain`.
                val memoryMode = if (JsonHelpers.string(item, "memory_mode").trim().lowercase() == "disabled") {
                    RuntimeAgentMemoryMode.Disabled
                } else {
                    RuntimeAgentMemoryMode.SharedMain
                }
                val createdAt = (item["created_at"] as? JsonPrimitive)?.longOrNull ?: 0L
                val updatedAt = (item["updated_at"] as? JsonPrimitive)?.longOrNull ?: 0L
                // A blank name falls back to the normalized id.
                RuntimeAgentProfile(id, name.ifBlank { id }, alias, enabled, order, memoryMode, createdAt, updatedAt)
            }
            // The parsed list is copied into an `ArrayList` so the main agent can be appended.
            val profiles = ArrayList(parsed)
            // The main agent is always present, even when the registry lacks it.
            if (profiles.none { it.id == "main" }) {
                // The synthesized main agent is not written back, so its timestamps are the
                // current time on every call.
                profiles.add(RuntimeAgentProfile("main", "Main", "main", true, 0, RuntimeAgentMemoryMode.SharedMain, now, now))
            }
            profiles
        }
        2 -> McpServers.parse((store as AgenticRepositories).read("tools.mcp.servers"))
        else -> SettingsCodec.parseMemories((store as AgenticRepositories).read("agent.main.memory"))
    }

    // The MCP servers of tools.mcp.servers (selector 2).
    suspend fun loadMcpServers(): List<McpServerEntry> = listEntries() as List<McpServerEntry>

    /** Rewrites the servers document key with what update makes of its servers. */
    suspend fun updateList(key: String, update: (List<McpServerEntry>) -> List<McpServerEntry>): Boolean =
        (store as AgenticRepositories).updateJson(key) { McpServers.encode(update(McpServers.parse(it))) }

    /**
     * Needs selector 0. An id that fails normalization returns null without reading the registry.
     */
    suspend fun getAgent(agentId: String?): RuntimeAgentProfile? {
        val id = AgentIds.normalize(agentId) ?: return null
        return (listEntries() as List<RuntimeAgentProfile>).firstOrNull { it.id == id }
    }

    suspend fun getEnabledAgent(agentId: String?): RuntimeAgentProfile? =
        getAgent(agentId)?.takeIf { it.enabled }

    /**
     * Main reads `agent.main.config` without a registry check. Any other agent must exist, be
     * enabled and have a config key; otherwise the default `RuntimeLlmConfig` is returned.
     */
    suspend fun getLlmConfig(agentId: String?): RuntimeLlmConfig {
        val id = AgentIds.normalize(agentId) ?: return RuntimeLlmConfig()
        if (id == "main") {
            return AgentIds.parseLlm((store as AgenticRepositories).read("agent.main.config"))
        }
        getEnabledAgent(id) ?: return RuntimeLlmConfig()
        val key = ConfigKeys.agentLlmKey(id) ?: return RuntimeLlmConfig()
        return AgentIds.parseLlm((store as AgenticRepositories).read(key))
    }

    /**
     * Memories come from the shared `AgenticRepositories.memory`, not this instance. Agents with
     * `Disabled` mode, and agents that are missing or disabled, get an empty list.
     */
    suspend fun getMemories(agentId: String?): List<Any> {
        val id = AgentIds.normalize(agentId) ?: return emptyList()
        if (id == "main") return AgenticRepositories.memory.listEntries()
        return when (getEnabledAgent(id)?.memoryMode) {
            RuntimeAgentMemoryMode.SharedMain -> AgenticRepositories.memory.listEntries()
            RuntimeAgentMemoryMode.Disabled -> emptyList()
            null -> emptyList()
        }
    }

    /**
     * Needs the memory selector. Duplicates are kept, and the whole list is rewritten with a fresh
     * timestamp.
     */
    suspend fun addItem(value: String) {
        val memory = value.trim()
        if (memory.isBlank()) return
        val next = (listEntries() as Collection<String>) + memory
        (store as AgenticRepositories).write("agent.main.memory", SettingsCodec.encodeMemories(next, System.currentTimeMillis()))
    }

    // Replaces the memory at index; an index past the end appends, as the settings page shows it.
    suspend fun updateItem(index: Int, value: String) {
        // With two memories, index 5 (or -1) appends the value as a third entry.
        val next = (listEntries() as List<String>).toMutableList()
        if (index in next.indices) next[index] = value.trim() else next += value.trim()
        (store as AgenticRepositories).write("agent.main.memory", SettingsCodec.encodeMemories(next, System.currentTimeMillis()))
    }

    /**
     * An out-of-range index leaves the list unchanged but still rewrites the document with a new
     * timestamp.
     */
    suspend fun deleteItem(index: Int) {
        val next = (listEntries() as List<String>).filterIndexed { i, _ -> i != index }
        (store as AgenticRepositories).write("agent.main.memory", SettingsCodec.encodeMemories(next, System.currentTimeMillis()))
    }

    /**
     * Returns null on success, or the first failed check in order: id, existence, enabled, key.
     * Main skips the registry checks.
     */
    suspend fun saveLlmConfig(agentId: String?, config: RuntimeLlmConfig): LlmSettingsInvalidInput? {
        val id = AgentIds.normalize(agentId) ?: return LlmSettingsInvalidInput("id", "Invalid agent id.")
        if (id == "main") {
            (store as AgenticRepositories).write("agent.main.config", AgentIds.encodeLlm(config, "main"))
            return null
        }
        val profile = getAgent(id) ?: return LlmSettingsInvalidInput("id", "Agent does not exist.")
        if (!profile.enabled) return LlmSettingsInvalidInput("enabled", "Agent is disabled.")
        val key = ConfigKeys.agentLlmKey(id) ?: return LlmSettingsInvalidInput("id", "Invalid agent id.")
        (store as AgenticRepositories).write(key, AgentIds.encodeLlm(config, id))
        return null
    }

    /**
     * Needs selector 2. The server must match both the endpoint and the exact header map; with no
     * match, nothing is written.
     */
    suspend fun saveMcpTools(endpoint: String, headers: Map<String, String>, tools: ArrayList<McpToolInfo>) {
        val server = (listEntries() as List<McpServerEntry>)
            .firstOrNull { it.endpoint == endpoint && it.headers == headers } ?: return
        val id = McpServers.normalizeId(server.id) ?: return
        val key = ConfigKeys.mcpToolsKey(id) ?: return
        // Headers are compared case-insensitively by key and in a stable order.
        val headerPart = server.headers
            .mapKeys { it.key.lowercase() }
            .toSortedMap()
            .entries
            .joinToString("&") { "${it.key}=${it.value}" }
        // Headers {"X-B":"2","a":"1"} give the part "a=1&x-b=2". When two keys differ only in
        // case, `mapKeys` keeps the later entry's value.
        val fingerprint = "${server.id}|${server.endpoint}|${server.enabled}|$headerPart"
        val now = System.currentTimeMillis()
        val serverIdJson = JsonPrimitive(id)
        val fingerprintJson = JsonPrimitive(fingerprint)
        val updatedAtJson = JsonPrimitive(now)
        // `jsonObject` throws `IllegalArgumentException` for valid JSON that is not an object.
        // Both that and unparseable text store an empty schema.
        val toolsJson = tools.map { tool ->
            val schema = try {
                Json.parseToJsonElement(tool.inputSchema).jsonObject
            } catch (e: SerializationException) {
                JsonObject(emptyMap())
            } catch (e: IllegalArgumentException) {
                JsonObject(emptyMap())
            }
            JsonObject(
                mapOf(
                    "name" to JsonPrimitive(tool.name),
                    "description" to JsonPrimitive(tool.description),
                    "input_schema" to schema,
                )
            )
        }
        // Stored document shape: server_id, fingerprint, updated_at in epoch millis, and a tools
        // array.
        val payload = JsonObject(
            mapOf(
                "server_id" to serverIdJson,
                "fingerprint" to fingerprintJson,
                "updated_at" to updatedAtJson,
                "tools" to JsonArray(toolsJson),
            )
        ).toString()
        (store as AgenticRepositories).write(key, payload)
    }

    /**
     * Does not compare the stored fingerprint with the server. Tools with a blank name, or a
     * missing or non-object input_schema, are skipped.
     */
    suspend fun loadCachedTools(server: McpServerEntry): List<McpToolInfo> {
        val id = McpServers.normalizeId(server.id) ?: return emptyList()
        val key = ConfigKeys.mcpToolsKey(id) ?: return emptyList()
        val json = (store as AgenticRepositories).read(key)
        return JsonHelpers.objects(JsonHelpers.array(JsonHelpers.parseObject(json), "tools")).mapNotNull { item ->
            val name = JsonHelpers.string(item, "name").trim()
            val schema = if (!name.isBlank()) JsonHelpers.objectOrNull(item, "input_schema") else null
            if (schema != null) {
                McpToolInfo(name, JsonHelpers.string(item, "description").trim(), schema.toString())
            } else {
                null
            }
        }
    }

    /**
     * Import runs on the IO dispatcher; the other skill methods stay on the caller's dispatcher.
     */
    suspend fun importSkill(file: File, asUpdate: Boolean): SkillImportOutcome =
        withContext(Dispatchers.IO) { getSkillRepository().importSkill(file, asUpdate) }

    suspend fun listSkills(): List<SkillDto> = getSkillRepository().listAll()

    suspend fun listEnabledSkills(): List<SkillDto> = listSkills().filter { it.enabled }

    /**
     * Returns null unless the catalog entry is a `LocalSkill` whose file still exists. With no
     * stored state, a skill counts as enabled.
     */
    suspend fun getSkillDetail(runtimeId: String): SkillRecord? {
        val repository = getSkillRepository()
        val skill = repository.catalog.lookup(runtimeId) as? LocalSkill ?: return null
        val id = skill.id
        val file = skill.file
        if (!file.isFile) return null
        val content = file.readText(Charsets.UTF_8)
        val metadata = repository.parser.parse(id, content)
        return SkillRecord(
            id,
            metadata.name,
            metadata.description,
            skill.source,
            file.canonicalPath,
            skill.directory.canonicalPath,
            content,
            repository.states.read()[id] ?: true,
        )
    }

    /**
     * Overwrites the skill file with the given text; the content is not parsed first.
     */
    suspend fun saveSkillContent(runtimeId: String, content: String): SkillError? {
        val repository = getSkillRepository()
        val skill = repository.findSkill(runtimeId) ?: return repository.notFound(runtimeId)
        skill.file.writeText(content, Charsets.UTF_8)
        return null
    }

    suspend fun setSkillEnabled(runtimeId: String, enabled: Boolean): SkillError? {
        val repository = getSkillRepository()
        val skill = repository.findSkill(runtimeId) ?: return repository.notFound(runtimeId)
        val states = repository.states
        // Adds or replaces this skill's flag and keeps the other skills' states.
        states.write(states.read() + (skill.id to enabled))
        return null
    }

    /**
     * Stored state is removed only after the folder is gone or its skill file no longer exists.
     */
    suspend fun deleteSkill(runtimeId: String): SkillError? {
        val repository = getSkillRepository()
        val skill = repository.findSkill(runtimeId) ?: return repository.notFound(runtimeId)
        val file = skill.file
        // The skill's folder goes with its companion files (an import copies the whole folder). A
        // failure only counts when SKILL.md still exists.
        if (!skill.directory.deleteRecursively() && file.exists()) {
            return SkillError("Failed to delete skill.")
        }
        val states = repository.states
        states.write(states.read() - skill.id)
        // Prune now-empty directories up to, but not including, the skills root.
        val root = repository.root.canonicalFile
        // The walk stops at the root, at any path outside the root, at a non-empty or unlistable
        // directory, or when a delete fails.
        var current: File? = skill.directory.canonicalFile
        while (current != null && current.path != root.path) {
            if (!current.path.startsWith(root.path + File.separator)) break
            val children = current.listFiles()
            if (children == null || children.isNotEmpty() || !current.delete()) break
            current = current.parentFile?.canonicalFile
        }
        return null
    }

    suspend fun seedDefaultSkills() {
        withContext(Dispatchers.IO) { getSkillRepository().seedDefaults() }
    }

    /**
     * `store` must be `AgenticRepositories` here. The repository is rooted at `filesDir/skills`
     * and rebuilt on every call.
     */
    suspend fun getSkillRepository(): SkillRepository {
        val context = (store as AgenticRepositories).getContext()
        return SkillRepository(File(context.filesDir, "skills"))
    }

    /**
     * Here `store` is cast to `ClientConnection?`. Any non-success result, or a successful empty
     * body, yields the domain default, or "{}" when the key has no domain.
     */
    suspend fun readDomainSettings(context: Context, key: String): String {
        val fallback = ConfigKeys.domain(key)?.defaultJson ?: "{}"
        return when (val result = XIpcBridge.readStoreJson(context, key, store as ClientConnection?)) {
            is IpcResult.Success -> result.json.ifEmpty { fallback }
            else -> fallback
        }
    }

    /**
     * Only an `IpcResult.Written` result counts as success.
     */
    suspend fun writeDomainSettings(context: Context, key: String, json: String): Boolean =
        XIpcBridge.writeStoreJsonFromOwner(context, key, json, store as ClientConnection?) is IpcResult.Written
}
