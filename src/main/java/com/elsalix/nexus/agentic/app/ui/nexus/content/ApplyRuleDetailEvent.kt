/*
 * Turns a rule item event into a view-model intent: new rules reset the draft, and existing ones
 * reload the rules.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import com.elsalix.nexus.agentic.app.ui.nexus.model.ExecutionRulesSettingsViewModel
import unnamed.LoadRulesAction
import unnamed.ResetDraftAction
import unnamed.RuleItemEvent

internal suspend fun applyRuleDetailEvent(
    event: RuleItemEvent,
    viewModel: ExecutionRulesSettingsViewModel
) {
    // Only the isNew flag decides which intent is sent.
    if (event.isNew) {
        viewModel.sendIntent(
            intent = ResetDraftAction
        )
    } else {
        viewModel.sendIntent(
            intent = LoadRulesAction
        )
    }
}
