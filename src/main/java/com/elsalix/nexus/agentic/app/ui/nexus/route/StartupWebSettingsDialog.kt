package com.elsalix.nexus.agentic.app.ui.nexus.route

/**
 * Dialog shown at startup after a web settings fetch; null state means no dialog and the route
 * proceeds.
 */
enum class StartupWebSettingsDialog {
    Beta,
    FetchFailed,
    UnsupportedVersion,
    NetworkError,
}
