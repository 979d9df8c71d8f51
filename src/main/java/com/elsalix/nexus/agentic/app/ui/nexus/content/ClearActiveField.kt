/*
 * Ends editing by clearing the shared active-field state and dropping focus.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

private fun <T : Enum<T>> clearActiveField(
    focusManager: FocusManager,
    activeField: MutableState<T?>
) {
    activeField.value = null
    focusManager.clearFocus()
}
