/*
 * Turns the stored settings into a configured chat session and streams chat turns through it. The
 * mutex-guarded stream and replaceHistory both call refresh first. refresh loads the "main"
 * profile and picks the engine type. It builds the builtin, custom-shell and MCP tool lists, and
 * gets or replaces the session through obtainSession. It reconnects MCP servers when needed,
 * assembles a layered system prompt, then configures the session and caches the result. State
 * shared between calls lives in session, sessionApiType, lastConfigKey and cachedState, which only
 * refresh and obtainSession change.
 */
package com.elsalix.nexus.agentic.chat

import android.content.Context
import com.elsalix.nexus.agentic.chat.agentic.buildin.BuiltinToolStore
import com.elsalix.nexus.agentic.chat.agentic.custom.CustomToolStore
import com.elsalix.nexus.agentic.chat.agentic.mcp.McpDiscoveryCacheStore
import com.elsalix.nexus.agentic.chat.agentic.shell.TerminalSessionPool
import com.elsalix.nexus.agentic.runtime.settings.RuntimeSettings
import com.elsalix.nexus.agentic.runtime.settings.model.LlmApiType
import com.elsalix.s3ss10n.ChatSession
import com.elsalix.s3ss10n.SessionFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import unnamed.AnthropicEngine
import unnamed.BehaviorConfig
import unnamed.BuiltinTool
import unnamed.BuiltinToolLocator
import unnamed.ChatMessage
import unnamed.ConnectionConfig
import unnamed.ControllerSnapshot
import unnamed.DeepSeekEngine
import unnamed.EngineSettings
import unnamed.McpServer
import unnamed.McpTool
import unnamed.OpenAiEngine
import unnamed.PromptFormatter
import unnamed.PromptSection
import unnamed.ResolvedConfig
import unnamed.ShellTool
import unnamed.SkillEntry
import unnamed.SystemPrompt
import unnamed.ToolConfigurer
import unnamed.ToolStores
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

object LLMController {
    /**
     * Held by stream and replaceHistory across refresh plus the session call, so two turns cannot
     * reconfigure the session while it is in use.
     */
    private val mutex = Mutex()
    private val formatter = PromptFormatter(27)

    private val toolRegistry = BuiltinToolLocator(0.toByte(), 21)

    private val mcpManager: McpDiscoveryCacheStore = ChatServices.mcpDiscoveryCacheStore

    private val registry = ToolStores(
        builtinStore = BuiltinToolStore(),
        customStore = CustomToolStore(),
    )

    /**
     * Current session, replaced by obtainSession only when the resolved API type differs from
     * sessionApiType.
     */
    private var session: ChatSession? = null
    private var sessionApiType: LlmApiType? = null
    /**
     * MCP fingerprint recorded after a skipped or fully successful warm-up. null forces a
     * reconnect on the next refresh, and obtainSession clears it for every new session.
     */
    private var lastConfigKey: String? = null
    /**
     * Result and session of the last refresh that completed. Its behavior is passed as
     * placeholders to applyConfig on the following refresh.
     */
    private var cachedState: ControllerSnapshot? = null

    /**
     * Falls back to "Throwable" when the class has no simple name, as with anonymous classes.
     */
    fun errorName(error: Throwable): String = error::class.simpleName ?: "Throwable"

    /**
     * The message is trimmed first, so a null, empty or whitespace-only message such as "  "
     * yields default.
     */
    fun messageOrDefault(default: String, error: Throwable): String =
        error.message?.trim()?.ifEmpty { null } ?: default

    /**
     * Copies the connection fields, then applies the behavior, with the previous behavior as
     * placeholders, to ctx.tools and ctx.extensions. conn.instructions is not copied; the prompt
     * reaches the engine only through systemPrompt.
     */
    fun applyConfig(ctx: EngineSettings, conn: ConnectionConfig, behavior: BehaviorConfig, placeholders: BehaviorConfig?) {
        ctx.baseUrl = conn.baseUrl
        ctx.model = conn.model
        ctx.apiKey = conn.apiKey
        ctx.systemPrompt = conn.systemPrompt
        ToolConfigurer(placeholders, behavior, 0).applyTo(ctx.tools)
        ToolConfigurer(placeholders, behavior, 1).applyTo(ctx.extensions)
    }

    /**
     * channelFlow is used so events can be sent while collecting inside the lock. flowOn moves
     * refresh and collection to IO. An exception from refresh reaches the collector before
     * anything is emitted.
     */
    fun stream(context: Context, text: String): Flow<Any?> = channelFlow {
        // One turn at a time, each against freshly loaded settings.
        mutex.withLock {
            refresh()
            session?.sendAsFlow(text)?.collect { send(it) }
        }
    }.flowOn(Dispatchers.IO)

