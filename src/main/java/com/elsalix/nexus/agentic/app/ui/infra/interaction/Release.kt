/*
 * On release, launches the scale and offset resets side by side in the caller's scope and returns
 * without waiting.
 */
package com.elsalix.nexus.agentic.app.ui.infra.interaction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.release(state: DragState) {
    launch { resetScale(state) }
    launch { resetOffset(state) }
}
