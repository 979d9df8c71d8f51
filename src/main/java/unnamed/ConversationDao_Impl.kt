package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.elsalix.nexus.agentic.app.conversation.ConversationDao
import kotlin.reflect.KClass

/**
 * Room data access for conversation and conversation_turn. Reads run read-only, and writes run in
 * a transaction.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ConversationDao_Impl(
  __db: RoomDatabase,
) : ConversationDao {
  val db: RoomDatabase = __db

  private val __insertAdapterOfConversationEntity: EntityInsertAdapter<ConversationEntity> =
      object : EntityInsertAdapter<ConversationEntity>() {
    // OR ABORT means an id that already exists fails the insert with a constraint error, and no
    // row is ever replaced here.
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `conversation` (`id`,`title`,`title_edited`,`created_at`,`updated_at`,`last_message_preview`,`turn_count`,`draft_text`) VALUES (?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ConversationEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.title)
      statement.bindLong(3, if (entity.isFork) 1L else 0L)
      statement.bindLong(4, entity.createdAt)
      statement.bindLong(5, entity.updatedAt)
      statement.bindText(6, entity.summary)
      statement.bindLong(7, entity.turnCount.toLong())
      statement.bindText(8, entity.draftText)
    }
  }

  private val __insertAdapterOfConversationTurn: EntityInsertAdapter<ConversationTurn> =
      object : EntityInsertAdapter<ConversationTurn>() {
    // nullif(?, 0) turns id 0 into NULL so SQLite assigns the next autoincrement id. A nonzero id
    // replaces the row that has it.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `conversation_turn` (`id`,`conversation_id`,`turn_index`,`kind`,`payload_json`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ConversationTurn) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.conversationId)
      statement.bindLong(3, entity.turnIndex.toLong())
      statement.bindText(4, entity.kind)
      statement.bindText(5, entity.payload)
      statement.bindLong(6, entity.createdAt)
    }
  }

  /**
   * Returns the new rowid, and throws when a conversation with this id already exists.
   */
  override suspend fun upsertConversation(conversation: ConversationEntity): Long = performSuspending(db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfConversationEntity.insertAndReturnId(_connection, conversation)
    _result
  }

  /**
   * Returns one rowid per turn in list order. An empty list inserts nothing and returns an empty
   * list.
   */
  override suspend fun insertTurns(turns: List<ConversationTurn>): List<Long> = performSuspending(db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfConversationTurn.insertAndReturnIdsList(_connection, turns)
    _result
  }

  /**
   * Runs the interface's own body inside one transaction, so all of its steps commit or roll back
   * together.
   */
  override suspend fun replaceTurnsAndMetadata(
    conversationId: String,
    turns: List<ConversationTurn>,
    updatedAt: Long,
    summary: String,
    turnCount: Int,
  ): Unit = performInTransactionSuspending(db) {
    super@ConversationDao_Impl.replaceTurnsAndMetadata(conversationId, turns, updatedAt, summary, turnCount)
  }

  override suspend fun listConversations(): List<ConversationEntity> {
    // Most recently updated conversations come first.
    val _sql: String = "SELECT * FROM conversation ORDER BY updated_at DESC"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<ConversationEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readConversation(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getConversation(conversationId: String): ConversationEntity? {
    // Returns null when no row has this id.
    val _sql: String = "SELECT * FROM conversation WHERE id = ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, conversationId)
        if (_stmt.step()) readConversation(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getTurns(conversationId: String): List<ConversationTurn> {
    // Turns come back in turn_index order, and turns that share an index have no defined order.
    val _sql: String = "SELECT * FROM conversation_turn WHERE conversation_id = ? ORDER BY turn_index"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, conversationId)
        // Column indexes are looked up once before the loop, and a missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfTurnIndex: Int = getColumnIndexOrThrow(_stmt, "turn_index")
        val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
        val _columnIndexOfPayload: Int = getColumnIndexOrThrow(_stmt, "payload_json")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<ConversationTurn> = mutableListOf()
        while (_stmt.step()) {
          _result.add(
            ConversationTurn(
              _stmt.getLong(_columnIndexOfId),
              _stmt.getText(_columnIndexOfConversationId),
              _stmt.getLong(_columnIndexOfTurnIndex).toInt(),
              _stmt.getText(_columnIndexOfKind),
              _stmt.getText(_columnIndexOfPayload),
              _stmt.getLong(_columnIndexOfCreatedAt),
            )
          )
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes only the turns; the conversation row stays.
   */
  override suspend fun deleteTurns(conversationId: String) {
    execute("DELETE FROM conversation_turn WHERE conversation_id = ?", conversationId)
  }

  /**
   * ConversationUpdate takes the values in its own order (turnCount, summary, conversationId,
   * updatedAt), not in the parameter order.
   */
  override suspend fun updateConversation(updatedAt: Long, summary: String, turnCount: Int, conversationId: String): Int =
    performSuspending(db, false, true, ConversationUpdate(turnCount, summary, conversationId, updatedAt)) as Int

  override suspend fun updateDraft(draftText: String, conversationId: String): Int =
    performSuspending(db, false, true, ConversationStatement(0, draftText, conversationId)) as Int

  override suspend fun deleteConversation(conversationId: String) {
    // With foreign keys on (see onOpen), ON DELETE CASCADE removes the conversation's turns along
    // with it.
    execute("DELETE FROM conversation WHERE id = ?", conversationId)
  }

  /**
   * Binds conversationId to the statement's only placeholder and runs it in a write transaction.
   * One step is enough for a DELETE.
   */
  private suspend fun execute(_sql: String, conversationId: String) {
    performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, conversationId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the current row, looking columns up by name so the column order of SELECT * does not
   * matter. Any nonzero title_edited reads as true.
   */
  private fun readConversation(_stmt: SQLiteStatement): ConversationEntity = ConversationEntity(
    _stmt.getText(getColumnIndexOrThrow(_stmt, "id")),
    _stmt.getText(getColumnIndexOrThrow(_stmt, "title")),
    _stmt.getLong(getColumnIndexOrThrow(_stmt, "title_edited")).toInt() != 0,
    _stmt.getLong(getColumnIndexOrThrow(_stmt, "created_at")),
    _stmt.getLong(getColumnIndexOrThrow(_stmt, "updated_at")),
    _stmt.getText(getColumnIndexOrThrow(_stmt, "last_message_preview")),
    _stmt.getLong(getColumnIndexOrThrow(_stmt, "turn_count")).toInt(),
    _stmt.getText(getColumnIndexOrThrow(_stmt, "draft_text")),
  )

  public companion object {
    // No type converters are needed, because every column maps straight to text or an integer.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
