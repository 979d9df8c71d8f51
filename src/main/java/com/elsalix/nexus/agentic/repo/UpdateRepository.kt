package com.elsalix.nexus.agentic.repo

/**
 * The running app version, read once at start from its version name.
 */
object UpdateRepository {
    @Volatile
    var currentVersion: String? = null
        private set

    private val versionPattern = Regex("(\\d+\\.\\d+\\.\\d+)")

    // Keeps the dotted triple of the version name, such as "1.0.1" of "v1.0.1-beta".
    suspend fun checkVersion(current: String) {
        // A version name with no dotted triple sets currentVersion back to null.
        currentVersion = versionPattern.find(current)?.value
    }
}
