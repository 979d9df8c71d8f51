package unnamed

/**
 * One turn of a conversation's history.
 */
sealed class ChatTurn

data class UserTurn(val content: String) : ChatTurn()

/**
 * reasoningContent and reasoningSignature may be null, and toolCalls may be empty.
 */
data class AssistantTurn(
    val content: String,
    val reasoningContent: String?,
    val reasoningSignature: String?,
    val toolCalls: List<ToolCallRecord>,
) : ChatTurn()

data class ToolResult(val callId: String, val toolName: String, val resultJson: String) : ChatTurn()

/**
 * arguments stays a raw string, unparsed.
 */
data class ToolCallRecord(val id: String, val name: String, val arguments: String)
