package com.elsalix.nexus.agentic.app.ui.nexus.route

import com.elsalix.nexus.agentic.repo.AgenticRepositories

import unnamed.WebSettingsResult

internal suspend fun realWebSettingsLoader(
    isBeta: Boolean,
): WebSettingsResult = if (isBeta) {
    AgenticRepositories.webSettings.fetchBeta()
} else {
    AgenticRepositories.webSettings.fetchStable()
}
