/*
 * Mirrors isTailStreaming into isTailStreamingState so holders of that state see the current
 * value.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun HomeChatTurnItemEffect(
    isTailStreaming: Boolean,
    isTailStreamingState: MutableState<Boolean>,
) {
    // Reruns only when the flag changes.
    LaunchedEffect(isTailStreaming) {
        isTailStreamingState.value = isTailStreaming
    }
}
