/*
 * Feeds each change of the list's isScrollInProgress to scrollFlagCollector and suspends until its
 * coroutine is cancelled.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun scrollAtBottomCollector(
    listState: LazyListState,
    shouldScrollToLatestOnIdleState: MutableState<Boolean>,
    hasPendingNewerMessagesState: State<Boolean>,
    isAtBottomState: MutableState<Boolean>,
) {
    // Only isScrollInProgress is read here, so a request set while the list is already idle waits
    // until the next scroll ends.
    snapshotFlow { listState.isScrollInProgress }.collectLatest { isScrolling ->
        scrollFlagCollector(
            isScrolling = isScrolling,
            shouldScrollToLatestOnIdleState = shouldScrollToLatestOnIdleState,
            hasPendingNewerMessagesState = hasPendingNewerMessagesState,
            isAtBottomState = isAtBottomState,
        )
    }
}
