/*
 * Names four mock cases that match the four startup dialog kinds.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.route

private enum class StartupWebSettingsMockCase {
    Beta,
    FetchFailed,
    UnsupportedVersion,
    NetworkError,
}
