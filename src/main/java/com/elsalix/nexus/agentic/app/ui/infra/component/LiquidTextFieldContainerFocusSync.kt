/*
 * Keeps a field's expanded flag in step with its focus: it expands when both the stored focus flag
 * and the live focus are true.
 */
package com.elsalix.nexus.agentic.app.ui.infra.component

import unnamed.MutableStateHolder
import androidx.compose.ui.focus.FocusManager

internal suspend fun Any.syncFocusState(
    focused: Boolean,
    focusOwner: FocusManager,
    focusedState: MutableStateHolder<Boolean>,
    expandedState: MutableStateHolder<Boolean>,
) {
    // The first matching branch wins, so when the stored flag is false the field collapses without
    // clearFocus, even if live focus is false too.
    when {
        !focusedState.value && expandedState.value -> {
            expandedState.value = false
        }

        focusedState.value && focused && !expandedState.value -> {
            expandedState.value = true
        }

        !focused && expandedState.value -> {
            expandedState.value = false
            focusOwner.clearFocus(true)
        }
    }
}
