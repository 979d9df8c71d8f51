package com.elsalix.nexus.agentic.app.conversation

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.ConversationTurn

/**
 * Schema version 1 with no exported schema; any change to either entity needs this number raised.
 */
@Database(entities = [Conversation::class, ConversationTurn::class], version = 1, exportSchema = false)
abstract class ConversationDatabase : RoomDatabase() {
    abstract fun conversationDao(): ConversationDao

    // The open delegate starts the invalidation tracker on each newly opened connection.
    fun initInvalidationTracker(connection: androidx.sqlite.SQLiteConnection) = internalInitInvalidationTracker(connection)
}
