/*
 * Loads all custom tools from the repository, maps each one into a CustomToolItem for the UI
 * state, then clears the loading flag.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.runtime.MutableState
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import unnamed.CustomToolItem

internal suspend fun loadCustomTools(
    toolsState: MutableState<List<CustomToolItem>>,
    loadingState: MutableState<Boolean>
) {
    toolsState.value = AgenticRepositories.customTools.getAll().map {
        CustomToolItem(
            name = it.name,
            description = it.description,
            command = it.command,
            enabled = it.enabled
        )
    }
    // If getAll throws, the exception propagates and the loading flag keeps its value.
    loadingState.value = false
}
