/*
 * Stores chat conversations and their ordered turns through a DAO taken from a shared, nullable
 * database reference, and converts between stored rows and in-memory turn objects. Every operation
 * goes through getDao, so `database` must be assigned first or the check throws
 * IllegalStateException. A conversation is created with no turns, and saveHistory later replaces
 * all of its turns and metadata at once. Forking copies a prefix of another conversation's raw
 * rows, and reading parses each stored kind/payload pair back into a turn. Turn order is kept by
 * turnIndex, which is always taken from the list position.
 */
package com.elsalix.nexus.agentic.app.conversation

import java.util.UUID
import unnamed.AssistantTurn
import unnamed.ChatTurn
import unnamed.ContentHelper
import unnamed.ConversationEntity
import unnamed.ConversationRecord
import unnamed.ConversationSummary
import unnamed.ConversationTurn
import unnamed.StoredAssistantTurnPayload
import unnamed.StoredChatTurnParser
import unnamed.StoredToolCallPayload
import unnamed.StoredToolResultTurnPayload
import unnamed.StoredUserTurnPayload
import unnamed.ToolResult
import unnamed.UserTurn

object ConversationRepo {
    /**
     * Marked volatile so that an assignment made on one thread is seen by other threads that call
     * getDao.
     */
    @Volatile
    var database: ConversationDatabase? = null

    fun getDao(): ConversationDao =
        checkNotNull(database) { "ConversationRepo.init(context) must be called before use." }.conversationDao()

    suspend fun createConversation(now: Long, initialUserQuery: String): String {
        val id = UUID.randomUUID().toString()
        // Takes the trimmed query, cut to at most 40 characters; a blank query falls back to the
        // fixed literal title.
        val title = initialUserQuery.trim().takeIf { it.isNotEmpty() }?.take(40) ?: "新对话"
        // A trimmed query longer than 20 characters keeps its first 20 plus "...", so a
        // 25-character query gives a 23-character summary. A blank query gives an empty summary.
        val summary = initialUserQuery.trim().let { if (it.length > 20) it.take(20) + "..." else it }
        val dao = getDao()
        dao.upsertConversation(
            ConversationEntity(
                id = id,
                title = title,
                isFork = false,
                createdAt = now,
                updatedAt = now,
                summary = summary,
                turnCount = 0,
                draftText = "",
            )
        )
        // The row starts with turnCount 0 and no turn rows until saveHistory writes them.
        return id
    }

    suspend fun forkConversation(sourceConversationId: String, turnCount: Int, now: Long): String {
        val dao = getDao()
        val source = dao.getConversation(sourceConversationId)
            ?: error("Source conversation not found: $sourceConversationId")
        val allTurns = dao.getTurns(sourceConversationId)
        // Copies the first turnCount rows in the order the DAO returns them. A count larger than
        // the list copies every row, zero copies none, and a negative count makes take throw.
        val selectedTurns = allTurns.take(turnCount)
        
        // The parsed turns are used only for the summary. Rows that parse to null are left out of
        // it but are still copied raw below.
        val turns = selectedTurns.mapNotNull { entity ->
            StoredChatTurnParser.parse(entity.kind, entity.payload)
        }
        val summary = ContentHelper.buildSummary(turns)
        val newId = UUID.randomUUID().toString()

        dao.upsertConversation(
            ConversationEntity(
                id = newId,
                title = source.title,
                isFork = true,
                createdAt = now,
                updatedAt = now,
                summary = summary,
                turnCount = selectedTurns.size,
                draftText = ""
            )
        )

        // Copies kind, payload and createdAt unchanged and renumbers turnIndex from 0, so the
        // fork's indices match the prefix positions.
        val newTurns = selectedTurns.mapIndexed { index, entity ->
            ConversationTurn(
                id = 0L,
                conversationId = newId,
                turnIndex = index,
                kind = entity.kind,
                payload = entity.payload,
                createdAt = entity.createdAt
            )
        }
        dao.insertTurns(newTurns)
        return newId
    }

    suspend fun getConversation(id: String): ConversationRecord? {
        val entity = getDao().getConversation(id) ?: return null
        // Turns that parse to null are dropped without notice, so the list can be shorter than the
        // stored turnCount.
        val turns = getDao().getTurns(id).mapNotNull { turn ->
            StoredChatTurnParser.parse(turn.kind, turn.payload)
        }
        return ConversationRecord(
            conversation = ConversationSummary(
                id = entity.id,
                title = entity.title,
                isFork = entity.isFork,
                createdAt = entity.createdAt,
                updatedAt = entity.updatedAt,
                summary = entity.summary,
                turnCount = entity.turnCount,
            ),
            draftText = entity.draftText,
            turns = turns
        )
    }

    /**
     * Builds summaries only, without loading any turns, and keeps the DAO's order.
     */
    suspend fun listConversations(): List<ConversationSummary> = getDao().listConversations().map { entity ->
        ConversationSummary(
            id = entity.id,
            title = entity.title,
            isFork = entity.isFork,
            createdAt = entity.createdAt,
            updatedAt = entity.updatedAt,
            summary = entity.summary,
            turnCount = entity.turnCount
        )
    }

    suspend fun saveHistory(conversationId: String, history: List<ChatTurn>, now: Long) {
        // If the conversation does not exist, the method returns without writing anything.
        getDao().getConversation(conversationId) ?: return
        // Each turn is encoded by its subtype into a kind tag and a JSON payload, using the
        // parser's shared json instance so that parse can read it back. Every row gets the same
        // createdAt of now.
        val turns = history.mapIndexed { index, turn ->
            val (kind, payload) = StoredChatTurnParser.json.let { json ->
                when (turn) {
                    is UserTurn -> StoredChatTurnKind.User to json.encodeToString(
                        StoredUserTurnPayload.serializer(), StoredUserTurnPayload(turn.text)
                    )
                    is AssistantTurn -> StoredChatTurnKind.Assistant to json.encodeToString(
                        StoredAssistantTurnPayload.serializer(),
                        StoredAssistantTurnPayload(
                            text = turn.text,
                            toolCalls = turn.toolCalls.map { StoredToolCallPayload(it.id, it.name, it.arguments) },
                            reasoning = turn.reasoning,
                            model = turn.model,
                        )
                    )
                    is ToolResult -> StoredChatTurnKind.ToolResult to json.encodeToString(
                        StoredToolResultTurnPayload.serializer(), StoredToolResultTurnPayload(turn.callId, turn.toolName, turn.resultJson)
                    )
                }
            }
            ConversationTurn(
                id = 0L,
                conversationId = conversationId,
                turnIndex = index,
                kind = kind.name,
                payload = payload,
                createdAt = now,
            )
        }
        // Replaces every turn and the metadata in one DAO call. The summary comes from the
        // in-memory history, and turnCount comes from the number of encoded rows.
        getDao().replaceTurnsAndMetadata(
            conversationId = conversationId,
            turns = turns,
            updatedAt = now,
            summary = ContentHelper.buildSummary(history),
            turnCount = turns.size,
        )
    }
}
