package com.elsalix.nexus.agentic.app.conversation

import java.util.UUID

class ConversationRepo(
    private val database: ConversationDatabase
) {
    /**
     * A getter, so each access goes back to the database rather than holding a copy.
     */
    private val dao: ConversationDao get() = database.dao()

    suspend fun listConversations(): List<Conversation> = dao.listConversations()

    suspend fun getConversation(conversationId: String): Conversation? = dao.getConversation(conversationId)

    suspend fun createConversation(now: Long, title: String): String {
        // The id is generated here so it can be returned after the insert
        val conversationId = UUID.randomUUID().toString()
        dao.createConversation(conversationId, now, title)
        return conversationId
    }

    suspend fun forkConversation(
        sourceId: String,
        getBaseVersion: Int,
        now: Long
    ): String? {
        // An unknown source yields null and creates nothing.
        val source = dao.getConversation(sourceId) ?: return null
        // The copy is created before the turns are written, so it briefly exists with no turns.
        val newId = createConversation(now, source.title)
        dao.replaceTurnsAndMetadata(newId, ArrayList(source.turns), now, source.title, getBaseVersion)
        return newId
    }

    suspend fun saveHistory(
        conversationId: String,
        turns: List<ConversationTurn>,
        now: Long
    ) {
        val conversation = dao.getConversation(conversationId) ?: return
        // Saving always resets version to 0 and keeps the stored title; an unknown id is silently
        // ignored.
        dao.replaceTurnsAndMetadata(conversationId, ArrayList(turns), now, conversation.title, 0)
    }

}
