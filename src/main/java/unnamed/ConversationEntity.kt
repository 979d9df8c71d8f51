package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A row of conversation; isFork is stored as title_edited (a fork keeps its source's title) and
 * summary as last_message_preview.
 */
@Entity(tableName = "conversation")
data class ConversationEntity(
    @PrimaryKey val id: String,
    val title: String,
    @ColumnInfo(name = "title_edited") val isFork: Boolean,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "updated_at") val updatedAt: Long,
    @ColumnInfo(name = "last_message_preview") val summary: String,
    @ColumnInfo(name = "turn_count") val turnCount: Int,
    @ColumnInfo(name = "draft_text") val draftText: String,
)

/**
 * A row of conversation_turn: one stored turn, its payload JSON decoded by StoredChatTurnParser.
 */
@Entity(
    tableName = "conversation_turn",
    foreignKeys = [ForeignKey(ConversationEntity::class, ["id"], ["conversation_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("conversation_id")],
)
/**
 * id 0 lets the database assign the id (see the insert's nullif). Deleting the conversation
 * deletes its turns.
 */
data class ConversationTurn(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "conversation_id") val conversationId: String,
    @ColumnInfo(name = "turn_index") val turnIndex: Int,
    val kind: String,
    @ColumnInfo(name = "payload_json") val payload: String,
    @ColumnInfo(name = "created_at") val createdAt: Long,
)

/**
 * The conversation's fields without draftText.
 */
data class ConversationSummary(
    val id: String,
    val title: String,
    val isFork: Boolean,
    val createdAt: Long,
    val updatedAt: Long,
    val summary: String,
    val turnCount: Int,
)
