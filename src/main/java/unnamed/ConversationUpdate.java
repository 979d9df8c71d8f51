/*
 * Room callback that takes a SQLite connection and updates one conversation row, selected by id,
 * with a new update time, last-message preview and turn count, then returns the number of rows
 * changed. The four values are fixed at construction; apply prepares the UPDATE, binds the values
 * in placeholder order, runs it once and closes the statement.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

public final class ConversationUpdate implements Function1<Object, Object> {
    public final long updatedAt;
    public final String lastMessagePreview;
    public final int turnCount;
    public final String conversationId;

    /**
     * The parameter order differs from the field order: turn count, preview, id, then timestamp.
     */
    public ConversationUpdate(int turnCount, String lastMessagePreview, String conversationId, long updatedAt) {
        this.updatedAt = updatedAt;
        this.lastMessagePreview = lastMessagePreview;
        this.turnCount = turnCount;
        this.conversationId = conversationId;
    }

    @Override
    public final Object invoke(Object connectionObj) {
        return apply(connectionObj);
    }

    public final Object apply(Object connectionObj) {
        SQLiteConnection connection = (SQLiteConnection)connectionObj;
        connection.getClass();
        SQLiteStatement statement = connection.prepare("\n        UPDATE conversation\n        SET updated_at = ?,\n            last_message_preview = ?,\n            turn_count = ?\n        WHERE id = ?\n        ");

        int changedRows;
        try {
            statement.bindLong(1, updatedAt);
            statement.bindText(2, lastMessagePreview);
            statement.bindLong(3, turnCount);
            statement.bindText(4, conversationId);
            // A single step runs the UPDATE. The changed-row count is read before the finally
            // block closes the statement, and the statement is closed even if binding or stepping
            // throws.
            statement.step();
            changedRows = SQLiteConnectionUtil.getTotalChangedRows(connection);
        } finally {
            statement.close();
        }

        return changedRows;
    }
}
