package com.elsalix.nexus.agentic.app.ui.nexus.route

import kotlinx.coroutines.delay

import unnamed.WebSettingsResult

// Debug loader: simulates a very slow load
internal suspend fun debugStartupWebSettingsLoader(
    isBeta: Boolean,
): WebSettingsResult {
    // Holds loading for one minute, then throws instead of returning a result.
    delay(60_000L)
    throw NullPointerException()
}
