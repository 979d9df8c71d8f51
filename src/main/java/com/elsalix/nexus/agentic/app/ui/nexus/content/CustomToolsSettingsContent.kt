package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.infra.component.settings.SettingsSectionLayout
import com.elsalix.nexus.agentic.app.ui.nexus.model.CustomToolSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.LoadingItemSpec
import unnamed.ServerItemSpec
import unnamed.SettingsPage
import unnamed.SettingsPageSpec
import unnamed.SettingsSectionSpec
import unnamed.ShellTool
import unnamed.ToggleChangedEvent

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
    // The first load runs before collecting, so the list fills even if no reload is ever
    // signalled. Keyed on Unit, recomposition never restarts this effect.
    LaunchedEffect(Unit) {
        loadCustomTools(tools, loading)
        // A detail page's save or delete reloads the list.
        CustomToolSettingsViewModel.reloadSignal.collect { loadCustomTools(tools, loading) }
    }
    // Rebuilt only when the scope or the error text change. The state holders it gets are the same
    // remembered objects on every composition.
    val onEvent = remember(scope, errorFormat) { CustomToolEventHandler(listener, scope, tools, loading, error, errorFormat) }
    // The loading row replaces only an empty list. A reload of a filled list keeps its rows, with
    // their switches disabled until it ends.
    val rows = if (loading.value && tools.value.isEmpty()) {
        listOf(LoadingItemSpec(stringResource(R.string.custom_tool_loading)))
    } else {
        // Keys carry the list index, so "custom.tool.2" is the third tool of the list as now
        // loaded.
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
    // With a scope from rememberCoroutineScope, leaving the page cancels a save still running.
    scope.launch { saveCustomTool(loadingState, tool, event, tools, toolsState, errorState, errorFormat) }
}
