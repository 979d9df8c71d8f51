package com.elsalix.nexus.agentic.app.ui.nexus.content

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.nexus.model.SkillSettingsViewModel
import androidx.compose.runtime.collectAsState
import unnamed.ActivityResultHolder
import unnamed.ConfirmDialog
import unnamed.ConfirmDeleteAction
import unnamed.ConfirmImportAction
import unnamed.DismissDeleteAction
import unnamed.DismissImportAction
import unnamed.DispatchLambda5
import unnamed.LoadAction
import unnamed.LoadDetailAction
import unnamed.LocalViewModelHost
import unnamed.NexusViewModelFactory
import unnamed.RequestDeleteAction
import unnamed.SaveAction
import unnamed.SceneStateSupplier
import unnamed.ScheduledAction
import unnamed.SettingsPage
import unnamed.SettingsPageSpec
import unnamed.StateCollector
import unnamed.SkillPage
import unnamed.DispatchingLambda
import unnamed.UpdateContentAction

/** The view model of the page being composed, kept in its entry's store. */
@Composable
internal fun skillSettingsViewModel(): SkillSettingsViewModel {
    val host = LocalViewModelHost.current
    // Remembered per host, and taken from the host's store, so the list and a skill's page share
    // an instance whenever they share a host.
    return remember(host) {
        ViewModelProvider.create(host.viewModelStore, NexusViewModelFactory, CreationExtras.Empty)[SkillSettingsViewModel::class]
    }
}

/**
 * The skills group page: each skill with its switch (a tap opens it through [listener] with its
 * name and display name); Import takes a folder chosen with the document tree picker.
 */
@Composable
fun skillsContent(listener: (String, String) -> Unit) {
    val viewModel = skillSettingsViewModel()
    val state by viewModel.stateHolder.collectAsState()
    val context = LocalContext.current
    // Loading and effect collection are both keyed on the view model, so each runs once per
    // instance.
    LaunchedEffect(viewModel) { viewModel.sendIntent(LoadAction) }
    LaunchedEffect(viewModel) { viewModel.effect.collect(StateCollector(13, context)) }
    // The result callback is set before the picker launches, so the result reaches this page's
    // view model. Without a launcher nothing happens. Only RESULT_OK proceeds, and a missing URI
    // is passed on as null.
    val onImport: () -> Unit = {
        ActivityResultHolder.onResult = { result ->
            // The tree is copied into the cache under its display name, then imported.
            if (result.resultCode == Activity.RESULT_OK) DispatchLambda5(16, context, viewModel).invoke(result.data?.data)
        }
        ActivityResultHolder.launcher?.launch(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE))
    }
    // Import is disabled while an import runs, so a second picker cannot start over it.
    SettingsPage(
        SettingsPageSpec(stringResource(R.string.skill_page_description), emptyList<Any>()),
        leading = { NexusContentScreens.skillSettingsSection(state, DispatchingLambda(24, viewModel) as (String, Boolean) -> Unit, listener) },
        trailing = {
            OutlinedButton(onImport, Modifier.fillMaxWidth().padding(top = 12.dp), enabled = !state.isImporting) {
                Text(stringResource(R.string.skill_import_folder))
            }
        },
    ) { }
    // The conflict dialog shows only while an import waits. Its text falls back to an empty name
    // when none is pending.
    val pending = state.pendingImport
    ConfirmDialog(
        pending != null, { viewModel.sendIntent(DismissImportAction) },
        stringResource(R.string.skill_import_conflict_title), stringResource(R.string.skill_import_conflict_text, pending?.skill.orEmpty()),
        stringResource(R.string.ui_settings_cancel), stringResource(R.string.skill_import_overwrite),
        onDismiss = pending?.let { ScheduledAction(viewModel, it, 0) } ?: {},
        onConfirm = { viewModel.sendIntent(ConfirmImportAction) },
    )
}

/** A skill's page: its SKILL.md in an editor, save, and delete after a confirmation; [onBack] leaves. */
@Suppress("UNCHECKED_CAST")
@Composable
fun skillPageContent(page: SkillPage, onBack: () -> Unit) {
    val viewModel = skillSettingsViewModel()
    val stateHolder = viewModel.stateHolder.collectAsState()
    val state by stateHolder
    // Keyed on the view model only, so a change of page with the same instance sends no new load.
    LaunchedEffect(viewModel) { viewModel.sendIntent(LoadDetailAction(page.name, page.displayName)) }
    LaunchedEffect(viewModel) { viewModel.effect.collect(StateCollector(12, onBack)) }
    val draft = state.draft
    NexusContentScreens.DetailScaffold(
        createMode = false,
        hasUnsavedChanges = SceneStateSupplier(stateHolder, 9) as () -> Boolean,
        onBack = onBack,
        onSave = { viewModel.sendIntent(SaveAction) },
        dialogOpen = SceneStateSupplier(stateHolder, 10) as () -> Boolean,
        onDelete = { viewModel.sendIntent(RequestDeleteAction) },
    ) {
        // The editor is disabled while saving; a save error is shown under it.
        NexusContentScreens.EnumDropdownField(
            "SKILL.md", viewModel, "SKILL.md", draft.content, { viewModel.sendIntent(UpdateContentAction(it)) },
            "SKILL.md", state.error?.message, !state.isSaving, 12, 40,
        )
    }
    val pendingDelete = state.pendingDelete
    // Both the Cancel button and a dismiss send DismissDeleteAction; only Delete confirms.
    ConfirmDialog(
        pendingDelete != null, { viewModel.sendIntent(DismissDeleteAction) },
        stringResource(R.string.skill_delete_title), stringResource(R.string.skill_delete_text, pendingDelete?.displayName.orEmpty()),
        stringResource(R.string.ui_settings_cancel), stringResource(R.string.ui_settings_delete),
        onDismiss = { viewModel.sendIntent(DismissDeleteAction) },
        onConfirm = { viewModel.sendIntent(ConfirmDeleteAction) },
        destructive = true,
    )
}
