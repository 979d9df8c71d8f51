package unnamed

import com.elsalix.nexus.agentic.app.conversation.ConversationDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Schema version 1 of ConversationDatabase: the conversation and conversation_turn tables.
 */
class ConversationDatabase_OpenHelper(
  private val db: ConversationDatabase,
) : RoomOpenDelegate(1, "9f1c0e5b2a4d4c7e8b3a6d2f1e0c9b8a", "4aa699d29f2fffec723250eec4b8ba92") {
  /**
   * The hash written into room_master_table must stay equal to the identity hash passed to the
   * constructor, or Room will not open the database.
   */
  public override fun createAllTables(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `conversation` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `title_edited` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `last_message_preview` TEXT NOT NULL, `turn_count` INTEGER NOT NULL, `draft_text` TEXT NOT NULL, PRIMARY KEY(`id`))")
    // conversation_turn references conversation, so conversation is created first.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `conversation_turn` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversation_id` TEXT NOT NULL, `turn_index` INTEGER NOT NULL, `kind` TEXT NOT NULL, `payload_json` TEXT NOT NULL, `created_at` INTEGER NOT NULL, FOREIGN KEY(`conversation_id`) REFERENCES `conversation`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_conversation_turn_conversation_id` ON `conversation_turn` (`conversation_id`)")
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9f1c0e5b2a4d4c7e8b3a6d2f1e0c9b8a')")
  }

  public override fun dropAllTables(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `conversation`")
    connection.execSQL("DROP TABLE IF EXISTS `conversation_turn`")
  }

  public override fun onCreate(connection: SQLiteConnection) {
  }

  /**
   * This runs on every open because SQLite's foreign_keys setting belongs to the connection and
   * starts off.
   */
  public override fun onOpen(connection: SQLiteConnection) {
    // Turns are deleted with their conversation through the foreign key.
    connection.execSQL("PRAGMA foreign_keys = ON")
    db.initInvalidationTracker(connection)
  }

  public override fun onPreMigrate(connection: SQLiteConnection) {
    dropFtsSyncTriggers(connection)
  }

  public override fun onPostMigrate(connection: SQLiteConnection) {
  }

  /**
   * Only checks that both tables exist; a table with no columns counts as missing. Column types,
   * indexes and foreign keys are not compared.
   */
  public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
    for (table in listOf("conversation", "conversation_turn")) {
      val _existing: TableInfo = TableInfo.read(connection, table)
      if (_existing.columns.isEmpty()) {
        return RoomOpenDelegate.ValidationResult(false, "$table: table is missing")
      }
    }
    return RoomOpenDelegate.ValidationResult(true, null)
  }
}
