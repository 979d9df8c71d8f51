package unnamed

import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeAgentMemoryMode
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeTakeoverTarget
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.Json

/**
 * JSON codecs of the settings documents (agent.*.config, agents.registry, agent.main.memory,
 * rules.execution, rules.takeover).
 */
object SettingsCodec {
    /**
     * Every field is written even when empty. agent_id goes into the document, but parseLlmConfig
     * never reads it back.
     */
    fun encodeLlmConfig(config: RuntimeLlmConfig, agentId: String): String = JsonObject(
        mapOf(
            "agent_id" to JsonPrimitive(agentId),
            "provider" to JsonPrimitive(config.provider),
            "endpoint" to JsonPrimitive(config.endpoint),
            "api_key" to JsonPrimitive(config.apiKey),
            "model" to JsonPrimitive(config.model),
            "prompt" to JsonPrimitive(config.prompt),
            "proxy" to JsonPrimitive(config.proxy),
            "memory_prompt" to JsonPrimitive(config.memoryPrompt),
            "takeover_keywords" to JsonHelpers.strings(config.takeoverKeywords),
        )
    ).toString()

    /**
     * A document that is not a JSON object parses as empty, so every field reads "" and the
     * keyword list is empty. The eighth argument is always an empty list because this document
     * does not hold it.
     */
    fun parseLlmConfig(json: String): RuntimeLlmConfig {
        val o = JsonHelpers.parseObject(json)
        return RuntimeLlmConfig(
            JsonHelpers.string(o, "provider"), JsonHelpers.string(o, "endpoint"), JsonHelpers.string(o, "api_key"),
            JsonHelpers.string(o, "model"), JsonHelpers.string(o, "prompt"), JsonHelpers.string(o, "proxy"),
            JsonHelpers.string(o, "memory_prompt"), emptyList<String>(), JsonHelpers.stringList(o, "takeover_keywords"),
        )
    }

    /**
     * memory_mode stores only two values: Disabled becomes "disabled", and every other mode
     * becomes "shared_main". Agents are written in list order, whatever their order field says.
     */
    fun encodeAgents(agents: List<RuntimeAgentProfile>): String = JsonObject(
        mapOf("agents" to JsonArray(agents.map { a ->
            JsonObject(
                mapOf(
                    "id" to JsonPrimitive(a.id), "alias" to JsonPrimitive(a.alias), "name" to JsonPrimitive(a.name),
                    "enabled" to JsonPrimitive(a.enabled), "order" to JsonPrimitive(a.order),
                    "memory_mode" to JsonPrimitive(if (a.memoryMode == RuntimeAgentMemoryMode.Disabled) "disabled" else "shared_main"),
                    "created_at" to JsonPrimitive(a.createdAt), "updated_at" to JsonPrimitive(a.updatedAt),
                )
            )
        }))
    ).toString()

    /**
     * Memories are written in the collection's iteration order, so a set or list order is kept as
     * stored.
     */
    fun encodeMemories(memories: Collection<String>, updatedAt: Long): String = JsonObject(
        mapOf("memories" to JsonHelpers.strings(memories.toList()), "updated_at" to JsonPrimitive(updatedAt))
    ).toString()

    /**
     * A missing or non-array "memories" gives an empty list. Entries that are objects, arrays or
     * JSON null are dropped.
     */
    fun parseMemories(json: String): List<String> = JsonHelpers.stringList(JsonHelpers.parseObject(json), "memories")

    /**
     * Null patterns are written as []. enabled_mode is stored as the enum constant's name, so
     * renaming a constant changes what is written.
     */
    fun encodeExecutionRules(rules: List<RuleDto>): String = JsonObject(
        mapOf("rules" to JsonArray(rules.map { r ->
            JsonObject(
                mapOf(
                    "id" to JsonPrimitive(r.ruleId), "name" to JsonPrimitive(r.ruleName),
                    "enabled_mode" to JsonPrimitive(r.enabledMode.name),
                    "patterns" to JsonHelpers.strings(r.patterns ?: emptyList<String>()),
                )
            )
        }))
    ).toString()

