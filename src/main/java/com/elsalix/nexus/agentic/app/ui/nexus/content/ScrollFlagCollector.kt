/*
 * Consumes the idle scroll flag, clearing it once applied.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Once scrolling has stopped, applies a deferred scroll-to-latest request.
internal suspend fun scrollFlagCollector(
    isScrolling: Boolean,
    shouldScrollToLatestOnIdleState: MutableState<Boolean>,
    hasPendingNewerMessagesState: State<Boolean>,
    isAtBottomState: MutableState<Boolean>,
) {
    if (isScrolling) return
    if (!shouldScrollToLatestOnIdleState.value) return

    // isAtBottomState is copied from hasPendingNewerMessagesState, not set to true, so with no
    // pending newer messages it becomes false.
    isAtBottomState.value = hasPendingNewerMessagesState.value
    shouldScrollToLatestOnIdleState.value = false
}