    suspend fun refresh(): ResolvedConfig {
        val prev = cachedState?.snapshot
        val handle = RuntimeSettings.awaitSettingsGateway()

        val repo = handle.loadProfile("main")

        // Checked before any session is created or touched, so an incomplete profile leaves the
        // existing session unchanged.
        if (repo.baseUrl.isBlank() || repo.apiKey.isBlank()) {
            throw LlmConfigRequiredException("请先填写配置")
        }

        // Matching ignores case and surrounding spaces, so " DeepSeek " selects DeepSeek. Any
        // other value, including blank, selects OpenAI.
        val apiType = when (repo.apiType.trim().lowercase(Locale.ROOT)) {
            "anthropic" -> LlmApiType.Anthropic
            "deepseek" -> LlmApiType.DeepSeek
            else -> LlmApiType.OpenAI
        }
        val mcps = handle.repositories.mcpServers.getAll()
        val customs = handle.repositories.customTools.getAll()
        val builtins = handle.repositories.builtinTools.getAll()
        val skills = handle.repositories.skills.getAll()
        // Keyed by server name; if two servers share a name, the later getTools result wins and
        // both servers receive that list at 132.
        val mcpToolsByServer = mcps.associate { server ->
            server.name to handle.repositories.mcpServers.getTools(server)
        }

        // Enabled builtins are bound to an executor by registered name, falling back to the executor's class name.
        val actualBuiltins = builtins.filter { it.enabled }
            .sortedBy { it.name }
            .mapNotNull { setting ->
                val instance = toolRegistry.registry.find(setting.name)
                    ?: toolRegistry.registry.executors.firstOrNull { executor -> executor::class.simpleName == setting.name }
                // Enabled settings with no matching executor are dropped without error. Sorting by
                // name keeps the tool order stable between refreshes.
                instance?.let { BuiltinTool(setting.name, setting.description, it) }
            }

        // Every enabled custom tool becomes a shell tool with the shell note appended to its
        // description. associateBy keeps one tool per name: the entry stays in the position of its
        // first occurrence but takes the last definition.
        val allowList = customs.filter { it.enabled }
            .map { tool ->
                ShellTool(
                    tool.name,
                    tool.description + "\nRuns in an unprivileged Android shell (fixed user identity). For commands that need root or Shizuku privileges, use the terminal builtin tool with identity=root or identity=shizuku instead. If the command depends on a working directory, create it as `cd /path && cmd`.",
                    tool.command,
                    tool.enabled
                )
            }
            .associateBy { it.name }
            .values
            .toList()

        // Disabled servers are kept here with their enabled flag. Only the prompt block below
        // filters them out.
        val serverList = mcps.map { server ->
            val tools = (mcpToolsByServer[server.name] ?: emptyList()).map { tool ->
                // A missing or malformed schema degrades to an empty object.
                val schema = if (tool.inputSchema.isBlank()) {
                    JsonObject(emptyMap())
                } else {
                    try {
                        // jsonObject throws IllegalArgumentException when the JSON is valid but
                        // not an object, so a schema like "[1]" also becomes an empty object.
                        Json.parseToJsonElement(tool.inputSchema).jsonObject
                    } catch (e: SerializationException) {
                        JsonObject(emptyMap())
                    } catch (e: IllegalArgumentException) {
                        JsonObject(emptyMap())
                    }
                }
                McpTool(tool.name, tool.description, schema)
            }
            McpServer(server.name, server.endpoint, server.enabled, server.headers, tools)
        }
        val obj = BehaviorConfig(actualBuiltins, allowList, serverList)

        // The system prompt starts as the raw instructions and is replaced by the assembled prompt
        // at 333.
        val contextsSnapshot = ConnectionConfig(
            baseUrl = repo.baseUrl,
            model = repo.model,
            apiKey = repo.apiKey,
            instructions = repo.instructions,
            systemPrompt = repo.instructions,
            options = repo.options
        )

        // Must be computed before obtainSession, which overwrites session and sessionApiType.
        val engineChanged = !(session != null && sessionApiType == apiType)

        val mcpFingerprint = handle.repositories.mcpServers.fingerprint()

        val sessionInstance = obtainSession(apiType)

        // This first configure gives the session the current connection and tools, so the MCP
        // refresh and discovery snapshot below run against them before the prompt exists.
        sessionInstance.configure { applyConfig(it, contextsSnapshot, obj, prev?.behavior) }

        // MCP servers are reconnected only when the engine or their settings changed since the last good connect.
        val needsWarmUp = obj.mcpServers.isNotEmpty() &&
                (engineChanged || mcpFingerprint != lastConfigKey)

        if (!needsWarmUp) {
            lastConfigKey = mcpFingerprint
        } else {
            // Any failure counts as not connected. Cancellation is rethrown so the coroutine still
            // stops.
            val connected = try {
                sessionInstance.refreshMcpTools().failedServers.isEmpty()
            } catch (connectError: Throwable) {
                if (connectError is CancellationException) throw connectError
                false
            }
            // A partial failure stores null, so the next refresh retries even when nothing
            // changed.
            lastConfigKey = if (connected) mcpFingerprint else null
        }

        // May be null; each server status lookup at 224 then yields null.
        val discovery = sessionInstance.getMcpDiscoverySnapshot()

        // Falls back to the single legacy memory text when no memory entries are set.
        val trimmedMdRules = repo.memories.map { it.trim() }.filter { it.isNotBlank() }
        val extraMdSections = if (trimmedMdRules.isNotEmpty()) {
            trimmedMdRules
        } else {
            val legacy = repo.legacyMemory.trim().takeIf { it.isNotBlank() }
            if (legacy != null) listOf(legacy) else emptyList()
        }

        // Builds a bullet list inside memory tags; entries "a" and "b" give "- a\n- b\n" between
        // the tags. With no entries, the tier is omitted.
        val tierAnchor = run {
            val normalizedRules = extraMdSections.map { it.trim() }.filter { it.isNotBlank() }
            if (normalizedRules.isEmpty()) {
                null
            } else {
                buildString {
                    append("## Agent Memory\n\n")
                    append("<memory>\n")
                    normalizedRules.forEach { rule ->
                        append("- ").append(rule).append('\n')
                    }
                    append("</memory>")
                }.let { content ->
                    PromptSection("Agent Memory", content)
                }
            }
        }

        val builtinBlock = PromptFormatter.toolList("builtin_tools", obj.builtinTools.map { it.name })
        val customBlock = PromptFormatter.toolList("custom_tools", obj.customTools.map { it.name })
        // Only enabled servers with non-blank names are listed, trimmed, deduplicated and sorted;
        // [" b", "a", "b"] becomes ["a", "b"].
        val mcpNames = obj.mcpServers
            .filter { it.enabled }
            .map { it.name.trim() }
            .filter { it.isNotBlank() }
            .distinct()
            .sorted()
        val mcpBlock = if (mcpNames.isEmpty()) {
            null
        } else {
            // Statuses are matched by name; a listed server the discovery does not know gets a
            // null status.
            val statusByName = (discovery?.servers?.values ?: emptyList()).associateBy { it.name }
            mcpNames.joinToString("\n", "<mcp_servers>\n", "\n</mcp_servers>") { name ->
                formatter.describeMcpServer(name, statusByName[name])
            }
        }
        // The Tool Context section appears only when at least one block is non-null.
        val toolBlocks = listOfNotNull(builtinBlock, customBlock, mcpBlock)

        val tierToolContext = if (toolBlocks.isNotEmpty()) {
            PromptSection(
                title = "Tool Context",
                content = buildString {
                    append("## Tool Context")
                    append("\n\n")
                    append(toolBlocks.joinToString(separator = "\n\n"))
                }
            )
        } else {
            null
        }

        val tierSkillContext = run {
            // Skills with a blank id are dropped, a blank name falls back to the id, and sorting
            // by id keeps the XML order stable.
            val validSkills = skills
                .mapNotNull { skill ->
                    val skillId = skill.id.trim()
                    if (skillId.isEmpty()) {
                        null
                    } else {
                        SkillEntry(
                            id = skillId,
                            name = skill.name.trim().ifEmpty { skillId },
                            description = skill.description.trim(),
                            path = skill.absolutePath.trim(),
                            directory = skill.absoluteDir.trim()
                        )
                    }
                }
                .sortedBy { it.id }

            if (validSkills.isEmpty()) {
                null
            } else {
                val skillXml = validSkills.map { skill ->
                    buildString {
                        append("  <skill>\n")
                        append("    <id>").append(skill.id).append("</id>\n")
                        append("    <name>").append(skill.name).append("</name>\n")
                        // Empty description or directory elements are omitted rather than written
                        // empty.
                        if (skill.description.isNotEmpty()) {
                            append("    <description>").append(skill.description).append("</description>\n")
                        }
                        if (skill.directory.isNotEmpty()) {
                            append("    <dir>").append(skill.directory).append("</dir>\n")
                        }
                        append("  </skill>")
                    }
                }
                PromptSection(
                    title = "Skill Context",
                    content = buildString {
                        append("## Skill Context\n\n")
                        append("- Scan <available_skills>. If one matches the user's intent, call load_skill with its id immediately — you DO NOT need consent.\n")
                        append("- If several match, choose the most specific. If none clearly match, load none. One skill at a time.\n")
                        append("- Never guess or fabricate skill ids — use only ids listed below.\n")
                        append("- If a loaded skill references companion files you need, read them from the skill's directory with terminal. Don't preview every file — only what the skill itself calls out as necessary.\n")
                        append("- Note: Android runtime without Python or other desktop interpreters; companion scripts referenced by a skill may not execute.\n\n")
                        append("<available_skills>\n")
                        skillXml.forEach { block ->
                            append(block)
                            append('\n')
                        }
                        append("</available_skills>")
                    }
                )
            }
        }

        val tierExtraRules = run {
            val extra = repo.instructions
                .trim()
                .takeIf { it.isNotEmpty() }
            if (extra == null) {
                null
            } else {
                PromptSection(
                    title = "Additional instructions",
                    content = "## Additional instructions\n\n$extra"
                )
            }
        }

        // The prompt order is fixed as memory, tools, skills, then instructions; tiers that
        // resolved to null are skipped.
        val packed = buildList {
            add(tierAnchor)
            add(tierToolContext)
            add(tierSkillContext)
            add(tierExtraRules)
        }.filterNotNull()

        // Each section is trimmed and separated by a blank line. With no sections, the prompt is
        // just "# System Prompt".
        val builtSystemPrompt = buildString {
            append("# System Prompt")
            packed.forEach { layer ->
                append("\n\n")
                append(layer.content.trim())
            }
        }.trim()

        val refreshed = SystemPrompt(
            text = builtSystemPrompt,
            sections = packed
        )

        val finalServer = ConnectionConfig(
            baseUrl = contextsSnapshot.baseUrl,
            model = contextsSnapshot.model,
            apiKey = contextsSnapshot.apiKey,
            instructions = contextsSnapshot.instructions,
            systemPrompt = builtSystemPrompt,
            options = contextsSnapshot.options
        )

        // The second configure replaces the raw instructions with the assembled prompt, keeping
        // the same tools and placeholders.
        sessionInstance.configure { applyConfig(it, finalServer, obj, prev?.behavior) }

        val result = ResolvedConfig(finalServer, obj, refreshed)
        // Updated only when refresh reaches the end; an exception anywhere above keeps the
        // previous snapshot.
        cachedState = ControllerSnapshot(result, sessionInstance)
        return result
    }

