/*
 * Makes a pending enum field the active one and notifies the caller.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.runtime.MutableState

private suspend fun <T : Enum<T>> applyEditableDetailField(
    pendingField: T?,
    activeField: MutableState<T?>,
    onFieldActivated: () -> Unit
) {
    // A null pending field changes nothing and skips the callback.
    pendingField?.let {
        activeField.value = it
        onFieldActivated()
    }
}
