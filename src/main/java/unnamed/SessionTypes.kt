package unnamed

import com.elsalix.s3ss10n.ext.protocol.Protocol
import kotlinx.serialization.json.JsonObject

// Types of the chat-session library (com.elsalix.s3ss10n) that its files name but the first
// commit lacks; written from their callers (ChatSession, EventCollector, CollectFrames, ChatApi).

/** The HTTP request a protocol builds and OkHttpEngine sends (also named HttpRequest2, FrameRequest). */
data class RequestSpec(
    val url: String,
    val method: String,
    val body: String,
    val headers: Map<String, String>,
    val timeouts: Timeouts,
)

data class Timeouts(val connectMillis: Long, val readMillis: Long, val writeMillis: Long)

/** What OkHttpEngine.frames emits: an SSE event or a whole non-SSE body. */
interface StreamFrame

data class ResponseBytes(val text: String) : StreamFrame

/** Events a protocol parses out of the frames. */
interface StreamEvent

interface ReasoningPart : StreamEvent

data class TextDeltaEvent(val text: String) : StreamEvent

data class ReasoningDeltaEvent(val text: String) : StreamEvent

data class ToolCallEvent(val id: String, val name: String, val arguments: String) : StreamEvent

data class ErrorEvent(val stage: String, val error: Throwable) : StreamEvent

/**
 * A data object: one instance, so a when branch on it needs no is.
 */
data object DoneEvent : StreamEvent

/** One tool call of an assistant turn (ChatTurn's ToolCallRecord); arguments is the JSON text the model sent. */
typealias ToolCall = ToolCallRecord

/** History turns (HistoryKeeper) are ChatTurns; also named HistoryEntry (ChatSession) and ChatMessage (LLMController). */
typealias HistoryItem = ChatTurn
/**
 * Aliases only; HistoryItem, HistoryEntry and ChatMessage are all ChatTurn and mix freely.
 */
typealias HistoryEntry = ChatTurn
typealias ChatMessage = ChatTurn

/** Events a round sends to its listener. */
data class TextUpdate(val delta: String, val accumulated: String)

data class SessionError(val stage: String, val message: String, val cause: Throwable?)

interface ToolEvent

interface ToolState : ToolEvent

data class ToolSucceeded(val call: ToolCall, val result: String) : ToolEvent

/** Sent once a round has ended normally, with the final assistant text. */
data class RoundCompleted(val text: String)

/** Per-round buffers EventCollector fills. */
class SessionState {
    val deltaBuffer = StringBuilder()
    val textBuffer = StringBuilder()
    /**
     * Nothing here resets the flag, so one SessionState serves one round.
     */
    var failed = false
}

/** The round-event sink (RoundInput.onEvent, also named ToolExecutionListener). */
fun interface ComposeFunction2 {
    suspend fun invoke(event: Any?)
}
typealias ToolExecutionListener = ComposeFunction2

enum class RoundStopSource { User, Replaced, Reset }

interface Clock {
    fun nowMillis(): Long
}

/** The session's wall clock. */
class PlannedTimeBusGateway : Clock {
    /**
     * Wall time can jump when the device clock is set; use it for timestamps, not durations.
     */
    override fun nowMillis(): Long = System.currentTimeMillis()
}

/** The protocol a session speaks (ProtocolRegistry value, ChatSession's second ctor arg). */
typealias SessionHandler = Protocol

/** A tool offered to the model. run executes a local tool; server is the MCP server of a remote one. */
class ToolDefinition(
    val name: String,
    val description: String,
    val parameters: JsonObject,
    val server: McpServerSpec? = null,
    val run: (suspend (arguments: String) -> String)? = null,
)

class LocalToolRegistry {
    /**
     * A linked map keeps insertion order, so tools are offered in the order added. Putting a name
     * again replaces the tool but keeps its place.
     */
    val specs = LinkedHashMap<String, ToolDefinition>()
}

class McpServerSpec(
    val url: String,
    val enabled: Boolean,
    val headers: Map<String, String>,
    val tools: List<ToolDefinition>,
)

class McpServerRegistry {
    val servers = LinkedHashMap<String, McpServerSpec>()
}

/**
 * RequestConfig holds plain strings, so each value is resolved by the time a request's settings
 * are fixed.
 */
fun interface EnvValue {
    fun resolve(): String
}

class EnvironmentVariables {
    val variables = LinkedHashMap<String, EnvValue>()
}

class ClockRef {
    /**
     * Null until set; copyInto copies a null too.
     */
    var clock: Clock? = null
}

/**
 * The session settings a ChatSession works from (also named EngineSettings, ToolRegistrySnapshot).
 * tools holds the local tools, extensions the MCP servers.
 */
open class SessionConfig {
    val clockRef = ClockRef()
    var baseUrl = ""
    var apiKey = ""
    var model = ""
    var systemPrompt = ""
    var listener: ComposeFunction2? = null
    val headers = LinkedHashMap<String, String>()
    val environment = EnvironmentVariables()
    val extraParams = LinkedHashMap<String, Any?>()
    var maxTokens: Int? = null
    val tools = LocalToolRegistry()
    val extensions = McpServerRegistry()
    /** Told the tools found on an MCP server (server name, tools), e.g. to cache them. */
    var onToolsDiscovered: (suspend (String, List<McpDiscoveredTool>) -> Unit)? = null

    /**
     * Overwrites every field of clone. Maps are cleared and refilled, so clone keeps its own maps
     * but shares their values with this config. A new field must be added here too.
     */
    fun copyInto(clone: SessionConfig) {
        clone.clockRef.clock = clockRef.clock
        clone.baseUrl = baseUrl
        clone.apiKey = apiKey
        clone.model = model
        clone.systemPrompt = systemPrompt
        clone.listener = listener
        clone.headers.clear(); clone.headers.putAll(headers)
        clone.environment.variables.clear(); clone.environment.variables.putAll(environment.variables)
        clone.extraParams.clear(); clone.extraParams.putAll(extraParams)
        clone.maxTokens = maxTokens
        clone.tools.specs.clear(); clone.tools.specs.putAll(tools.specs)
        clone.extensions.servers.clear(); clone.extensions.servers.putAll(extensions.servers)
        clone.onToolsDiscovered = onToolsDiscovered
    }

    /**
     * The result depends on tools alone: names a, b, a give the first a and b, in that order.
     */
    companion object {
        /** The tools of one request: the resolved ones, each once by name, first wins. */
        @JvmStatic
        fun buildTools(config: SessionConfig, clock: Clock, tools: List<ToolDefinition>): List<ToolDefinition> =
            tools.distinctBy { it.name }
    }
}

typealias EngineSettings = SessionConfig
/**
 * Returns Unit, so an update changes the config it is given instead of making a new one.
 */
typealias ConfigUpdater = suspend (SessionConfig) -> Unit

/** One request's settings, fixed when a send starts (RoundInput.snapshot). */
class RequestConfig(
    val baseUrl: String,
    val apiKey: String,
    val model: String,
    val systemPrompt: String,
    val timeouts: Timeouts,
    val listener: ComposeFunction2?,
    val headers: Map<String, String>,
    val tools: List<ToolDefinition>,
    val environment: Map<String, String>,
    val clock: Clock,
    val extraParams: Map<String, Any?>,
    val maxTokens: Int?,
)

/**
 * Names a Protocol class, not an instance.
 */
typealias ProtocolSpec = kotlin.reflect.KClass<out Protocol>

typealias DiscoveredTool = McpDiscoveredTool
