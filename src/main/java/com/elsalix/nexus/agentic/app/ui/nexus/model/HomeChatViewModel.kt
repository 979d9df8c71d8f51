/*
 * Drives the home chat screen: intents arrive in handleIntent and become updates of one
 * ChatUiState flow, while conversation records are created, saved, loaded, forked and deleted
 * through ConversationRepo, and the last opened id is kept in ConversationStore. Sending adds a
 * message holding the user's text and creates a conversation if none exists. It then collects the
 * runtime's event stream into that message as tool parts, errors and final text, and saves the
 * runtime history on completion. Messages are keyed by a number drawn from messageSeq, and
 * regenerate and fork map that number to the user turn with the same position in the runtime
 * history. Loading, clearing or deleting the current conversation cancels the generation and
 * draft-save jobs before replacing the whole state.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.model

import androidx.lifecycle.viewModelScope
import com.elsalix.nexus.agentic.app.conversation.ConversationRepo
import com.elsalix.nexus.agentic.chat.LlmErrorCode
import com.elsalix.nexus.base.BaseMviViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.ChatHistoryEntry
import unnamed.ChatUiState
import unnamed.ConversationMessage
import com.elsalix.nexus.agentic.app.conversation.ConversationStore
import unnamed.UserTurn as ForkPoint
import unnamed.HomeChatIntent
import unnamed.HomeClearClick
import unnamed.HomeForkClick
import unnamed.HomeIntentSend
import unnamed.HomeLoadClick
import unnamed.HomeRegenerateClick
import unnamed.HomeSendClick
import unnamed.HomeStopClick
import unnamed.HomeToolClick
import unnamed.HomeToolEvent
import unnamed.LlmHomeChatRuntime
import unnamed.StreamCompleted
import unnamed.StreamError
import unnamed.StreamStarted
import unnamed.TextPart
import unnamed.ToolFailed
import unnamed.ToolFinished
import unnamed.ToolPart
import unnamed.ToolRunning
import unnamed.ToolStarted
import unnamed.rebuildMessages

class HomeChatViewModel : BaseMviViewModel<HomeChatIntent, ChatUiState, Any>() {
    /**
     * Number for the next new message. It is read then incremented, reset to 0 on clear, and set
     * to one past the highest loaded timestamp on load.
     */
    var messageSeq = 0L
    var generationJob: Job? = null
    /**
     * Pending draft save for the current conversation. Each keystroke replaces it, and sending
     * cancels it.
     */
    var inputJob: Job? = null
    /**
     * Null until the first send creates a record or a load sets it. While null, drafts are not
     * saved and regenerate and fork do nothing.
     */
    var conversationId: String? = null
    val chatRuntime = LlmHomeChatRuntime
    val conversationStore = ConversationStore
    /**
     * Makes the startup restore run at most once per ViewModel instance.
     */
    var hasRestoredLastConversation = false

    init {
        restoreLastConversationOnStartup()
    }

    override fun initialState(): ChatUiState = ChatUiState()
    override suspend fun handleIntent(intent: HomeChatIntent) {
        when (intent) {
            is HomeIntentSend -> onInputChanged(intent.text)
            HomeSendClick -> sendCurrentInput()
            HomeClearClick -> startNewConversation()
            HomeStopClick -> stopGenerating()
            is HomeRegenerateClick -> reGenerateAt(intent.timestamp)
            is HomeForkClick -> forkAt(intent.timestamp)
            is HomeLoadClick -> loadConversation(intent.conversationId)
            is HomeToolEvent -> onToolEvent(intent)
            is HomeToolClick -> onToolClick(intent.timestamp, intent.source)
        }
    }

    override fun onCleared() {
        generationJob?.cancel()
        generationJob = null
        inputJob?.cancel()
        inputJob = null
    }

    // Applies the change to the message as it was when the call started.
    fun updateMessage(
        timestamp: Long,
        block: ConversationMessage.() -> ConversationMessage
    ) {
        val messages = stateFlow.value.messages
        val idx = messages.indexOfFirst { it.timestamp == timestamp }
        // An unknown timestamp leaves the state untouched.
        if (idx == -1) return
        val newMsg = messages[idx].block()
        stateFlow.update { st ->
            val list = messages.toMutableList()
            list[idx] = newMsg
            st.copy(messages = list)
        }
    }

    /**
     * Adds an ErrorPart after any parts already streamed, then ends the generating flag so a new
     * send is accepted.
     */
    fun failMessage(timestamp: Long, text: String, fullInfo: LlmErrorCode?) {
        updateMessage(timestamp) { copy(parts = parts + ErrorPart(text, fullInfo)) }
        stateFlow.update { it.copy(isGenerating = false) }
    }

    fun onToolEvent(intent: HomeToolEvent) {
        // A tool named "search" with id "3" gives the key "search_3". Each event toggles that
        // key's membership in expandedKeys.
        val key = "${intent.name}_${intent.id}"
        reduceState {
            it.copy(
                expandedKeys = if (key in it.expandedKeys) it.expandedKeys - key else it.expandedKeys + key
            )
        }
    }

    fun sendCurrentInput() {
        val text = stateFlow.value.input.trim()
        // Nothing is sent while a reply is streaming. Whitespace-only input is also dropped, and
        // the input field is then kept as typed.
        if (text.isBlank() || stateFlow.value.isGenerating) return
        // Post-increment: with messageSeq at 4 the message gets 4 and the next one will get 5.
        val assistantId = messageSeq++
        stateFlow.update {
            it.copy(
                input = "",
                messages = it.messages + ConversationMessage(assistantId, text, emptyList()),
                isGenerating = true,
                notice = null,
                unreadCount = 0
            )
        }
        // The draft being saved is about to be sent, so the pending save is cancelled.
        inputJob?.cancel()
        inputJob = null
        // The conversation is created before streaming starts, so persistCompletedHistory has an
        // id when StreamCompleted arrives.
        generationJob = viewModelScope.launch {
            ensureCurrentConversation(text)
            streamReply(assistantId, text)
        }
    }

    fun onInputChanged(input: String) {
        stateFlow.update {
            it.copy(input = input)
        }
        // Only one save is kept in flight: a keystroke cancels the previous save before launching
        // its own. Without a conversation id, the input only lives in state.
        conversationId?.let { id -> inputJob?.cancel()
            inputJob = viewModelScope.launch { ConversationRepo.updateConversation(id, input) }
        }
    }

    fun onToolClick(timestamp: Long, source: ActionSource) {
        stateFlow.update {
            // Clicking the same message and source again returns the same state rather than
            // clearing the selection.
            if (it.actionTimestamp != timestamp || it.actionSource != source) {
                it.copy(
                    actionTimestamp = timestamp,
                    actionSource = source
                )
            } else it
        }
    }

    fun startNewConversation() {
        generationJob?.cancel()
        generationJob = null
        inputJob?.cancel()
        inputJob = null
        conversationId = null
        messageSeq = 0
        stateFlow.update { ChatUiState() }
        // Storing an empty last id makes restoreLastConversationOnStartup skip loading, because it
        // checks isNullOrEmpty.
        viewModelScope.launch {
            chatRuntime.reset()
            conversationStore.saveLastConversationId("")
        }
    }

    suspend fun deleteConversationNow(conversationId: String) {
        ConversationRepo.deleteConversation(conversationId)
        // Deleting another conversation stops here. Deleting the open one resets everything like
        // startNewConversation, but runs in order inside this suspend call.
        if (conversationId != this.conversationId) return
        generationJob?.cancel()
        generationJob = null
        inputJob?.cancel()
        inputJob = null
        this.conversationId = null
        messageSeq = 0
        chatRuntime.reset()
        conversationStore.saveLastConversationId("")
        stateFlow.update { ChatUiState() }
    }

    fun restoreLastConversationOnStartup() {
        if (hasRestoredLastConversation) return
        hasRestoredLastConversation = true
        viewModelScope.launch {
            val lastId = conversationStore.getLastConversationId()
            // A null or empty stored id leaves the fresh initial state in place.
            if (!lastId.isNullOrEmpty()) loadConversation(lastId)
        }
    }

    suspend fun persistCompletedHistory(
        conversationId: String,
        fullHistory: List<ChatHistoryEntry>
    ) {
        ConversationRepo.saveHistory(
            conversationId = conversationId,
            history = fullHistory,
            now = System.currentTimeMillis()
        )
        // The user may have switched conversations while the reply finished. The history is still
        // saved, but the last-opened id is updated only for the conversation still shown.
        if (this.conversationId == conversationId) {
            conversationStore.saveLastConversationId(conversationId)
        }
    }

    suspend fun loadConversation(conversationId: String) {
        generationJob?.cancel()
        generationJob = null
        inputJob?.cancel()
        inputJob = null
        // The jobs above are cancelled even when the id is unknown and nothing is loaded.
        val conversation = ConversationRepo.getConversation(conversationId) ?: return
        chatRuntime.restoreHistory(conversation.history)
        this.conversationId = conversationId
        conversationStore.saveLastConversationId(conversationId)
        val rebuiltMessages = rebuildMessages(conversation.history)
        // Only shown once the conversation has messages.
        val draftText = conversation.draftText
            .takeIf { rebuiltMessages.isNotEmpty() && it.isNotBlank() }
        // Loaded messages with timestamps 0, 1 and 2 give 3. An empty conversation gives 0.
        messageSeq = rebuiltMessages.nextMessageId()
        stateFlow.update {
            ChatUiState(
                input = "",
                messages = rebuiltMessages,
                isGenerating = false,
                notice = null,
                unreadCount = 0,
                conversationId = conversationId,
                draftText = draftText,
                expandedKeys = emptySet(),
                actionTimestamp = null,
                actionSource = null
            )
        }
    }

    /**
     * Cancels the runtime's own request as well as the collecting job. Parts already streamed stay
     * in the message.
     */
    suspend fun stopGenerating() {
        if (!stateFlow.value.isGenerating) return
        chatRuntime.cancel()
        generationJob?.cancel()
        generationJob = null
        stateFlow.update { it.copy(isGenerating = false) }
    }

    suspend fun reGenerateAt(timestamp: Long) {
        if (stateFlow.value.isGenerating) return
        val convId = conversationId ?: return
        generationJob?.cancel()
        generationJob = null
        val history = chatRuntime.getHistory()
        // The message timestamp is compared with a running count of user turns. Timestamp 1 in
        // history [UserTurn, A, UserTurn, B] resolves to index 2.
        val forkIndex = indexOfAssistantMessage(history, timestamp)
        if (forkIndex < 0) return
        // The prompt sent again is the content of that user turn.
        val userText = (history[forkIndex] as? ForkPoint)?.content ?: return

        // The fork point passed is the user turn's own index, and the copy is loaded before the
        // new message is added. messageSeq therefore comes from the forked conversation.
        val newId = ConversationRepo.forkConversation(convId, forkIndex, System.currentTimeMillis())
        loadConversation(newId)

        // No ensureCurrentConversation call is needed here, because loadConversation has just set
        // conversationId.
        val assistantId = messageSeq++
        stateFlow.update {
            it.copy(
                messages = it.messages + ConversationMessage(assistantId, userText),
                isGenerating = true,
                notice = null,
                unreadCount = 0,
                actionTimestamp = null,
                actionSource = null
            )
        }
        generationJob = viewModelScope.launch {
            streamReply(assistantId, userText)
        }
    }

    suspend fun forkAt(timestamp: Long) {
        if (stateFlow.value.isGenerating) return
        val convId = conversationId ?: return
        val history = chatRuntime.getHistory()
        val idx = indexOfAssistantMessage(history, timestamp)
        if (idx < 0) return
        // Passes the index of the next user turn, or the history size when this is the last turn.
        // That point lies just past this turn's entries, unlike reGenerateAt, which passes the
        // turn's own index. In history [U, A, U, A], timestamp 0 gives index 0 and end 2.
        val end = history.indexOfFirstAfter(idx) { it is ForkPoint }
        val newId = ConversationRepo.forkConversation(convId, end, System.currentTimeMillis())
        loadConversation(newId)
    }

    suspend fun ensureCurrentConversation(input: String): String {
        // Returns the existing id, so only the first send of a conversation creates a record.
        conversationId?.let { return it }
        val newId = ConversationRepo.createConversation(
            now = System.currentTimeMillis(),
            initialUserQuery = input
        )
        conversationId = newId
        conversationStore.saveLastConversationId(newId)
        // The first query also becomes the draft text shown for the new conversation.
        reduceState { it.copy(conversationId = newId, draftText = input) }
        return newId
    }

    /**
     * Streamed text joins the trailing TextPart. Parts [Tool, Text("Hel")] plus "lo" become [Tool,
     * Text("Hello")], while a trailing tool part gets a new TextPart after it. An empty delta
     * returns the same message.
     */
    fun appendToLastText(
        message: ConversationMessage,
        delta: String
    ): ConversationMessage {
        if (delta.isEmpty()) return message
        val lastPart = message.parts.lastOrNull()
        return if (lastPart is TextPart) {
            message.copy(
                parts = message.parts.toMutableList().apply {
                    this[lastIndex] = TextPart(lastPart.text + delta)
                }
            )
        } else message.copy(parts = message.parts + TextPart(delta))
    }

    // Index of the history entry that opens the given turn, counting only fork points.
    fun indexOfAssistantMessage(history: List<ChatHistoryEntry>, timestamp: Long): Int {
        var assistantIndex = 0L
        history.forEachIndexed { index, entry ->
            if (entry is ForkPoint) {
                if (assistantIndex == timestamp) return index
                assistantIndex++
            }
        }
        // Also returned for a negative timestamp or one at or beyond the number of user turns.
        return -1
    }

    /**
     * Scans only the entries after startIndex. When nothing matches, including when startIndex is
     * the last index, it returns size rather than -1.
     */
    fun <T> List<T>.indexOfFirstAfter(startIndex: Int, predicate: (T) -> Boolean): Int {
        for (index in startIndex + 1 until size) {
            if (predicate(this[index])) return index
        }
        return size
    }

    /**
     * The result is one past the largest timestamp, not the count, so gaps in the numbering are
     * skipped over.
     */
    fun List<ConversationMessage>.nextMessageId(): Long {
        return maxOfOrNull { it.timestamp + 1L } ?: 0L
    }

    fun upsertToolState(
        message: ConversationMessage,
        name: String?,
        id: String,
        state: HomeToolState
    ): ConversationMessage {
        val parts = message.parts
        // When both names are null, parts are matched by id. Otherwise they are matched by name
        // and id, and the most recent match is replaced.
        val index = parts.indexOfLast { part ->
            part is ToolPart && part.call.let { call ->
                if (name == null && call.name == null) call.id == id else call.name == name && call.id == id
            }
        }
        // A part's position in the message is kept when it is updated. A null name never matches a
        // named call, so that case appends a new part instead.
        return if (index == -1) {
            message.copy(parts = parts + ToolPart(ToolCall(name, id, state)))
        } else {
            message.copy(parts = parts.toMutableList().apply {
                this[index] = ToolPart(ToolCall(name, id, state))
            })
        }
    }

    suspend fun applyEvent(timestamp: Long, event: ToolRunningState) {
        when (event) {
            // Only the generating flag is set here. The message was already added by the caller.
            StreamStarted -> stateFlow.update { it.copy(isGenerating = true) }
            is ToolStarted -> updateMessage(timestamp) { upsertToolState(this, event.name, event.id, event.state) }
            is ToolRunning -> updateMessage(timestamp) { upsertToolState(this, event.name, event.id, event.state) }
            is ToolFinished -> updateMessage(timestamp) { upsertToolState(this, event.name, event.id, event.state) }
            is ToolFailed -> updateMessage(timestamp) { upsertToolState(this, event.name, event.id, event.state) }
            is StreamError -> failMessage(timestamp, event.message, event.code)
            is StreamCompleted -> {
                // The completion event's text is appended as the final piece of the reply.
                updateMessage(timestamp) { appendToLastText(this, event.text) }
                // History is saved while isGenerating is still true, so sends, regenerate and fork
                // stay blocked until the save returns.
                conversationId?.let { id ->
                    persistCompletedHistory(id, chatRuntime.getHistory())
                }
                stateFlow.update { it.copy(isGenerating = false) }
            }
        }
    }

    /**
     * Events are applied one at a time in arrival order, so a suspending save in applyEvent delays
     * the next event. Cancelling generationJob stops the collection.
     */
    suspend fun streamReply(assistantId: Long, prompt: String) {
        chatRuntime.stream(prompt).collect { event ->
            applyEvent(assistantId, event)
        }
    }
}