    /**
     * Array entries that are not objects are skipped. A missing or unknown enabled_mode reads as
     * Enabled rather than failing.
     */
    fun parseExecutionRules(json: String): List<RuleDto> =
        JsonHelpers.objects(JsonHelpers.array(JsonHelpers.parseObject(json), "rules")).map { item ->
            val mode = RuntimeExecutionRuleEnabledMode.entries.firstOrNull { it.name == JsonHelpers.string(item, "enabled_mode") }
            RuleDto(JsonHelpers.string(item, "id"), JsonHelpers.string(item, "name"), mode ?: RuntimeExecutionRuleEnabledMode.Enabled, JsonHelpers.stringList(item, "patterns"))
        }

    /**
     * A rule without "enabled" reads as enabled. An unknown or missing target falls back to
     * NATIVE_ASSISTANT.
     */
    fun parseTakeover(json: String): TakeoverSettings {
        val o = JsonHelpers.parseObject(json)
        val rules = JsonHelpers.objects(JsonHelpers.array(o, "rules")).map { item ->
            TakeoverRule(
                JsonHelpers.string(item, "id"), JsonHelpers.string(item, "name"), parseTarget(JsonHelpers.string(item, "target")),
                JsonHelpers.boolean(item, "enabled", true), JsonHelpers.stringList(item, "patterns"),
            )
        }
        // A document without default_target also gets NATIVE_ASSISTANT.
        return TakeoverSettings(rules, parseTarget(JsonHelpers.string(o, "default_target")))
    }

    /**
     * Targets are written by enum name, which is exactly what parseTarget matches. A renamed
     * constant would read back as NATIVE_ASSISTANT.
     */
    fun encodeTakeover(settings: TakeoverSettings): String = JsonObject(
        mapOf(
            "rules" to JsonArray(settings.rules.map { r ->
                JsonObject(
                    mapOf(
                        "id" to JsonPrimitive(r.id), "name" to JsonPrimitive(r.name), "target" to JsonPrimitive(r.target.name),
                        "enabled" to JsonPrimitive(r.enabled), "patterns" to JsonHelpers.strings(r.patterns),
                    )
                )
            }),
            "default_target" to JsonPrimitive(settings.defaultTarget.name),
        )
    ).toString()

    /**
     * The match is exact and case-sensitive, so "native_assistant" also falls back.
     */
    private fun parseTarget(value: String) =
        RuntimeTakeoverTarget.entries.firstOrNull { it.name == value } ?: RuntimeTakeoverTarget.NATIVE_ASSISTANT
}

/**
 * The rules.takeover document; the with* forms are the edits of the takeover settings page (a rule's save is DispatchLambda5 case 20).
 */
data class TakeoverSettings(val rules: List<TakeoverRule>, val defaultTarget: RuntimeTakeoverTarget) {
    /**
     * Removes every rule with that id. An unknown id gives an equal copy.
     */
    fun withoutTakeoverRule(id: String): TakeoverSettings = copy(rules = rules.filter { it.id != id })

    fun withDefaultTarget(target: RuntimeTakeoverTarget): TakeoverSettings = copy(defaultTarget = target)

    /**
     * Only rules with a matching id are rebuilt; the others stay the same instances. An unknown id
     * changes nothing.
     */
    fun withTakeoverRuleEnabled(id: String, enabled: Boolean): TakeoverSettings =
        copy(rules = rules.map { if (it.id == id) TakeoverRule(it.id, it.name, it.target, enabled, it.patterns) else it })
}

/**
 * The documents written when the settings are seeded.
 */
object DefaultTemplates {
    val memory = MemoryTemplate()
    val rules = RulesTemplate()

    class MemoryTemplate {
        // No memories, stamped with the given time.
        fun formatMemory(now: Long): String = SettingsCodec.encodeMemories(emptyList(), now)
    }

