/*
 * Stores a non-null memoryToEdit in editingMemoryIdState, then requests focus through
 * focusRequester after a short delay.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import unnamed.MemoryItem

@Composable
internal fun MemoryEditDelayEffect(
    memoryToEdit: MemoryItem?,
    focusRequester: FocusRequester,
    editingMemoryIdState: MutableState<MemoryItem>,
) {
    LaunchedEffect(memoryToEdit) {
        if (memoryToEdit != null) {
            editingMemoryIdState.value = memoryToEdit
            // If memoryToEdit changes during this 100 ms pause, the effect restarts and the
            // earlier focus request is skipped.
            kotlinx.coroutines.delay(100)
            focusRequester.requestFocus()
        }
    }
}
