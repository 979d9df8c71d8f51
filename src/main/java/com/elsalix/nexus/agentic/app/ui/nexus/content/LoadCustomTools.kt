package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.runtime.MutableState
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import unnamed.CustomToolItem

/**
 * Replaces the whole list with repository entries mapped to UI items, then clears the loading
 * flag; a throwing repository call leaves loading set.
 */
internal suspend fun loadCustomTools(
    toolsState: MutableState<List<CustomToolItem>>,
    loadingState: MutableState<Boolean>
) {
    toolsState.value = AgenticRepositories.customTools.listCustomTools().map {
        CustomToolItem(
            id = it.id,
            toolId = it.toolId,
            enabled = it.enabled,
            name = it.name
        )
    }
    loadingState.value = false
}
