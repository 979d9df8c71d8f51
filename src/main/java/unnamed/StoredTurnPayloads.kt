package unnamed

import kotlinx.serialization.Serializable

// Payload JSON of the stored turns; the serialization plugin writes their serializers.

@Serializable
class StoredUserTurnPayload(val content: String)

/**
 * The defaults make toolCalls and the two reasoning fields optional when a payload is decoded.
 */
@Serializable
class StoredAssistantTurnPayload(
    val content: String,
    val toolCalls: List<StoredToolCallPayload> = emptyList(),
    val reasoningContent: String? = null,
    val reasoningSignature: String? = null,
)

/**
 * callId links a call to its StoredToolResultTurnPayload, and argumentsJson stays an unparsed JSON
 * string.
 */
@Serializable
class StoredToolCallPayload(val callId: String, val toolName: String, val argumentsJson: String)

@Serializable
class StoredToolResultTurnPayload(val callId: String, val toolName: String, val resultJson: String)
