package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.infra.component.settings.SettingsSectionLayout
import com.elsalix.nexus.agentic.app.ui.nexus.model.TakeoverSettingsViewModel
import com.elsalix.nexus.agentic.app.ui.nexus.model.TakeoverTarget
import unnamed.ComposeLambda3
import unnamed.SceneStateSupplier
import unnamed.LocalViewModelHost
import unnamed.NexusViewModelFactory
import unnamed.DispatchingLambda
import unnamed.RepoWriteLambda
import unnamed.ServerItemSpec
import unnamed.SettingChanged
import unnamed.SettingsPage
import unnamed.SettingsPageSpec
import unnamed.SettingsSectionSpec
import unnamed.EditableFieldCollector
import unnamed.TakeoverIntent
import unnamed.TakeoverRulePage
import unnamed.settingRow

/**
 * The view model lives in the host's ViewModelStore, so every takeover page under the same host
 * shares one instance and its state; a new host gets a new instance.
 */
@Composable
internal fun takeoverSettingsViewModel(): TakeoverSettingsViewModel {
    val host = LocalViewModelHost.current
    return remember(host) {
        ViewModelProvider.create(host.viewModelStore, NexusViewModelFactory, CreationExtras.Empty)[TakeoverSettingsViewModel::class]
    }
}

/**
 * The takeover group page: who answers when no rule matches, then each rule with its switch (a tap
 * opens it through [listener] with its id, name, index and createMode); New rule adds one.
 */
@Composable
fun takeoverContent(listener: (String, String, Int, Boolean) -> Unit) {
    val viewModel = takeoverSettingsViewModel()
    val state by viewModel.stateHolder.collectAsState()
    // Load is sent once per view model, not on every recomposition.
    LaunchedEffect(viewModel) { viewModel.sendIntent(TakeoverIntent.Load) }
    // The switch is on only when Nexus is the default target; every row is disabled while a save
    // runs.
    val defaultRow = ServerItemSpec(
        "takeover.default", stringResource(R.string.takeover_default_target), stringResource(R.string.takeover_default_target_hint),
        state.defaultTarget == TakeoverTarget.Nexus, !state.isSaving,
    )
    // Row keys carry the list index, e.g. takeover.rule.2, so a key names a position in
    // state.items, not a rule.
    val rules = state.items.mapIndexed { index, rule ->
        ServerItemSpec("takeover.rule.$index", rule.name, rule.patterns.joinToString(", "), rule.enabled, !state.isSaving)
    }
    // New rule calls listener with an empty id and name, index -1 and createMode true.
    SettingsPage(
        SettingsPageSpec(
            stringResource(R.string.takeover_page_description),
            listOf(
                SettingsSectionSpec(null, SettingsSectionLayout.GroupedCard, listOf(defaultRow)),
                SettingsSectionSpec(stringResource(R.string.takeover_rules), SettingsSectionLayout.CardList, rules),
            ),
        ),
        trailing = {
            OutlinedButton({ listener("", "", -1, true) }, Modifier.fillMaxWidth().padding(top = 12.dp)) {
                Text(stringResource(R.string.takeover_new_rule))
            }
        },
    ) { event ->
        if (event is SettingChanged && event.key == "takeover.default") {
            // The default switch maps on to Nexus and off to NativeAssistant.
            viewModel.sendIntent(TakeoverIntent.SetDefaultTarget(if (event.value) TakeoverTarget.Nexus else TakeoverTarget.NativeAssistant))
        } else {
            // A rule row: a tap opens it, its switch toggles it (RepoWriteLambda case 23).
            RepoWriteLambda(state, listener, DispatchingLambda(29, viewModel), 23).invoke(event)
        }
    }
}

/** A takeover rule's page: name, target, enabled, patterns; save, and delete after a confirmation. */
@Suppress("UNCHECKED_CAST")
@Composable
fun takeoverRuleContent(page: TakeoverRulePage, onBack: () -> Unit) {
    val viewModel = takeoverSettingsViewModel()
    val stateHolder = viewModel.stateHolder.collectAsState()
    val state by stateHolder
    LaunchedEffect(viewModel) {
        viewModel.sendIntent(TakeoverIntent.Load)
        // Load goes first; then create mode starts a new rule, otherwise the rule with page.id is
        // selected.
        viewModel.sendIntent(if (page.createMode) TakeoverIntent.NewRule else TakeoverIntent.SelectRule(page.id))
    }
    // This lives outside the view model, so the field to open is lost when this page leaves
    // composition.
    val fieldState = remember { mutableStateOf<TakeoverEditableField?>(null) }
    // Saved goes back; a required-field error opens that field (EditableFieldCollector mode 1).
    LaunchedEffect(viewModel) { viewModel.effect.collect(EditableFieldCollector(onBack, fieldState, 1)) }
    NexusContentScreens.DetailScaffold(
        createMode = page.createMode,
        hasUnsavedChanges = SceneStateSupplier(stateHolder, 11) as () -> Boolean,
        onBack = onBack,
        onSave = { viewModel.sendIntent(TakeoverIntent.Save) },
        dialogOpen = SceneStateSupplier(stateHolder, 12) as () -> Boolean,
        onDelete = { viewModel.sendIntent(TakeoverIntent.RequestDelete) },
    ) {
        // The rule's fields and its delete confirmation (ComposeLambda3, kind 16).
        val host = remember(viewModel, stateHolder) { ComposeLambda3(fieldState, viewModel, stateHolder) as @Composable () -> Unit }
        // The content lambda is remembered per viewModel and stateHolder, so recomposition reuses
        // the same instance.
        host()
    }
}
