/*
 * Starts the scale and offset cancel resets as two concurrent coroutines and returns without
 * waiting for either.
 */
package com.elsalix.nexus.agentic.app.ui.infra.interaction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.cancel(state: DragState) {
    launch { resetScaleOnCancel(state) }
    launch { resetOffsetOnCancel(state) }
}
