/*
 * Jumps the drag offset straight to the state's stored packed position, without animating.
 */
package com.elsalix.nexus.agentic.app.ui.infra.interaction

import androidx.compose.ui.geometry.Offset

internal suspend fun animateOffset(state: DragState) {
    state.offset.snapTo(Offset(state.offsetPacked))
}
