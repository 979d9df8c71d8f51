package com.elsalix.nexus.agentic.app.ui.nexus.content.mcp

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.infra.component.settings.SettingsSectionLayout
import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens
import com.elsalix.nexus.agentic.app.ui.nexus.model.McpSettingsViewModel
import unnamed.ConfirmDialog
import unnamed.ItemEnabledChanged
import unnamed.LoadingItemSpec
import unnamed.LocalViewModelHost
import unnamed.McpDeleteError
import unnamed.McpLoadError
import unnamed.McpOperationError
import unnamed.McpSettingsIntent
import unnamed.NexusViewModelFactory
import unnamed.ServerDetailPage
import unnamed.SceneStateSupplier
import unnamed.ServerItemSpec
import unnamed.SettingChanged
import unnamed.SettingSelected
import unnamed.SettingsPage
import unnamed.SettingsPageSpec
import unnamed.SettingsSectionSpec
import unnamed.settingRow

/** The list and the detail page share one view model (looked up under its class name). */
@Composable
private fun mcpSettingsViewModel(): McpSettingsViewModel = viewModel(
    viewModelStoreOwner = LocalViewModelHost.current,
    key = McpSettingsViewModel::class.java.name,
    factory = NexusViewModelFactory,
)

@Composable
private fun errorText(error: McpOperationError?): String? = when (error) {
    null -> null
    is McpLoadError -> error.message ?: stringResource(R.string.error_mcp_load_failed)
    is McpDeleteError -> error.message ?: stringResource(R.string.error_mcp_delete_failed)
    else -> error.message ?: stringResource(R.string.error_mcp_save_failed)
}

/**
 * The MCP servers group page: each server with its switch (a failed toggle rolls back), a tap opens
 * it through [listener] (name, index, createMode); Add server opens a new one.
 */
@Composable
fun mcpContent(listener: (String, Int, Boolean) -> Unit) {
    val viewModel = mcpSettingsViewModel()
    val state by viewModel.uiState().collectAsState()
    LaunchedEffect(Unit) { viewModel.dispatch(McpSettingsIntent.Load) }
    val sections = when {
        state.loading -> listOf(SettingsSectionSpec(null, SettingsSectionLayout.GroupedCard, listOf(LoadingItemSpec(stringResource(R.string.mcp_loading)))))
        state.servers.isEmpty() -> emptyList()
        else -> listOf(SettingsSectionSpec(null, SettingsSectionLayout.CardList, state.servers.mapIndexed { index, server ->
            ServerItemSpec("mcp.server.$index", server.name, null, server.enabled, !state.busy)
        }))
    }
    val description = if (!state.loading && state.servers.isEmpty()) R.string.mcp_page_empty_description else R.string.mcp_page_description
    SettingsPage(SettingsPageSpec(stringResource(description), sections), trailing = {
        errorText(state.error)?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(vertical = 8.dp)) }
        Button({ listener("", -1, true) }, Modifier.fillMaxWidth().padding(top = 8.dp)) {
            Text(stringResource(R.string.mcp_editor_title_create))
        }
    }) { event ->
        val key = (event as? SettingSelected)?.key ?: (event as SettingChanged).key
        val index = key.removePrefix("mcp.server.").toIntOrNull() ?: return@SettingsPage
        when (event) {
            is SettingSelected -> state.servers.getOrNull(index)?.let { listener(it.serverId, index, false) }
            is SettingChanged -> viewModel.dispatch(ItemEnabledChanged(index, event.value))
        }
    }
}

/** A server's page: name and enabled, URL and headers; Save, and Delete after a confirmation. */
@Suppress("UNCHECKED_CAST")
@Composable
fun mcpServerContent(page: ServerDetailPage, onBack: () -> Unit) {
    val viewModel = mcpSettingsViewModel()
    val uiState = viewModel.uiState().collectAsState()
    val state by uiState
    val selectedField = remember { mutableStateOf<McpEditableField?>(null) }
    LaunchedEffect(page.serverName) { viewModel.dispatch(McpSettingsIntent.Load) }
    LaunchedEffect(page.serverName, state.servers.size, page.createMode) {
        if (page.createMode) {
            viewModel.dispatch(McpSettingsIntent.NewServer)
        } else {
            val index = state.servers.indexOfFirst { it.name == page.serverName }
            if (index >= 0 && state.form.index != index) viewModel.dispatch(McpSettingsIntent.EditServer(index))
        }
    }
    LaunchedEffect(viewModel) { viewModel.effect.collect(McpFieldSelectionCollector(onBack, selectedField)) }
    val form = state.form
    NexusContentScreens.DetailScaffold(
        createMode = page.createMode,
        hasUnsavedChanges = SceneStateSupplier(uiState, 4) as () -> Boolean,
        onBack = onBack,
        onSave = { viewModel.dispatch(McpSettingsIntent.Save) },
        dialogOpen = SceneStateSupplier(uiState, 5) as () -> Boolean,
        onDelete = { viewModel.dispatch(McpSettingsIntent.DeleteRequested) },
    ) {
        val editable = !state.isSaving
        NexusContentScreens.EnumDropdownField(McpEditableField.Name, viewModel, stringResource(R.string.mcp_field_name), form.name,
            { viewModel.dispatch(McpSettingsIntent.NameChanged(it)) }, stringResource(R.string.mcp_field_name_hint),
            NexusContentScreens.resolveNullableString(form.nameError), editable, 1, 1)
        val enabledTitle = stringResource(R.string.mcp_field_enabled)
        settingRow(enabledTitle, enabledTitle, null, editable, null, form.enabled) { viewModel.dispatch(McpSettingsIntent.EnabledChanged(it)) }
        NexusContentScreens.EnumDropdownField(McpEditableField.Url, viewModel, stringResource(R.string.mcp_field_url), form.url,
            { viewModel.dispatch(McpSettingsIntent.UrlChanged(it)) }, stringResource(R.string.mcp_field_url_hint),
            NexusContentScreens.resolveNullableString(form.urlError), editable, 1, 1)
        NexusContentScreens.EnumDropdownField(McpEditableField.Headers, viewModel, stringResource(R.string.mcp_field_headers), form.headers,
            { viewModel.dispatch(McpSettingsIntent.HeadersChanged(it)) }, stringResource(R.string.mcp_field_headers_hint),
            NexusContentScreens.resolveNullableString(form.headersError), editable, 4, 10)
        errorText(state.error)?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(vertical = 8.dp)) }
    }
    val pendingDelete = state.deleteConfirmation
    ConfirmDialog(
        pendingDelete != null, { viewModel.dispatch(McpSettingsIntent.DeleteDismissed) },
        stringResource(R.string.mcp_delete_dialog_title), stringResource(R.string.mcp_delete_dialog_text, pendingDelete?.name.orEmpty()),
        stringResource(R.string.delete_dialog_cancel), stringResource(R.string.delete_dialog_confirm),
        onDismiss = { viewModel.dispatch(McpSettingsIntent.DeleteDismissed) },
        onConfirm = { viewModel.dispatch(McpSettingsIntent.DeleteConfirmed) },
        destructive = true,
    )
}
