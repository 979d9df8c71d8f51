/*
 * Forwards every effect from the view model's effects to a SettingsEventCollector built from the
 * back callback and the detail state.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.runtime.MutableState
import com.elsalix.nexus.agentic.app.ui.nexus.model.ExecutionRulesSettingsViewModel

internal suspend fun collectRuleDetailEffects(
    viewModel: ExecutionRulesSettingsViewModel,
    onBack: () -> Unit,
    detailState: MutableState<*>
) {
    // This call suspends while effects are being collected.
    viewModel.effects.collect(
        SettingsEventCollector(
            onBack,
            detailState,
            1
        )
    )
}