    class RulesTemplate {
        /**
         * Encodes to {"rules":[]}, the same as the rules.execution default in ConfigKeys.
         */
        fun formatRules(): String = SettingsCodec.encodeExecutionRules(emptyList())
    }
}

object ExecutionRules {
    val empty: List<RuleDto> = emptyList()
}

object AgentIds {
    /**
     * One to 64 characters from lowercase letters, digits, underscore and hyphen.
     */
    private val pattern = Regex("[a-z0-9_-]{1,64}")

    /**
     * The id is trimmed and lowercased before matching, so " Main " becomes "main". Anything
     * empty, longer than 64 characters, or holding other characters gives null.
     */
    fun normalize(id: String?): String? = id?.trim()?.lowercase()?.takeIf { pattern.matches(it) }

    fun parseLlm(json: String): RuntimeLlmConfig = SettingsCodec.parseLlmConfig(json)

    fun encodeLlm(config: RuntimeLlmConfig, agentId: String): String = SettingsCodec.encodeLlmConfig(config, agentId)
}

/**
 * Settings keys and the default document of each fixed key.
 */
object ConfigKeys {
    class Domain(val key: String, val defaultJson: String)

    /**
     * associateBy keeps the last entry for a repeated key, so each key must appear once.
     */
    private val domains = listOf(
        Domain("app.state", "{}"),
        Domain("agent.main.config", "{}"),
        Domain("agent.main.memory", "{\"memories\":[]}"),
        Domain("agents.registry", "{\"agents\":[]}"),
        Domain("tools.custom", "{\"tools\":[]}"),
        Domain("tools.builtin", "{\"disabled\":[]}"),
        Domain("tools.mcp.servers", "{\"servers\":[]}"),
        Domain("rules.execution", "{\"rules\":[]}"),
        Domain("rules.takeover", "{\"rules\":[]}"),
    ).associateBy { it.key }

    /**
     * Only the fixed keys are known here. Per-agent and MCP cache keys give null.
     */
    fun domain(key: String): Domain? = domains[key]

    /**
     * For example, "Main" gives "agent.main.config"; an id that fails normalization gives null.
     */
    fun agentLlmKey(id: String): String? = AgentIds.normalize(id)?.let { "agent.$it.config" }

    fun mcpToolsKey(id: String): String? = McpServers.normalizeId(id)?.let { "tools.mcp.cache.$it" }
}

class LlmSettingsInvalidInput(val code: String, val detail: String)

/**
 * Lenient readers over kotlinx JSON trees: a missing or mistyped value gives the default.
 */
object JsonHelpers {
    /**
     * A parse failure or a non-object top level gives an empty object instead of throwing.
     */
    fun parseObject(json: String): JsonObject =
        runCatching { Json.parseToJsonElement(json) as? JsonObject }.getOrNull() ?: JsonObject(emptyMap())

    fun array(obj: JsonObject, key: String): JsonArray? = obj[key] as? JsonArray

    fun objects(array: JsonArray?): List<JsonObject> = array?.filterIsInstance<JsonObject>() ?: emptyList()

    /**
     * A missing key or JSON null gives "". Numbers and booleans come back as their text, so 5
     * reads as "5".
     */
    fun string(obj: JsonObject, key: String): String = (obj[key] as? JsonPrimitive)?.contentOrNull ?: ""

    /**
     * A string, number or null where a boolean is expected gives the default.
     */
    fun boolean(obj: JsonObject, key: String, default: Boolean): Boolean =
        (obj[key] as? JsonPrimitive)?.booleanOrNull ?: default

    fun objectOrNull(obj: JsonObject, key: String): JsonObject? = obj[key] as? JsonObject

    /**
     * JSON null entries and non-primitive entries are dropped. A missing or non-array key gives an
     * empty list.
     */
    fun stringList(obj: JsonObject, key: String): List<String> =
        array(obj, key)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull } ?: emptyList()

    /**
     * Each value is written through toString, so 5 is stored as "5", and null as JSON null.
     */
    fun strings(values: List<*>): JsonElement = JsonArray(values.map { JsonPrimitive(it?.toString()) })
}
