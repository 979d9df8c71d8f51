/*
 * Asks the view model to reload the execution rules by sending LoadRulesAction.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import com.elsalix.nexus.agentic.app.ui.nexus.model.ExecutionRulesSettingsViewModel
import unnamed.LoadRulesAction

internal suspend fun loadRules(viewModel: ExecutionRulesSettingsViewModel) {
    viewModel.sendIntent(
        intent = LoadRulesAction
    )
}
