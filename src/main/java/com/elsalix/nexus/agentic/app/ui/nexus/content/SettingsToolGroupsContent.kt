package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.infra.component.settings.SettingsSectionLayout
import com.elsalix.nexus.agentic.app.ui.nexus.model.BuiltinToolSettingsViewModel
import com.elsalix.nexus.agentic.app.ui.nexus.model.MemorySettingsViewModel
import unnamed.AboutEffectHandler
import unnamed.AboutSettingsViewModel
import unnamed.DispatchingLambda
import unnamed.BuiltinToolIntent
import unnamed.ComposeContent
import unnamed.ConfirmDialog
import unnamed.DeleteFailedError
import unnamed.DispatchLambda4
import unnamed.ErrorInfo
import unnamed.LinkItemSpec
import unnamed.LoadFailure
import unnamed.LoadingItemSpec
import unnamed.LocalViewModelHost
import unnamed.MemoryEntry
import unnamed.MemoryIntent
import unnamed.NexusViewModelFactory
import unnamed.RepoDeleteLambda
import unnamed.SaveFailure
import unnamed.ServerItemSpec
import unnamed.SettingEvent
import unnamed.SettingsPage
import unnamed.SettingsPageSpec
import unnamed.SettingsSectionSpec
import unnamed.StateActions

/** The page's own view model, kept in the page entry's store. */
@Composable
private inline fun <reified T : ViewModel> pageViewModel(): T =
    viewModel(viewModelStoreOwner = LocalViewModelHost.current, key = T::class.java.name, factory = NexusViewModelFactory)

/**
 * The memory group: the stored memories (a tap edits one, Delete asks first), an add button, the
 * editor and the delete confirmation. Rows are disabled while a save or delete runs.
 */
@Composable
fun MemorySettingsContent() {
    // Keyed by class name in the page entry's store, so the page keeps one instance while its
    // entry lives.
    val viewModel = pageViewModel<MemorySettingsViewModel>()
    MemorySettingsInitEffect(viewModel)
    val state by viewModel.uiState().collectAsState()
    // Remembered per view model, so both callbacks keep their identity across recompositions.
    val onSelect = remember(viewModel) { { index: Int -> viewModel.sendIntent(MemoryIntent.EditItem(index)) } }
    val onRemove = remember(viewModel) { { index: Int -> viewModel.sendIntent(MemoryIntent.RequestDelete(index)) } }
    // A dismiss closes the editor, else the delete confirmation (StateActions 2).
    val stateHolder = remember { mutableStateOf(state) }.apply { value = state }
    val viewModelHolder = remember { mutableStateOf(viewModel) }.apply { value = viewModel }
    // dismiss is remembered once. It reads state and view model through the holders, which are
    // reassigned on every composition, so it never acts on a stale value.
    val dismiss = remember { StateActions(stateHolder, viewModelHolder, 2) }
    // The page has no sections; everything is drawn in the leading slot, and the trailing slot is
    // empty.
    SettingsPage(SettingsPageSpec(stringResource(R.string.memory_page_description), emptyList<Any>()), leading = {
        // The list panel: the loading indicator or the rows, then the error (ComposeContent 1).
        ComposeContent(state, onSelect, onRemove, 1).invoke(this, currentComposer, 0)
        Button({ viewModel.sendIntent(MemoryIntent.AddItem) }, Modifier.fillMaxWidth().padding(top = 8.dp), enabled = !state.isBusy) {
            Text(stringResource(R.string.memory_add))
        }
    }) { }
    // The editor shows while editDialog is set. Its dismiss and Cancel go through dismiss rather
    // than a fixed intent.
    state.editDialog?.let { entry ->
        MemoryEditDialog(entry, state.isBusy, { viewModel.sendIntent(MemoryIntent.EditTextChanged(it)) },
            { dismiss() }, { viewModel.sendIntent(MemoryIntent.SaveEditDialog) })
    }
    // The dialog's dismiss goes through dismiss, but its Cancel button always sends CancelDelete.
    state.deleteDialog?.let { confirm ->
        ConfirmDialog(true, { dismiss() }, stringResource(R.string.memory_delete_title), confirm.value,
            stringResource(R.string.ui_settings_cancel), stringResource(R.string.ui_settings_delete),
            { viewModel.sendIntent(MemoryIntent.CancelDelete) }, { viewModel.sendIntent(MemoryIntent.ConfirmDelete) }, destructive = true)
    }
}

