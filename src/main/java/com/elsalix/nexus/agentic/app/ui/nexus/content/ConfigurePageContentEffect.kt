package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import unnamed.ConfigureUiState

private suspend fun resetEndpointActiveField(
    state: ConfigureUiState,
    activeField: MutableState<ConfigureEditableField?>,
) {
    // Disabling the endpoint override drops an active endpoint edit, while edits on other fields
    // are kept.
    if (!state.endpointOverrideEnabled &&
        activeField.value == ConfigureEditableField.Endpoint
    ) {
        activeField.value = null
    }
}

private suspend fun activateConfigureField(
    field: ConfigureEditableField?,
    onDone: () -> Unit,
    activeField: MutableState<ConfigureEditableField?>,
) {
    // A null field leaves the current active field untouched and skips the callback.
    if (field != null) {
        activeField.value = field
        onDone()
    }
}

private fun clearActiveField(
    focusManager: FocusManager,
    activeField: MutableState<ConfigureEditableField?>,
) {
    // Clearing the state before dropping focus keeps the editable field from staying marked active
    // once focus is gone.
    activeField.value = null
    focusManager.clearFocus()
}
