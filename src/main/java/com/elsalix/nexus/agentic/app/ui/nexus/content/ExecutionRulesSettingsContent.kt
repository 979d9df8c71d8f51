package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.infra.component.settings.SettingsSectionLayout
import com.elsalix.nexus.agentic.app.ui.nexus.model.ExecutionRulesSettingsViewModel
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode
import unnamed.ConfirmDialog
import unnamed.EditModeAction
import unnamed.EditNameAction
import unnamed.EditPatternsAction
import unnamed.ExecutionRuleError
import unnamed.SceneStateSupplier
import unnamed.ItemChangeEvent
import unnamed.LinkItemSpec
import unnamed.LoadingItemSpec
import unnamed.LocalViewModelHost
import unnamed.NexusViewModelFactory
import unnamed.RuleDto
import unnamed.SettingSelected
import unnamed.SettingsPage
import unnamed.SettingsPageSpec
import unnamed.SettingsSectionSpec
import unnamed.ExecutionRulesActionHandler

@Composable
private fun rulesViewModel() = viewModel<ExecutionRulesSettingsViewModel>(
    viewModelStoreOwner = LocalViewModelHost.current,
    key = ExecutionRulesSettingsViewModel::class.java.name,
    factory = NexusViewModelFactory,
)

@Composable
private fun modeLabel(mode: RuntimeExecutionRuleEnabledMode) = stringResource(
    when (mode) {
        RuntimeExecutionRuleEnabledMode.Enabled -> R.string.execution_rules_enabled_mode_enabled
        RuntimeExecutionRuleEnabledMode.LockedOnly -> R.string.execution_rules_enabled_mode_locked_only
        RuntimeExecutionRuleEnabledMode.Disabled -> R.string.execution_rules_enabled_mode_disabled
    }
)

/** The execution rules group: each rule with its mode and patterns; a tap opens it, Add a new one. */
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
    }) { event ->
        // "execution.rule.<index>" opens that rule; a stale index is ignored.
        val index = (event as? SettingSelected)?.key?.removePrefix("execution.rule.")?.toIntOrNull()
        val rule = index?.let { rules.getOrNull(it) }
        if (rule != null) listener(rule.ruleName, index, false)
    }
}

/** The mode of a rule: enabled, only while the device is locked, or disabled. */
@Composable
fun EnabledModeField(mode: RuntimeExecutionRuleEnabledMode, onChange: (RuntimeExecutionRuleEnabledMode) -> Unit, enabled: Boolean) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        RuntimeExecutionRuleEnabledMode.entries.forEach { option ->
            val label = modeLabel(option)
            FilterChip(option == mode, { onChange(option) }, { Text(label) }, Modifier.padding(end = 8.dp).testTag(label), enabled)
        }
    }
}

/** The page's actions: 0 asks to delete, 2 saves, 3 dismisses the question, 4 deletes. */
@Suppress("UNCHECKED_CAST")
private fun action(viewModel: ExecutionRulesSettingsViewModel, index: Int) = ExecutionRulesActionHandler(viewModel, index) as () -> Unit

/**
 * An execution rule's page: name, mode (written at once for a saved rule) and patterns, Save and,
 * for a saved rule, Delete after a confirmation. A missing field shows its error; a save or
 * delete goes back.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ExecutionRuleDetailContent(target: ItemChangeEvent, onBack: () -> Unit) {
    val viewModel = rulesViewModel()
    val state = viewModel.uiState().collectAsState()
    val editField = remember { mutableStateOf<ExecutionRuleEditableField?>(null) }
    LaunchedEffect(target) { applyRuleDetailEvent(target, viewModel) }
    LaunchedEffect(target, state.value.items) { selectRuleFromEvent(target, viewModel, state) }
    LaunchedEffect(viewModel) { collectRuleDetailEffects(viewModel, onBack, editField) }
    val value by state
    val form = value.formState
    NexusContentScreens.DetailScaffold(
        createMode = target.isNew,
        hasUnsavedChanges = SceneStateSupplier(state, 2) as () -> Boolean,
        onBack = onBack,
        onSave = action(viewModel, 2),
        dialogOpen = SceneStateSupplier(state, 3) as () -> Boolean,
        onDelete = action(viewModel, 0),
    ) {
        val enabled = !value.isSaving
        NexusContentScreens.EnumDropdownField(ExecutionRuleEditableField.Name, viewModel, stringResource(R.string.execution_rules_field_name),
            form.name, { viewModel.sendIntent(EditNameAction(it)) }, stringResource(R.string.execution_rules_field_name_hint),
            NexusContentScreens.resolveNullableString(form.nameError), enabled, 1, 1)
        EnabledModeField(form.enabledMode, { viewModel.sendIntent(EditModeAction(it)) }, enabled)
        NexusContentScreens.EnumDropdownField(ExecutionRuleEditableField.Patterns, viewModel, stringResource(R.string.execution_rules_field_patterns),
            form.patterns, { viewModel.sendIntent(EditPatternsAction(it)) }, stringResource(R.string.execution_rules_field_patterns_hint),
            NexusContentScreens.resolveNullableString(form.patternsError) ?: stringResource(R.string.execution_rules_field_patterns_description),
            enabled, 4, 6)
        (value.inlineError as ExecutionRuleError?)?.message?.let {
            Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(vertical = 8.dp))
        }
    }
    value.deleteConfirmation?.let { confirmation ->
        ConfirmDialog(true, action(viewModel, 3), stringResource(R.string.execution_rules_delete_title),
            stringResource(R.string.execution_rules_delete_message, confirmation.target), stringResource(R.string.ui_settings_cancel),
            stringResource(R.string.ui_settings_delete), action(viewModel, 3),
            action(viewModel, 4), destructive = true)
    }
}
