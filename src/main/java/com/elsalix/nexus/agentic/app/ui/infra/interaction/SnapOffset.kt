/*
 * Jumps the offset to the packed position from the gesture info rather than the state's stored
 * position.
 */
package com.elsalix.nexus.agentic.app.ui.infra.interaction

import androidx.compose.ui.geometry.Offset

internal suspend fun snapOffset(state: DragState, gestureInfo: GestureInfo) {
    state.offset.snapTo(Offset(gestureInfo.packedPosition))
}
