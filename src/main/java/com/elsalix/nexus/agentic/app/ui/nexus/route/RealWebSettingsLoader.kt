/*
 * Fetches web settings from the shared repository, calling the beta or the stable fetch according
 * to the isBeta flag.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.route

import com.elsalix.nexus.agentic.repo.AgenticRepositories

import unnamed.WebSettingsOutcome

internal suspend fun realWebSettingsLoader(
    isBeta: Boolean,
): WebSettingsOutcome = if (isBeta) {
    AgenticRepositories.webSettings.fetchBeta()
} else {
    AgenticRepositories.webSettings.fetchStable()
}
