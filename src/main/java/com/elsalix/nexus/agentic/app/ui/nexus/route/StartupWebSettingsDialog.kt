/*
 * Lists the four dialogs the startup route can show. The companion aliases return the same
 * constants, so values reached by either name compare equal.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.route

enum class StartupWebSettingsDialog {
    BETA,
    FETCH_FAILED,
    UNSUPPORTED,
    NETWORK_ERROR;

    // RequestWebSettings' names for the same kinds.
    companion object {
        val Beta get() = BETA
        val FetchFailed get() = FETCH_FAILED
        val UnsupportedVersion get() = UNSUPPORTED
        val NetworkError get() = NETWORK_ERROR
    }
}
