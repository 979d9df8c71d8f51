/*
 * Supplies the concrete Room wiring for ConversationDatabase: the open delegate, an invalidation
 * tracker over the conversation and conversation_turn tables, and a single DAO instance. No
 * automatic migrations or migration specs are declared, so both of those methods return empty
 * collections.
 */
package com.elsalix.nexus.agentic.app.conversation

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import unnamed.ConversationDao_Impl
import unnamed.ConversationDatabase_OpenHelper

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ConversationDatabase_Impl : ConversationDatabase() {
  /**
   * Built on the first conversationDao() call and reused afterwards, so every caller shares one
   * DAO.
   */
  private val _daoLazy = lazy {
    ConversationDao_Impl(this)
  }

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations = mutableListOf<Migration>()
    return _autoMigrations
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate = ConversationDatabase_OpenHelper(this)
    return _openDelegate
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = mutableMapOf<String, String>()
    val _viewTables = mutableMapOf<String, Set<String>>()
    // Only the two entity tables are watched for changes, because no shadow or view tables are
    // registered.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "conversation", "conversation_turn")
  }

  override fun clearAllTables() {
    super.performClear(true, "conversation", "conversation_turn")
  }

  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
    // Records which type converters the DAO requires, keyed by its interface.
    _typeConvertersMap[ConversationDao::class] = ConversationDao_Impl.Companion.getRequiredConverters()
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun conversationDao(): ConversationDao = _daoLazy.value
}
