package com.elsalix.nexus.agentic.app.ui.infra.component

import unnamed.MutableStateHolder

internal suspend fun Any.syncFocusState(
    focused: Boolean,
    focusOwner: androidx.compose.ui.focus.b,
    focusedState: MutableStateHolder<Boolean>,
    expandedState: MutableStateHolder<Boolean>,
) {
    // Only the first matching branch runs, so losing focus while expanded collapses without
    // touching the focus owner here.
    when {
        !focusedState.value && expandedState.value -> {
            expandedState.value = false
        }

        focusedState.value && focused && !expandedState.value -> {
            expandedState.value = true
        }

        // Collapsing on real focus loss also clears focus from the owner.
        !focused && expandedState.value -> {
            expandedState.value = false
            (focusOwner as androidx.compose.ui.focus.c).d(8, true, true)
        }
    }
}