/** The footer of ComposeContent's list panel: the memory page's last error. */
object ContentComposables {
    /**
     * Static for the JVM, so Java callers need no INSTANCE.
     */
    @JvmStatic
    @Composable
    fun renderFooter(footer: ErrorInfo) {
        // A save or delete error shows its label, then " " and the message when there is one. For
        // example, "label" plus "disk full" gives "label disk full". A load error shows only its
        // message; any other error, or a load error without a message, shows nothing.
        when (footer) {
            is SaveFailure -> stringResource(R.string.error_memory_save_failed) + footer.message?.let { " $it" }.orEmpty()
            is DeleteFailedError -> stringResource(R.string.error_memory_delete_failed) + footer.message?.let { " $it" }.orEmpty()
            is LoadFailure -> footer.message
            else -> null
        }?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(vertical = 8.dp)) }
    }
}

/** The memory editor: a new entry (no index) or an existing one; the field takes the focus. */
@Composable
fun MemoryEditDialog(entry: MemoryEntry, busy: Boolean, onTextChange: (String) -> Unit, onDismiss: () -> Unit, onSave: () -> Unit) {
    val focusRequester = remember { FocusRequester() }
    // Unkeyed, so it holds the entry from the first composition even when entry changes later.
    val editing = remember { mutableStateOf(entry) }
    // The entry as opened (keyed by its index), so the focus is asked for once per opening.
    MemoryEditDelayEffect(remember(entry.index) { entry }, focusRequester, editing)
    // Save is disabled while busy; Cancel and an outside dismiss always work.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onSave, enabled = !busy) { Text(stringResource(R.string.ui_settings_save)) } },
        dismissButton = { TextButton(onDismiss) { Text(stringResource(R.string.ui_settings_cancel)) } },
        title = DispatchingLambda(0, entry) as @Composable () -> Unit,
        text = { OutlinedTextField(entry.text, onTextChange, Modifier.focusRequester(focusRequester).testTag("memory.editor"), minLines = 3) },
    )
}

/** The built-in tools group: each registered tool with its switch. */
@Composable
fun BuiltinToolsSettingsContent() {
    val viewModel = pageViewModel<BuiltinToolSettingsViewModel>()
    // Keyed on the view model, so the effect runs once per instance and restarts only if that
    // changes.
    LaunchedEffect(viewModel) { builtinToolsSettingsContentEffect(viewModel) }
    val state by viewModel.uiState().collectAsState()
    // The loading row shows only before any tool is known. A reload with tools present keeps the
    // tool rows.
    val rows = if (state.isLoading && state.tools.isEmpty()) {
        listOf(LoadingItemSpec(stringResource(state.messageRes)))
    } else {
        // Row keys are "builtin.tool." plus the id; onToggle strips that prefix, so
        // "builtin.tool.x" becomes "x". The two must stay in step.
        state.tools.map { ServerItemSpec("builtin.tool.${it.id}", it.name, it.description, it.enabled, true) }
    }
    // The error text, when present, goes on its own line under the status message.
    val description = stringResource(state.messageRes) + state.errorText?.let { "\n$it" }.orEmpty()
    // A switch sets the tool's state; a tap on the row does nothing (DispatchLambda4 9).
    val onToggle = remember(viewModel) { { key: Any?, enabled: Any? -> DispatchingLambda(3, viewModel).invoke((key as String).removePrefix("builtin.tool."), enabled) } }
    @Suppress("UNCHECKED_CAST")
    SettingsPage(SettingsPageSpec(description, listOf(SettingsSectionSpec(null, SettingsSectionLayout.GroupedCard, rows))),
        onEvent = DispatchLambda4(9, onToggle) as (SettingEvent) -> Unit)
}

/** The About group: a row for each item and the version; a row's click goes to the view model. */
@Composable
fun AboutSettingsContent() {
    val viewModel = pageViewModel<AboutSettingsViewModel>()
    val context = LocalContext.current
    LaunchedEffect(viewModel) { aboutSettingsContentEffect(viewModel, AboutEffectHandler(), context) }
    val state by viewModel.uiState().collectAsState()
    // The version row is always last and disabled; item keys are "about.item." plus the item id's
    // name.
    val rows = state.items.map { LinkItemSpec("about.item.${it.id.name}", stringResource(it.titleRes)) } +
        LinkItemSpec("about.version", stringResource(R.string.about_version), state.version, enabled = false)
    // A row's click fires only for a listed item with a link or an action (RepoDeleteLambda 0),
    // and sends the item's click intent (DispatchLambda4 0).
    @Suppress("UNCHECKED_CAST")
    SettingsPage(SettingsPageSpec(null, listOf(SettingsSectionSpec(null, SettingsSectionLayout.GroupedCard, rows))),
        onEvent = RepoDeleteLambda(0, state, DispatchLambda4(0, viewModel)) as (SettingEvent) -> Unit)
}
