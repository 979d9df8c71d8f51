package com.elsalix.nexus.agentic.app.ui.nexus.route

import kotlinx.coroutines.delay

import unnamed.WebSettingsOutcome

// Debug loader: simulates a very slow load
internal suspend fun debugStartupWebSettingsLoader(
    isBeta: Boolean,
): WebSettingsOutcome {
    // Holds loading for one minute, then throws instead of returning a result.
    delay(60_000L)
    throw NullPointerException()
}
