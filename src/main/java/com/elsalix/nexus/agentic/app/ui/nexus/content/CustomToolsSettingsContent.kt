package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.infra.component.settings.SettingsSectionLayout
import com.elsalix.nexus.agentic.app.ui.nexus.model.CustomToolSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ComposableContent
import unnamed.CustomToolSettingsLambda
import unnamed.ConfirmDeleteCustomTool
import unnamed.ConfirmDialog
import unnamed.DismissDeleteCustomTool
import unnamed.LoadingItemSpec
import unnamed.LocalViewModelHost
import unnamed.NexusViewModelFactory
import unnamed.RequestDeleteCustomTool
import unnamed.SaveCustomToolIntent
import unnamed.SceneStateSupplier
import unnamed.ServerItemSpec
import unnamed.SettingsPage
import unnamed.SettingsPageSpec
import unnamed.SettingsSectionSpec
import unnamed.ShellTool
import unnamed.ToggleChangedEvent
import unnamed.settingRow

/**
 * The custom shell tools group: each tool with its switch (saved at once; a failed save keeps the
 * row as it was and shows the error), a tap opens the tool, Add opens a new one.
 */
@Composable
fun CustomShellToolsSettingsContent(listener: (String, Int, Boolean) -> Unit) {
    val tools = remember { mutableStateOf<List<ShellTool>>(emptyList()) }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val errorFormat = stringResource(R.string.custom_tool_toggle_failed)
    LaunchedEffect(Unit) {
        loadCustomTools(tools, loading)
        // A detail page's save or delete reloads the list.
        CustomToolSettingsViewModel.reloadSignal.collect { loadCustomTools(tools, loading) }
    }
    val onEvent = remember(scope, errorFormat) { CustomToolEventHandler(listener, scope, tools, loading, error, errorFormat) }
    val rows = if (loading.value && tools.value.isEmpty()) {
        listOf(LoadingItemSpec(stringResource(R.string.custom_tool_loading)))
    } else {
        tools.value.mapIndexed { index, tool -> ServerItemSpec("custom.tool.$index", tool.name, tool.description, tool.enabled, !loading.value) }
    }
    val sections = if (rows.isEmpty()) emptyList() else listOf(SettingsSectionSpec(null, SettingsSectionLayout.GroupedCard, rows))
    SettingsPage(SettingsPageSpec(stringResource(R.string.custom_tool_page_description), sections), trailing = {
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(vertical = 8.dp)) }
        Button({ listener("", tools.value.size, true) }, Modifier.fillMaxWidth().padding(top = 8.dp)) {
            Text(stringResource(R.string.custom_tool_add))
        }
    }) { onEvent.invoke(it) }
}

/** The switch of a row: saves the toggled list on scope (CustomToolEventHandler's task). */
fun launchToggleSave(
    scope: CoroutineScope,
    loadingState: MutableState<Boolean>,
    tool: ShellTool,
    event: ToggleChangedEvent,
    tools: List<ShellTool>,
    toolsState: MutableState<List<ShellTool>>,
    errorState: MutableState<String?>,
    errorFormat: String,
) {
    scope.launch { saveCustomTool(loadingState, tool, event, tools, toolsState, errorState, errorFormat) }
}

/** The form's field callbacks: 0 name, 1 description, 2 command, 3 enabled. */
@Suppress("UNCHECKED_CAST")
private fun <T> field(viewModel: CustomToolSettingsViewModel, action: Int) = CustomToolSettingsLambda(viewModel, action) as (T) -> Unit

/**
 * A custom tool's page: name, description, enabled and command, Save and, for a saved tool,
 * Delete after a confirmation. A missing field shows its error; a save or delete goes back.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun CustomToolDetailContent(target: ComposableContent, onBack: () -> Unit) {
    val viewModel = viewModel<CustomToolSettingsViewModel>(
        viewModelStoreOwner = LocalViewModelHost.current,
        key = CustomToolSettingsViewModel::class.java.name,
        factory = NexusViewModelFactory,
    )
    val state = viewModel.uiState().collectAsState()
    val editField = remember { mutableStateOf<CustomToolEditableField?>(null) }
    LaunchedEffect(target) { customToolDetailToggleEffect(target, viewModel) }
    LaunchedEffect(target, state.value.tools) { customToolDetailSelectEffect(target, viewModel, state) }
    LaunchedEffect(viewModel) { viewModel.effect.collect(SettingsEventCollector(onBack, editField, 0)) }
    val value by state
    val form = value.form
    NexusContentScreens.DetailScaffold(
        createMode = target.isNew,
        hasUnsavedChanges = SceneStateSupplier(state, 0) as () -> Boolean,
        onBack = onBack,
        onSave = { viewModel.sendIntent(SaveCustomToolIntent) },
        dialogOpen = SceneStateSupplier(state, 1) as () -> Boolean,
        onDelete = { viewModel.sendIntent(RequestDeleteCustomTool) },
    ) {
        val enabled = !value.busy
        NexusContentScreens.EnumDropdownField(CustomToolEditableField.Name, viewModel, stringResource(R.string.custom_tool_field_name),
            form.name, field(viewModel, 0), stringResource(R.string.custom_tool_field_name_hint),
            NexusContentScreens.resolveNullableString(form.nameError), enabled, 1, 1)
        NexusContentScreens.EnumDropdownField(CustomToolEditableField.Description, viewModel, stringResource(R.string.custom_tool_field_description),
            form.description, field(viewModel, 1), stringResource(R.string.custom_tool_field_description_hint),
            NexusContentScreens.resolveNullableString(form.descriptionError), enabled, 3, 8)
        NexusContentScreens.EnumDropdownField(CustomToolEditableField.Command, viewModel, stringResource(R.string.custom_tool_field_command),
            form.command, field(viewModel, 2), stringResource(R.string.custom_tool_field_command_hint),
            form.commandSupportingText ?: NexusContentScreens.resolveNullableString(form.commandError), enabled, 3, 10)
        val enabledTitle = stringResource(R.string.custom_tool_field_enabled)
        settingRow(enabledTitle, enabledTitle, null, enabled, null, form.enabled, field(viewModel, 3))
        value.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(vertical = 8.dp)) }
    }
    value.deleteDialog?.let { dialog ->
        ConfirmDialog(true, { viewModel.sendIntent(DismissDeleteCustomTool) }, stringResource(R.string.custom_tool_delete_title),
            stringResource(R.string.custom_tool_delete_message, dialog.name), stringResource(R.string.ui_settings_cancel),
            stringResource(R.string.ui_settings_delete), { viewModel.sendIntent(DismissDeleteCustomTool) },
            { viewModel.sendIntent(ConfirmDeleteCustomTool) }, destructive = true)
    }
}
