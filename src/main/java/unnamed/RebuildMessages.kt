package unnamed

import com.elsalix.nexus.agentic.app.ui.nexus.model.HomeToolState
import com.elsalix.nexus.agentic.app.ui.nexus.model.ToolCall

/**
 * The home messages of a stored history: each user turn opens a message whose id counts the user
 * turns before it (the order HomeChatViewModel.indexOfAssistantMessage counts fork points in); the
 * assistant turns after it give its text and tool parts. A tool call with a stored result shows as
 * succeeded, one without as failed.
 */
fun rebuildMessages(history: List<ChatTurn>): List<ConversationMessage> {
    // Gathered in a first pass, so a call counts as answered even when its result comes later in
    // the history.
    val answered = history.filterIsInstance<ToolResult>().map { it.callId }.toSet()
    val messages = ArrayList<ConversationMessage>()
    // Assistant turns before the first user turn fill this list, which no message holds, so they
    // are dropped.
    var parts = ArrayList<MessagePart>()
    for (turn in history) {
        when (turn) {
            is UserTurn -> {
                parts = ArrayList()
                // parts is shared with the message, so the assistant turns that follow add to it.
                messages.add(ConversationMessage(messages.size.toLong(), turn.content, parts))
            }
            is AssistantTurn -> {
                // Blank text adds no part, so a turn with only tool calls shows just its tools.
                if (turn.content.isNotBlank()) parts.add(TextPart(turn.content))
                turn.toolCalls.forEach { call ->
                    val state = if (call.id in answered) HomeToolState.Succeeded else HomeToolState.Failed
                    parts.add(ToolPart(ToolCall(call.name, call.id, state)))
                }
            }
            is ToolResult -> Unit
        }
    }
    // An empty history, or one without user turns, gives an empty list.
    return messages
}
