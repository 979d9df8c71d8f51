/*
 * Copies a pending startup dialog from webSettingsState into dialogState and turns loading off.
 * When a dialog was pending, loading is turned back on after one frame; otherwise it stays off.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.route

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos

internal suspend fun startupDialogEffect(
    webSettingsState: MutableState<StartupWebSettingsDialog?>,
    loadingState: MutableState<Boolean>,
    dialogState: MutableState<StartupWebSettingsDialog?>,
) {
    val initialDialog = webSettingsState.value
    if (initialDialog != null) {
        dialogState.value = initialDialog
        loadingState.value = false
        // Wait for the next frame before turning loading back on
        withFrameNanos { }
        loadingState.value = true
    } else {
        loadingState.value = false
    }
}
