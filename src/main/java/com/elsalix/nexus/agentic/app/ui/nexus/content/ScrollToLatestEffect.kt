/*
 * Animates the list to the index equal to the message count whenever shouldScrollToLatestState
 * turns true.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import unnamed.ChatUiState

@Composable
internal fun ScrollToLatestEffect(
    shouldScrollToLatestState: MutableState<Boolean>,
    listState: LazyListState,
    uiState: MutableState<ChatUiState>,
) {
    LaunchedEffect(shouldScrollToLatestState.value) {
        if (shouldScrollToLatestState.value) {
            // Scrolls again only after the flag drops to false and returns to true.
            listState.animateScrollToItem(uiState.value.messages.size)
        }
    }
}
