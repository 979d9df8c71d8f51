/*
 * On press, launches the scale-up and offset snap side by side in the caller's scope and returns
 * without waiting.
 */
package com.elsalix.nexus.agentic.app.ui.infra.interaction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.pressIn(state: DragState) {
    launch { animateScaleUp(state) }
    launch { animateOffset(state) }
}
