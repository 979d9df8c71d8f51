package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.nexus.model.ExecutionRulesSettingsViewModel
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode
import unnamed.ComposeSwitchLambda
import unnamed.ComposeBlock
import unnamed.EditModeAction
import unnamed.LocalViewModelHost
import unnamed.NexusViewModelFactory
import unnamed.RepoDeleteLambda
import unnamed.SelectRuleAction
import unnamed.SettingChanged
import unnamed.SettingsPage
import unnamed.SettingsPageSpec

/**
 * Keyed by class name on the host's store. The rule detail page asks the same key and owner, so
 * both pages share one view model.
 */
@Composable
private fun rulesViewModel() = viewModel<ExecutionRulesSettingsViewModel>(
    viewModelStoreOwner = LocalViewModelHost.current,
    key = ExecutionRulesSettingsViewModel::class.java.name,
    factory = NexusViewModelFactory,
)

/** A mode's label (ComposeSwitchLambda case 27). */
@Composable
internal fun modeLabel(mode: RuntimeExecutionRuleEnabledMode) = ComposeSwitchLambda(27).invoke(mode, currentComposer, 0) as String

/**
 * The execution rules group: the description over the rule cards (ComposeBlock case 3). A tap opens
 * the rule (RepoDeleteLambda case 18), a rule's switch writes its mode, Add opens a new rule.
 */
@Composable
fun ExecutionRulesSettingsContent(listener: (String, Int, Boolean) -> Unit) {
    val viewModel = rulesViewModel()
    // Loads once per view model instance, not on every recomposition.
    LaunchedEffect(viewModel) { loadRules(viewModel) }
    val state by viewModel.uiState().collectAsState()
    // The mode is written for the form's rule, so the switched rule is selected first.
    val onToggle: (SettingChanged) -> Unit = { event ->
        viewModel.sendIntent(SelectRuleAction(event.key.removePrefix("execution.rule.").toInt()))
        viewModel.sendIntent(EditModeAction(if (event.value) RuntimeExecutionRuleEnabledMode.Enabled else RuntimeExecutionRuleEnabledMode.Disabled))
    }
    // Same index rule as the custom tools' Add: the list size, one past the last rule, with an
    // empty key.
    val onAdd: (Any?) -> Unit = { listener("", state.items.size, true) }
    // onToggle turns a key such as "execution.rule.3" back into index 3. That holds only because
    // the cards build every rule key in that shape.
    val cards = ComposeBlock(state, RepoDeleteLambda(18, state, listener), onToggle, onAdd, 3)
    // The spec has no sections. The cards draw through leading instead.
    SettingsPage(SettingsPageSpec(stringResource(R.string.execution_rules_page_description), emptyList<Any>()),
        leading = { cards.invoke(this, currentComposer, 0) }) {}
}
