/*
 * Effect bodies for the custom tool detail screen: they send start, edit and select intents, and
 * clear the open field on each view model effect.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.elsalix.nexus.agentic.app.ui.nexus.model.CustomToolSettingsViewModel
import unnamed.CustomToolDetailTarget
import unnamed.CustomToolListState
import unnamed.SelectCustomTool
import unnamed.StartEditCustomTool
import unnamed.StartNewCustomTool

/**
 * A new target starts a blank tool; any other target starts editing.
 */
internal suspend fun customToolDetailToggleEffect(
    target: CustomToolDetailTarget,
    model: CustomToolSettingsViewModel,
) {
    if (target.isNew) {
        model.sendIntent(StartNewCustomTool)
    } else {
        model.sendIntent(StartEditCustomTool)
    }
}

/**
 * Selects only existing targets whose index is inside the current list. With 3 tools, indexes 0 to
 * 2 pass, while 3 or -1 send nothing.
 */
internal suspend fun customToolDetailSelectEffect(
    target: CustomToolDetailTarget,
    model: CustomToolSettingsViewModel,
    toolsState: State<CustomToolListState>,
) {
    if (!target.isNew) {
        val toolCount = toolsState.value.tools.size
        if (target.index in 0..<toolCount) {
            model.sendIntent(SelectCustomTool(target.index))
        }
    }
}

/**
 * Each effect, whatever its kind, clears the open field and then calls onDone; collect suspends
 * until the coroutine is cancelled.
 */
private suspend fun <T> customToolDetailCollectEffect(
    model: CustomToolSettingsViewModel,
    onDone: () -> Unit,
    activeField: MutableState<T?>,
) {
    model.effect.collect {
        activeField.value = null
        onDone()
    }
}
