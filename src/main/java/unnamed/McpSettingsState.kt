package unnamed

import com.elsalix.nexus.agentic.R

/**
 * State of the MCP settings pages (McpSettingsViewModel). The view model names its members items,
 * isLoading, inlineError and formState; the screens read the same values as servers, loading,
 * error and form.
 */
data class McpSettingsState(
    val items: List<McpServerEntry>,
    @JvmField val formState: McpForm,
    val isLoading: Boolean,
    @JvmField val isSaving: Boolean,
    val inlineError: McpOperationError?,
    @JvmField val deleteConfirmation: McpDeleteRequest?,
) {
    /**
     * These are body properties, so equals, hashCode and copy ignore them. Each copy recomputes
     * them from its constructor values.
     */
    @JvmField val servers = items
    @JvmField val loading = isLoading
    @JvmField val error = inlineError
    @JvmField val busy = isSaving
    @JvmField val form = formState
}

/** The server form; headers is the text of the headers field, one "Name: value" a line. */
data class McpForm(
    @JvmField val index: Int? = null,
    @JvmField val name: String = "",
    @JvmField val url: String = "",
    @JvmField val enabled: Boolean = true,
    @JvmField val headers: String = "",
    @JvmField val nameError: Int? = null,
    @JvmField val urlError: Int? = null,
    @JvmField val headersError: Int? = null,
    @JvmField val saved: McpServerSnapshot? = null,
) {
    /**
     * The headers stay raw text here, so an unparsable value can still be snapshotted.
     */
    fun snapshot() = McpServerSnapshot(name, url, enabled, headers)

    /** The form with its current values kept as the saved ones (unsaved changes compare to them). */
    fun withSnapshot() = copy(saved = snapshot())
}

data class McpServerSnapshot(val name: String, val url: String, val enabled: Boolean, val headers: String)

class McpDeleteRequest(@JvmField val name: String)

/**
 * The message may be null.
 */
sealed class McpOperationError(@JvmField val message: String?)
class McpLoadError(message: String?) : McpOperationError(message)
class McpSaveError(message: String?) : McpOperationError(message)
class McpDeleteError(message: String?) : McpOperationError(message)

interface McpSettingsIntent {
    object Load : McpSettingsIntent
    object NewServer : McpSettingsIntent
    data class EditServer(val index: Int) : McpSettingsIntent
    data class NameChanged(val value: String) : McpSettingsIntent
    data class EnabledChanged(val value: Boolean) : McpSettingsIntent
    data class UrlChanged(val value: String) : McpSettingsIntent
    data class HeadersChanged(val value: String) : McpSettingsIntent
    object Save : McpSettingsIntent
    object DeleteRequested : McpSettingsIntent
    object DeleteDismissed : McpSettingsIntent
    object DeleteConfirmed : McpSettingsIntent
}

/** One-shot effects: back after a save or delete, or the field whose check failed. */
sealed interface McpUiEvent
object McpBackEvent : McpUiEvent
object McpEditNameEvent : McpUiEvent
object McpEditUrlEvent : McpUiEvent
object McpEditHeadersEvent : McpUiEvent

sealed interface HeadersParseResult {
    class Success(val headers: Map<String, String>) : HeadersParseResult
    class Error(val messageRes: Int) : HeadersParseResult
}

/**
 * Each entry becomes one "Name: value" line. For example, {A=1, B=2} gives "A: 1\nB: 2", which
 * parseHeaders reads back.
 */
fun headersText(headers: Map<String, String>): String = headers.entries.joinToString("\n") { "${it.key}: ${it.value}" }

/** Each non-blank line must be "Name: value" with a non-blank name. */
fun parseHeaders(text: String): HeadersParseResult {
    // The map keeps line order. A repeated name keeps its first position with its last value.
    val headers = LinkedHashMap<String, String>()
    for (line in text.lines().filter { it.isNotBlank() }) {
        // Splitting is at the first colon, so "X-Key: a:b" gives X-Key = "a:b". A line with no
        // colon has an empty name and fails.
        val name = line.substringBefore(':', "").trim()
        if (name.isEmpty()) return HeadersParseResult.Error(R.string.mcp_error_headers_invalid)
        headers[name] = line.substringAfter(':').trim()
    }
    return HeadersParseResult.Success(headers)
}

/** The value of block, or null when it throws. */
inline fun <T> tryOrNull(tag: String, block: () -> T): T? = try {
    // Only Exception is caught; other Throwables still propagate.
    block()
} catch (e: Exception) {
    null
}
