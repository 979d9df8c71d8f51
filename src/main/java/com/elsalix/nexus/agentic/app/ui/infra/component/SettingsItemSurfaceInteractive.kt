/*
 * Shows the active color for as long as a press lasts, then restores the default color.
 */
package com.elsalix.nexus.agentic.app.ui.infra.component

import unnamed.MutableStateHolder
import androidx.compose.foundation.gestures.PressGestureScope
import unnamed.ColorOps

internal suspend fun Any.interactivePressColor(
    activeColor: Long,
    defaultColor: Long,
    colorState: MutableStateHolder<ColorOps>,
    detector: PressGestureScope,
) {
    colorState.value = ColorOps(activeColor)
    // The finally block restores the default even when the release wait ends by cancellation, so
    // the surface never stays in the active color.
    try {
        detector.tryAwaitRelease()
    } finally {
        colorState.value = ColorOps(defaultColor)
    }
}
