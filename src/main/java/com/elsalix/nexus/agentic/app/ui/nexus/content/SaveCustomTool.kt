/*
 * Saves a custom tool's enabled toggle through the repository config and reports the outcome
 * through shared states, with the loading flag set around the call.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.runtime.MutableState
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import unnamed.CustomToolItem
import unnamed.ToggleChangedEvent
import unnamed.ToolUpdateRequest

internal suspend fun saveCustomTool(
    loadingState: MutableState<Boolean>,
    tool: CustomToolItem,
    event: ToggleChangedEvent,
    tools: List<CustomToolItem>,
    toolsState: MutableState<List<CustomToolItem>>,
    errorState: MutableState<String?>,
    errorFormat: String
) {
    loadingState.value = true
    runCatching {
        AgenticRepositories.customTools.config.update(
            id = "tools.custom",
            request = ToolUpdateRequest(
                1,
                toolId = tool.name,
                enabled = event.value
            )
        )
    }.onSuccess {
        // The caller's list is stored unchanged.
        toolsState.value = tools
        errorState.value = null
    }.onFailure {
        // Fills errorFormat's single placeholder with the message, or with the class name when the
        // message is null; for example, "Error: %s" with a message-less IOException gives "Error:
        // IOException".
        errorState.value = errorFormat.format(it.message ?: it.javaClass.simpleName)
    }
    loadingState.value = false
}
