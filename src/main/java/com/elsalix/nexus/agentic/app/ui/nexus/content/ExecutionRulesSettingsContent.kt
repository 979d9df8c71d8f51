package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.infra.component.settings.SettingsSectionLayout
import com.elsalix.nexus.agentic.app.ui.nexus.model.ExecutionRulesSettingsViewModel
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode
import unnamed.ExecutionRuleError
import unnamed.LinkItemSpec
import unnamed.LoadingItemSpec
import unnamed.LocalViewModelHost
import unnamed.NexusViewModelFactory
import unnamed.RuleDto
import unnamed.RepoDeleteLambda
import unnamed.SettingEvent
import unnamed.SettingsPage
import unnamed.SettingsPageSpec
import unnamed.SettingsSectionSpec

@Composable
private fun rulesViewModel() = viewModel<ExecutionRulesSettingsViewModel>(
    viewModelStoreOwner = LocalViewModelHost.current,
    key = ExecutionRulesSettingsViewModel::class.java.name,
    factory = NexusViewModelFactory,
)

@Composable
internal fun modeLabel(mode: RuntimeExecutionRuleEnabledMode) = stringResource(
    when (mode) {
        RuntimeExecutionRuleEnabledMode.Enabled -> R.string.execution_rules_enabled_mode_enabled
        RuntimeExecutionRuleEnabledMode.LockedOnly -> R.string.execution_rules_enabled_mode_locked_only
        RuntimeExecutionRuleEnabledMode.Disabled -> R.string.execution_rules_enabled_mode_disabled
    }
)

/**
 * The execution rules group: each rule with its mode and patterns; a tap opens it (RepoDeleteLambda
 * case 18), Add a new one.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ExecutionRulesSettingsContent(listener: (String, Int, Boolean) -> Unit) {
    val viewModel = rulesViewModel()
    LaunchedEffect(viewModel) { loadRules(viewModel) }
    val state by viewModel.uiState().collectAsState()
    @Suppress("UNCHECKED_CAST")
    val rules = state.items as List<RuleDto>
    val rows = if (state.isLoading && rules.isEmpty()) {
        listOf(LoadingItemSpec(stringResource(R.string.execution_rules_loading)))
    } else {
        rules.mapIndexed { index, rule ->
            LinkItemSpec("execution.rule.$index", rule.ruleName, modeLabel(rule.enabledMode) + " · " + rule.patterns.orEmpty().joinToString(", "))
        }
    }
    val sections = if (rows.isEmpty()) emptyList() else listOf(SettingsSectionSpec(null, SettingsSectionLayout.CardList, rows))
    SettingsPage(SettingsPageSpec(stringResource(R.string.execution_rules_page_description), sections), trailing = {
        (state.inlineError as ExecutionRuleError?)?.message?.let {
            Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(vertical = 8.dp))
        }
        Button({ listener("", rules.size, true) }, Modifier.fillMaxWidth().padding(top = 8.dp)) {
            Text(stringResource(R.string.execution_rules_add))
        }
    }, onEvent = RepoDeleteLambda(18, state, listener) as (SettingEvent) -> Unit)
}
