/*
 * Clears the stored dialog before navigating, so the next page opens with no startup dialog
 * pending.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.route

import androidx.compose.runtime.MutableState

import unnamed.NextPageRoute

internal fun enterNextPage(
    onNextPage: (NextPageRoute) -> Unit,
    dismissedDialogState: MutableState<StartupWebSettingsDialog?>,
) {
    dismissedDialogState.value = null
    onNextPage(NextPageRoute)
}
