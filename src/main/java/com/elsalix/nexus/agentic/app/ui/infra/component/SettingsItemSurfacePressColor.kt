package com.elsalix.nexus.agentic.app.ui.infra.component

import kotlinx.coroutines.delay
import unnamed.ColorOps
import androidx.compose.runtime.MutableState

internal suspend fun Any.pressColorFeedback(
    pressSource: Any?,
    color: Long,
    durationMs: Int,
    defaultColor: Long,
    colorState: MutableState<ColorOps>,
) {
    if (pressSource == null) return
    colorState.value = ColorOps(color)
    // Negative durations become zero, so the default color still comes back at once.
    delay(durationMs.coerceAtLeast(0).toLong())
    colorState.value = ColorOps(defaultColor)
}
