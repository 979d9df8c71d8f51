/*
 * Flashes a color for a set time when a press source is present, then returns to the default.
 */
package com.elsalix.nexus.agentic.app.ui.infra.component

import unnamed.MutableStateHolder
import kotlinx.coroutines.delay
import unnamed.ColorOps

internal suspend fun Any.pressColorFeedback(
    pressSource: Any?,
    color: Long,
    durationMs: Int,
    defaultColor: Long,
    colorState: MutableStateHolder<ColorOps>,
) {
    if (pressSource == null) return
    colorState.value = ColorOps(color)
    // Negative durations become zero, so -50 restores the default with no wait.
    delay(durationMs.coerceAtLeast(0).toLong())
    colorState.value = ColorOps(defaultColor)
}
