/*
 * Selects an existing rule in the view model when the event's index points into the current rules
 * list; new-rule events are ignored.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.runtime.State
import com.elsalix.nexus.agentic.app.ui.nexus.model.ExecutionRulesSettingsViewModel
import unnamed.ExecutionRulesUiState
import unnamed.RuleItemEvent
import unnamed.SelectRuleAction

internal suspend fun selectRuleFromEvent(
    event: RuleItemEvent,
    viewModel: ExecutionRulesSettingsViewModel,
    rulesState: State<ExecutionRulesUiState>
) {
    if (!event.isNew) {
        val items = rulesState.value.items
        // An out-of-range index sends nothing; for example, index 3 with 3 items.
        if (event.index in items.indices) {
            viewModel.sendIntent(
                intent = SelectRuleAction(index = event.index)
            )
        }
    }
}