    /**
     * Refreshing first means the history goes into the session that matches the current settings,
     * which refresh has just stored in cachedState.
     */
    suspend fun replaceHistory(messages: ArrayList<ChatMessage>) {
        mutex.withLock {
            refresh()
            cachedState?.session?.replaceHistory(messages)
        }
    }

    /**
     * Reads the current session without refreshing; returns empty before any session exists.
     */
    suspend fun getHistory(): List<ChatMessage> = session?.getHistory() ?: emptyList()

    /**
     * Without a session, only the terminal pool is reset.
     */
    suspend fun resetConversation() {
        session?.resetConversation()
        TerminalSessionPool.reset()
    }

    /**
     * Reuses the session when the API type matches. Otherwise it closes the old session before
     * creating one, so at most one session is held.
     */
    suspend fun obtainSession(apiType: LlmApiType): ChatSession {
        val existing = session
        if (existing != null && sessionApiType == apiType) return existing
        if (existing != null) {
            existing.close()
        }

        // A new session has no MCP connections yet, so no earlier fingerprint may suppress its
        // warm-up.
        lastConfigKey = null
        val chatService = ChatService()
        // The else branch covers OpenAI and any other LlmApiType value.
        val created = when (apiType) {
            LlmApiType.DeepSeek -> SessionFactory.create(DeepSeekEngine::class, chatService)
            LlmApiType.Anthropic -> SessionFactory.create(AnthropicEngine::class, chatService)
            else -> SessionFactory.create(OpenAiEngine::class, chatService)
        }
        return created.also {
            session = it
            sessionApiType = apiType
        }
    }
}
