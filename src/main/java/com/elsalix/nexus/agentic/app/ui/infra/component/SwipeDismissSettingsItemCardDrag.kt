/*
 * Runs one swipe-to-dismiss gesture. It waits for a press, lets the touch slop step pick an axis,
 * and then follows a horizontal drag into the offset state. When the drag ends with the pointer
 * up, the distance is compared with the threshold, and the dismiss callback fires at or past it.
 * Each of the four return paths clears the swiping flag and sets the offset back to zero. The slop
 * handler and this loop share the pointer id and axis through Ref holders.
 */
package com.elsalix.nexus.agentic.app.ui.infra.component

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import unnamed.FloatStateHolder
import unnamed.MutableStateHolder
import unnamed.OffsetDragCallback
import unnamed.PointerChange
import unnamed.readFloat
import unnamed.writeFloat

internal suspend fun AwaitPointerEventScope.swipeDismissDrag(
    swiping: MutableStateHolder<Boolean>,
    offsetState: FloatStateHolder,
    dismissThreshold: Float,
    onDismissState: State<() -> Unit>,
) {
    // Wait for the first pointer down
    val down: PointerChange = awaitFirstDown(requireUnconsumed = false)
    // Ref holders let the slop handler write back the pointer and axis it saw, which this loop
    // reads once the wait returns.
    val pointerId = Ref.ObjectRef<PointerId>().also { it.element = down.id }
    val dragAxis = Ref.ObjectRef<DragAxis>().also { it.element = DragAxis.Undecided }

    // The handler may update the pointer id and decides the drag axis
    val hasDrag = awaitTouchSlopOrCancellation(
        pointerId.element,
        SwipeDragHandler(pointerId, dragAxis, swiping, offsetState),
    )

    // A null result means the gesture ended or was taken by another handler before crossing slop,
    // so the card is reset.
    if (hasDrag == null) {
        swiping.value = false
        offsetState.writeFloat(0f)
        return
    }

    // A vertical drag leaves the gesture to others, and Undecided is treated the same, so an axis
    // that was never set cannot start a swipe.
    if (dragAxis.element == DragAxis.Vertical || dragAxis.element == DragAxis.Undecided) {
        swiping.value = false
        offsetState.writeFloat(0f)
        return
    }

    val inner = OffsetDragCallback(offsetState, 1)
    // horizontalDrag returns true when the pointer lifts and false when the drag is cancelled, and
    // only a lift can dismiss.
    val dragged = horizontalDrag(pointerId.element, inner)
    if (dragged) {
        swiping.value = false
        val absY = abs(offsetState.readFloat())
        // With a threshold of 200, an offset of -250 gives 1 and dismisses, while -150 gives 0.75
        // and snaps back.
        val pct = (absY / dismissThreshold).coerceIn(0f, 1f)
        // The offset is reset before the callback runs, so the card is already back at zero when
        // dismissal happens.
        offsetState.writeFloat(0f)
        if (pct >= 1f) {
            onDismissState.value.invoke()
        }
    } else {
        swiping.value = false
        offsetState.writeFloat(0f)
    }
}

/**
 * The touch slop step: the larger of the slop's x and y picks the drag axis. A horizontal drag
 * starts the swipe with the slop as its first offset and takes the change.
 */
internal class SwipeDragHandler(
    private val pointerId: Ref.ObjectRef<PointerId>,
    private val dragAxis: Ref.ObjectRef<DragAxis>,
    private val swiping: MutableStateHolder<Boolean>,
    private val offsetState: FloatStateHolder,
) : (PointerChange, Offset) -> Unit {
    override fun invoke(change: PointerChange, overSlop: Offset) {
        // Equal magnitudes count as vertical, so an overSlop of (3, -3) picks Vertical.
        dragAxis.element = if (abs(overSlop.x) > abs(overSlop.y)) DragAxis.Horizontal else DragAxis.Vertical
        if (dragAxis.element == DragAxis.Horizontal) {
            swiping.value = true
            offsetState.writeFloat(offsetState.readFloat() + overSlop.x)
            change.consume()
        }
        // The id is taken after the axis check for both axes, so the loop follows whichever
        // pointer crossed slop.
        pointerId.element = change.id
    }
}

/** The swipe card's gesture loop (SwipeDismissHandler): one swipe per gesture. */
internal fun swipeDismissGesture(
    swiping: MutableStateHolder<Boolean>, offsetState: FloatStateHolder, dismissThreshold: Float, onDismissState: State<() -> Unit>,
): suspend AwaitPointerEventScope.() -> Unit = { swipeDismissDrag(swiping, offsetState, dismissThreshold, onDismissState) }
