package com.elsalix.nexus.agentic.app.ui.infra.component

import androidx.compose.foundation.gestures.p
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import unnamed.ComposeModifier
import unnamed.FloatStateHolder
import unnamed.MutableStateHolder
import unnamed.OffsetDragCallback
import unnamed.PointerChange

internal suspend fun Any.swipeDismissDrag(
    pointerScope: androidx.compose.ui.input.pointer.d,
    swiping: MutableStateHolder<Boolean>,
    offsetState: FloatStateHolder,
    dismissThreshold: Float,
    onDismissState: MutableStateHolder<ComposeModifier>,
) {
    // Wait for the first pointer down
    val down: PointerChange = p.b(pointerScope, 2)
    val pointerId = Ref.LongRef().also { it.element = down.id }
    val dragAxis = Ref.ObjectRef<DragAxis>().also { it.element = DragAxis.Undecided }

    // The handler may update the pointer id and decides the drag axis
    val hasDrag = androidx.compose.foundation.gestures.d.d(
        pointerScope,
        pointerId.element,
        SwipeDragHandler(pointerId, dragAxis, swiping, offsetState),
    )

    // No drag started, so the swipe state and offset are reset.
    if (hasDrag == null) {
        swiping.value = false
        offsetState.writeFloat(0f)
        return
    }

    // Vertical and undecided gestures leave the card in place.
    if (dragAxis.element == DragAxis.Vertical || dragAxis.element == DragAxis.Undecided) {
        swiping.value = false
        offsetState.writeFloat(0f)
        return
    }

    val inner = OffsetDragCallback(offsetState, 1)
    val dragged = androidx.compose.foundation.gestures.d.f(pointerScope, pointerId.element, inner)
    if (dragged) {
        swiping.value = false
        val absY = abs(offsetState.readFloat())
        // The ratio is clamped to 0..1; only a full threshold dismisses, e.g. 120 of 100 gives 1.
        val pct = (absY / dismissThreshold).coerceIn(0f, 1f)
        // The offset always snaps back before the dismiss callback runs.
        offsetState.writeFloat(0f)
        if (pct >= 1f) {
            onDismissState.value.invoke()
        }
    } else {
        swiping.value = false
        offsetState.writeFloat(0f)
    }
}
