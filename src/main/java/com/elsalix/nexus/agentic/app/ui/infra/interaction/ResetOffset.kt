/*
 * Animates the offset back to the state's stored packed position with the offset spec.
 */
package com.elsalix.nexus.agentic.app.ui.infra.interaction

import androidx.compose.ui.geometry.Offset

internal suspend fun resetOffset(state: DragState) {
    state.offset.animateTo(Offset(state.offsetPacked), state.offsetSpec)
}
