package com.elsalix.nexus.store

import unnamed.ConfigKeys

/**
 * A settings store: one JSON document in filesDir/[fileName], [defaultJson] when it is missing.
 */
class StoreSpec(val fileName: String, val defaultJson: String)

/**
 * Store ids are the settings keys ("app.state", "agent.main.config", ...); each is one file.
 */
object StoreRegistry {
    /**
     * Only lower-case dot-separated segments are allowed, so an id never holds "/" or ".." and
     * maps to one file, e.g. "app.state" to "app.state.json".
     */
    private val validId = Regex("[a-z0-9_-]+(\\.[a-z0-9_-]+)*")

    fun find(id: String): StoreSpec? =
        if (validId.matches(id)) StoreSpec("$id.json", ConfigKeys.domain(id)?.defaultJson ?: "{}") else null

    // SettingsContentProvider's name for find (StoreIds.parse).
    fun parse(id: String): StoreSpec? = find(id)
}
