package com.elsalix.nexus.agentic.app.ui.infra.component

import androidx.compose.foundation.gestures.i
import unnamed.ColorOps
import unnamed.MutableStateHolder

internal suspend fun Any.interactivePressColor(
    activeColor: Long,
    defaultColor: Long,
    colorState: MutableStateHolder<ColorOps>,
    detector: i,
) {
    // The finally block restores the default color even if detection is cancelled or throws.
    colorState.value = ColorOps(activeColor)
    try {
        detector.j()
    } finally {
        colorState.value = ColorOps(defaultColor)
    }
}
