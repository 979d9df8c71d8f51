/*
 * Animates the scale down to 0 using the state's scale spec.
 */
package com.elsalix.nexus.agentic.app.ui.infra.interaction

internal suspend fun resetScale(state: DragState) {
    state.scale.animateTo(0f, state.scaleSpec)
}
