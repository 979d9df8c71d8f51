/*
 * Forwards the UI state's shutdownRequested and shutdownForced flags to the callback in
 * onShutdownRequestedState.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import unnamed.ChatUiState

@Composable
internal fun InvokeCallbackEffect(
    onShutdownRequestedState: MutableState<(Boolean, Boolean) -> Unit>,
    uiState: MutableState<ChatUiState>,
) {
    // Runs on first composition and again whenever either flag changes, even when both are false.
    LaunchedEffect(uiState.value.shutdownRequested, uiState.value.shutdownForced) {
        onShutdownRequestedState.value(uiState.value.shutdownRequested, uiState.value.shutdownForced)
    }
}
