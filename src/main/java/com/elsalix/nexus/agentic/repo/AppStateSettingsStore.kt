package com.elsalix.nexus.agentic.repo

import unnamed.WindowBoundsProvider

/** AgenticRepositories' name for the app.state codec. */
object AppStateSettingsStore {
    /**
     * Decoding is passed straight through; this object holds no state.
     */
    fun fromJson(json: String) = WindowBoundsProvider.decodeAppState(json)
}
