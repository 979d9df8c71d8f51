package com.elsalix.nexus.agentic.app.conversation

import com.elsalix.nexus.agentic.repo.AgenticRepositories
import unnamed.ConversationSummary
import unnamed.WindowBoundsProvider

/**
 * The conversation side of app.state: which conversation the home page opens on a new start
 * (last_opened_conversation_id), and the list the history page shows.
 */
object ConversationStore {
    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: ConversationStore get() = this

    suspend fun getLastConversationId(): String? = AgenticRepositories.getLastOpenedConversationId()

    // An empty id clears the entry, so the next start opens an empty conversation.
    suspend fun saveLastConversationId(id: String) {
        // Decodes the stored app state and copies it with only the new id, then re-encodes it, so
        // the other fields keep their values.
        AgenticRepositories.updateJson("app.state") { json ->
            WindowBoundsProvider.encodeAppState(WindowBoundsProvider.decodeAppState(json).copy(lastOpenedConversationId = id))
        }
    }

    suspend fun listConversations(): List<ConversationSummary> = ConversationRepo.listConversations()
}
