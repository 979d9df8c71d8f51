package unnamed

import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.chat.agentic.buildin.BuiltinToolSetting

/** The built-in tools settings page: the tools with their switches, and the line shown above them. */
data class BuiltinToolState(
    val tools: List<BuiltinToolSetting>,
    val isLoading: Boolean,
    val loaded: Boolean,
    val messageRes: Int,
    val errorText: String?,
)

sealed interface BuiltinToolIntent {
    data object Load : BuiltinToolIntent
    data class SetEnabled(val id: String, val enabled: Boolean) : BuiltinToolIntent
}

/**
 * An alias, so Load and LoadBuiltinTools are the same object.
 */
typealias LoadBuiltinTools = BuiltinToolIntent.Load

/**
 * An empty list shows the empty-state text in place of the page description.
 */
fun List<BuiltinToolSetting>.toMessageRes(): Int =
    if (isEmpty()) R.string.builtin_tool_empty else R.string.builtin_tool_page_description
