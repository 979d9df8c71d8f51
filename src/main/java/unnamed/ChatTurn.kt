package unnamed

/**
 * One turn of a conversation's history.
 */
sealed class ChatTurn

data class UserTurn(val content: String) : ChatTurn()

data class AssistantTurn(
    val content: String,
    val reasoningContent: String?,
    val reasoningSignature: String?,
    val toolCalls: List<ToolCallRecord>,
) : ChatTurn()

data class ToolResult(val callId: String, val toolName: String, val resultJson: String) : ChatTurn()

data class ToolCallRecord(val id: String, val name: String, val arguments: String)

object ContentHelper {
    // The preview of the latest non-blank user or assistant text: at most 20 characters plus "...".
    fun buildSummary(turns: List<ChatTurn>): String {
        val text = turns.asReversed().firstNotNullOfOrNull { turn ->
            when (turn) {
                is UserTurn -> turn.content
                is AssistantTurn -> turn.content
                is ToolResult -> null
            }?.trim()?.takeIf { it.isNotEmpty() }
        } ?: return ""
        return if (text.length > 20) text.take(20) + "..." else text
    }
}
