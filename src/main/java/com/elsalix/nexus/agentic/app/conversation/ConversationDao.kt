/*
 * Declares the Room queries for the conversation and conversation_turn tables. A conversation row
 * holds metadata and a draft, and its turns are separate rows keyed by conversation_id and read
 * back in turn_index order. replaceTurnsAndMetadata combines the delete, insert and update queries
 * into one transaction.
 */
package com.elsalix.nexus.agentic.app.conversation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import unnamed.ConversationEntity
import unnamed.ConversationTurn

// The conversation row (table conversation).
typealias Conversation = ConversationEntity

@Dao
interface ConversationDao {
    /**
     * Newest activity first, since every save rewrites updated_at.
     */
    @Query("SELECT * FROM conversation ORDER BY updated_at DESC")
    suspend fun listConversations(): List<Conversation>

    @Query("SELECT * FROM conversation WHERE id = ?")
    suspend fun getConversation(conversationId: String): Conversation?

    @Query("SELECT * FROM conversation_turn WHERE conversation_id = ? ORDER BY turn_index")
    suspend fun getTurns(conversationId: String): List<ConversationTurn>

    @Query("DELETE FROM conversation_turn WHERE conversation_id = :conversationId")
    suspend fun deleteTurns(conversationId: String)

    /**
     * Arguments bind to the ? placeholders in order, so summary is written to
     * last_message_preview. The returned count is 0 when no row has the id.
     */
    @Query("UPDATE conversation SET updated_at = ?, last_message_preview = ?, turn_count = ? WHERE id = ?")
    suspend fun updateConversation(updatedAt: Long, summary: String, turnCount: Int, conversationId: String): Int

    @Query("UPDATE conversation SET draft_text = ? WHERE id = ?")
    suspend fun updateDraft(draftText: String, conversationId: String): Int

    @Query("DELETE FROM conversation WHERE id = ?")
    suspend fun deleteConversation(conversationId: String)

    /**
     * This is a plain insert, so an id that already exists makes it fail instead of replacing the
     * row.
     */
    @Insert
    suspend fun upsertConversation(conversation: ConversationEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTurns(turns: List<ConversationTurn>): List<Long>

    // Replaces all turns of a conversation and updates its metadata in one transaction
    @Transaction
    suspend fun replaceTurnsAndMetadata(
        conversationId: String,
        turns: List<ConversationTurn>,
        updatedAt: Long,
        summary: String,
        turnCount: Int
    ) {
        // Old turns are deleted first so that a shorter history leaves no stale rows. For example,
        // saving 3 turns over 5 drops indexes 3 and 4.
        deleteTurns(conversationId)
        insertTurns(turns)
        updateConversation(updatedAt, summary, turnCount, conversationId)
    }
}
