package unnamed

import com.elsalix.nexus.agentic.chat.agentic.buildin.BuiltinToolExecutor
import com.elsalix.nexus.agentic.chat.agentic.buildin.BuiltinToolRegistry
import com.elsalix.nexus.agentic.chat.agentic.shell.Command
import com.elsalix.nexus.agentic.chat.agentic.shell.ShellCommandRunner
import com.elsalix.s3ss10n.McpServerStatus
import java.io.File
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

// Types LLMController builds from the settings profile; written from its calls.

/** An enabled builtin tool bound to its executor. */
data class BuiltinTool(val name: String, val description: String, val executor: BuiltinToolExecutor)

/** A user-defined shell command offered as a tool. */
data class ShellTool(val name: String, val description: String, val command: String, val enabled: Boolean)

/**
 * The tool's inputSchema becomes the parameter schema of the ToolDefinition that ToolConfigurer
 * stores.
 */
data class McpTool(val name: String, val description: String, val inputSchema: JsonObject)

/**
 * name is the server's key in McpServerRegistry.servers, so two servers with the same name leave
 * only the later one.
 */
data class McpServer(
    val name: String,
    val endpoint: String,
    val enabled: Boolean,
    val headers: Map<String, String>,
    val tools: List<McpTool>,
)

/**
 * ToolConfigurer takes the previous one's tool and server names out of the settings before adding
 * this one's.
 */
data class BehaviorConfig(
    val builtinTools: List<BuiltinTool>,
    val customTools: List<ShellTool>,
    val mcpServers: List<McpServer>,
)

data class ConnectionConfig(
    val baseUrl: String,
    val model: String,
    val apiKey: String,
    val instructions: String,
    val systemPrompt: String,
    val options: Any?,
)

data class PromptSection(val title: String, val content: String)

data class SystemPrompt(val text: String, val sections: List<PromptSection>)

data class ResolvedConfig(val server: ConnectionConfig, val behavior: BehaviorConfig, val prompt: SystemPrompt)

data class SkillEntry(val id: String, val name: String, val description: String, val path: String, val directory: String)

/** Gives LLMController the process-wide builtin tool registry. */
class BuiltinToolLocator(flags: Byte, kind: Int) {
    /**
     * Every locator returns the same registry object, whatever flags and kind it was built with.
     */
    val registry: BuiltinToolRegistry get() = BuiltinToolRegistry
}

/** Text blocks of the system prompt's tool context. */
class PromptFormatter(kind: Int) {
    /**
     * A null status gives state Unknown and 0 tools, and the error attribute appears only when
     * set. For example, name a with a null status gives <server name="a" state="Unknown"
     * tools="0"/>.
     */
    fun describeMcpServer(name: String, status: McpServerStatus?): String {
        val state = status?.state?.name ?: "Unknown"
        val tools = status?.toolCount ?: 0
        val error = status?.error?.let { " error=\"$it\"" }.orEmpty()
        return "  <server name=\"$name\" state=\"$state\" tools=\"$tools\"$error/>"
    }

    /**
     * For example, toolList("tools", listOf("a", "b")) gives "<tools>\n- a\n- b\n</tools>".
     */
    companion object {
        /** `<tag>` with one `- name` line per tool, or null when there are none. */
        fun toolList(tag: String, names: List<String>): String? =
            if (names.isEmpty()) null else names.joinToString("\n", "<$tag>\n", "\n</$tag>") { "- $it" }
    }
}

/**
 * Puts a behavior's tools into the session settings, first taking out those the previous
 * behavior put there: kind 0 fills the local tools, kind 1 the MCP servers.
 */
class ToolConfigurer(private val previous: BehaviorConfig?, private val behavior: BehaviorConfig, private val kind: Int) {
    /**
     * target must be a LocalToolRegistry for kind 0 and a McpServerRegistry for any other kind, or
     * the cast throws ClassCastException.
     */
    fun applyTo(target: Any) {
        when (kind) {
            0 -> {
                val tools = (target as LocalToolRegistry).specs
                // Tools are removed by name before adding, so a tool the previous behavior had and
                // this one lacks disappears. A name both behaviors have is simply put back.
                previous?.let { prev -> (prev.builtinTools.map { it.name } + prev.customTools.map { it.name }).forEach { tools.remove(it) } }
                // Builtin tools go in first, so an enabled custom tool with the same name replaces
                // the builtin one.
                behavior.builtinTools.forEach { tool ->
                    tools[tool.name] = ToolDefinition(tool.name, tool.description, tool.executor.parameters, run = tool.executor::execute)
                }
                // Disabled custom tools are left out. Their schema is a bare object type, so they
                // take no arguments.
                behavior.customTools.filter { it.enabled }.forEach { tool ->
                    tools[tool.name] = ToolDefinition(tool.name, tool.description, JsonObject(mapOf("type" to JsonPrimitive("object"))), run = { runShell(tool.command) })
                }
            }
            else -> {
                val servers = (target as McpServerRegistry).servers
                previous?.mcpServers?.forEach { servers.remove(it.name) }
                // Disabled servers are still stored, carrying enabled false.
                behavior.mcpServers.forEach { server ->
                    servers[server.name] = McpServerSpec(
                        server.endpoint,
                        server.enabled,
                        server.headers,
                        server.tools.map { ToolDefinition(it.name, it.description, it.inputSchema) },
                    )
                }
            }
        }
    }

    private suspend fun runShell(command: String): String {
        // The Android system shell is used when present, and otherwise sh is found on the PATH.
        val shell = if (File("/system/bin/sh").exists()) "/system/bin/sh" else "sh"
        val result = ShellCommandRunner(shell).run(Command(command, null, false, 30000L))
        // The result is a JSON object string with null fields and an empty stderr left out, for
        // example {"exitCode":0,"stdout":"ok"}.
        return buildJsonObject {
            result.exitCode?.let { put("exitCode", JsonPrimitive(it)) }
            result.stdout?.let { put("stdout", JsonPrimitive(it)) }
            result.stderr?.takeIf { it.isNotEmpty() }?.let { put("stderr", JsonPrimitive(it)) }
            result.error?.let { put("error", JsonPrimitive(it)) }
        }.toString()
    }
}

/** LLMController's tool stores. */
class ToolStores(
    val builtinStore: com.elsalix.nexus.agentic.chat.agentic.buildin.BuiltinToolStore,
    val customStore: com.elsalix.nexus.agentic.chat.agentic.custom.CustomToolStore,
)
