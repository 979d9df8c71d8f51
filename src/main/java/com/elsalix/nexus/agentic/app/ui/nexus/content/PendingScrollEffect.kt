/*
 * Sets shouldScrollToLatestOnIdleState to true whenever shouldRequestScrollState becomes true.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun PendingScrollEffect(
    shouldRequestScrollState: MutableState<Boolean>,
    shouldScrollToLatestOnIdleState: MutableState<Boolean>,
) {
    LaunchedEffect(shouldRequestScrollState.value) {
        // Switching back to false does not clear the idle flag, and the check also runs on first
        // composition.
        if (shouldRequestScrollState.value) {
            shouldScrollToLatestOnIdleState.value = true
        }
    }
}
