/*
 * Animates the drag scale up to 1 using the state's scale spec.
 */
package com.elsalix.nexus.agentic.app.ui.infra.interaction

internal suspend fun animateScaleUp(state: DragState) {
    state.scale.animateTo(1f, state.scaleSpec)
}
