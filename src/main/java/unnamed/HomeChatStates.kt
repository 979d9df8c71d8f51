package unnamed

import com.elsalix.nexus.agentic.app.ui.nexus.model.ActionSource
import com.elsalix.nexus.agentic.app.ui.nexus.model.ErrorPart
import com.elsalix.nexus.agentic.app.ui.nexus.model.HomeToolState
import com.elsalix.nexus.agentic.app.ui.nexus.model.ToolCall
import com.elsalix.nexus.agentic.app.ui.nexus.model.ToolRunningState
import com.elsalix.nexus.agentic.chat.LlmErrorCode

/**
 * The home chat's state, messages, intents and stream events (HomeChatViewModel, HomeComposables).
 */
data class ChatUiState(
    val input: String = "",
    val messages: List<ConversationMessage> = emptyList(),
    val isGenerating: Boolean = false,
    val notice: String? = null,
    val unreadCount: Int = 0,
    val conversationId: String? = null,
    val draftText: String? = null,
    val expandedKeys: Set<String> = emptySet(),
    val actionTimestamp: Long? = null,
    val actionSource: ActionSource? = null,
    val shutdownRequested: Boolean = false,
    val shutdownForced: Boolean = false,
)

/** One exchange: the user's text and the parts of the reply. timestamp is the id from messageSeq. */
data class ConversationMessage(val timestamp: Long, val text: String, val parts: List<MessagePart> = emptyList())

/**
 * Open, unlike the intents, so a when over the parts needs an else branch.
 */
interface MessagePart

data class TextPart(val text: String) : MessagePart

data class ToolPart(val call: ToolCall) : MessagePart

/**
 * Sealed: a when over the intents must cover each one or have an else branch.
 */
sealed interface HomeChatIntent

data class HomeIntentSend(val text: String) : HomeChatIntent

data object HomeSendClick : HomeChatIntent

data object HomeClearClick : HomeChatIntent

data object HomeStopClick : HomeChatIntent

/**
 * timestamp names the message by its ConversationMessage.timestamp.
 */
data class HomeRegenerateClick(val timestamp: Long) : HomeChatIntent

data class HomeForkClick(val timestamp: Long) : HomeChatIntent

data class HomeLoadClick(val conversationId: String) : HomeChatIntent

/**
 * name may be null; id is always present.
 */
data class HomeToolEvent(val name: String?, val id: String) : HomeChatIntent

data class HomeToolClick(val timestamp: Long, val source: ActionSource) : HomeChatIntent

/**
 * Carries no data, so a data object keeps one instance with a readable toString.
 */
data object StreamStarted : ToolRunningState

data class ToolStarted(val name: String?, val id: String, val state: HomeToolState) : ToolRunningState

data class ToolRunning(val name: String?, val id: String, val state: HomeToolState) : ToolRunningState

data class ToolFinished(val name: String?, val id: String, val state: HomeToolState) : ToolRunningState

data class ToolFailed(val name: String?, val id: String, val state: HomeToolState) : ToolRunningState

/**
 * code may be null.
 */
data class StreamError(val message: String, val code: LlmErrorCode?) : ToolRunningState

data class StreamCompleted(val text: String) : ToolRunningState

