package com.elsalix.nexus.agentic.app.conversation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface ConversationDao {
    /**
     * Newest activity first, since every save rewrites updatedAt.
     */
    @Query("SELECT * FROM conversation ORDER BY updatedAt DESC")
    suspend fun listConversations(): List<Conversation>

    @Query("SELECT * FROM conversation WHERE id = :conversationId")
    suspend fun getConversation(conversationId: String): Conversation?

    @Query("DELETE FROM conversation_turn WHERE conversationId = :conversationId")
    suspend fun deleteTurns(conversationId: String)

    /**
     * Parameter order differs from the column order, so callers must pass by position carefully.
     */
    @Query("UPDATE conversation SET version = :version, title = :title, updatedAt = :updatedAt WHERE id = :conversationId")
    suspend fun updateConversation(version: Int, title: String, conversationId: String, updatedAt: Long)

    /**
     * REPLACE lets a turn whose key already exists overwrite the stored row instead of failing the
     * whole insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTurns(turns: List<ConversationTurn>)

    // Replaces all turns of a conversation and updates its metadata in one transaction
    @Transaction
    suspend fun replaceTurnsAndMetadata(
        conversationId: String,
        turns: ArrayList<ConversationTurn>,
        updatedAt: Long,
        title: String,
        version: Int
    ) {
        // Deleting first means turns absent from the new list are dropped rather than left behind.
        deleteTurns(conversationId)
        insertTurns(turns)
        updateConversation(version, title, conversationId, updatedAt)
    }

    /**
     * New conversations start at version 0 with createdAt and updatedAt both set to the same
     * moment.
     */
    @Query("INSERT INTO conversation (id, createdAt, updatedAt, title, version) VALUES (:id, :now, :now, :title, 0)")
    suspend fun createConversation(id: String, now: Long, title: String = "默认会话")
}
