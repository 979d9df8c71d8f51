package com.elsalix.nexus.agentic.app.ui.infra.component

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import unnamed.ColorOps

internal suspend fun Any.interactivePressColor(
    activeColor: Long,
    defaultColor: Long,
    colorState: MutableState<ColorOps>,
    detector: PressGestureScope,
) {
    // The finally block restores the default color even if detection is cancelled or throws.
    colorState.value = ColorOps(activeColor)
    try {
        detector.tryAwaitRelease()
    } finally {
        colorState.value = ColorOps(defaultColor)
    }
}
