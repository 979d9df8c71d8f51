/*
 * Runs one press, drag and release gesture. After the press it starts the highlight's press
 * handling, then passes each movement of the tracked pointer to the highlight handler until that
 * pointer lifts or the event stream breaks. How the loop exits picks the callback: a recorded lift
 * reaches onDragEnd, and every other exit reaches onCancel.
 */
package com.elsalix.nexus.agentic.app.ui.infra.interaction

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.positionChange
import kotlinx.coroutines.launch

/**
 * 等待按下后跟踪同一指针的拖动，拖动过程交给 highlight 处理；
 * 指针抬起时回调 onDragEnd，按下状态丢失或事件被消费时回调 onCancel。
 */
internal suspend fun AwaitPointerEventScope.inspectDragGesturesLambda(
    onDragStart: HighlightDragCallback,
    highlight: HighlightDragHandler,
    onCancel: HighlightReleaseHandler,
    onDragEnd: HighlightDragCallback,
) {
    // The first wait sees the press in the Initial pass even if it is already consumed. The second
    // wait uses the defaults, so it returns only a down that has not been consumed.
    val down = awaitFirstDown(false, PointerEventPass.Initial)
    val start = awaitFirstDown()
    onDragStart(start)
    // 在高亮所属的协程作用域中处理按下事件
    val interactiveHighlight = highlight.state
    interactiveHighlight.coroutineScope.launch {
        interactiveHighlight.handlePress(down)
    }
    val activeId = down.id
    val current = currentEvent.changes.firstOrNull { it.id == activeId }
    // If the pointer is already released or missing when the down is seen, the gesture ends as a
    // cancel without entering the loop.
    if (current == null || !current.pressed) {
        onCancel()
        return
    }
    var completedChange: PointerInputChange? = null
    var pointerId = activeId
    while (true) {
        val event = awaitPointerEvent()
        val change = event.changes.firstOrNull { it.id == pointerId }
        if (change != null) {
            if (change.changedToUp()) {
                // 跟踪的指针抬起时，改为跟踪仍处于按下状态的其他指针
                val otherDown = event.changes.firstOrNull { it.pressed }
                // With no other pressed pointer, the lift falls through and is recorded below as
                // the drag end.
                if (otherDown != null) {
                    pointerId = otherDown.id
                    continue
                }
            } else if (change.previousPosition == change.position) {
                continue
            }
        }
        // If the tracked pointer is missing or another handler consumed its change, the loop ends
        // with no recorded lift, which leads to onCancel.
        if (change == null || change.isConsumed) break
        if (change.changedToUp()) {
            completedChange = change
            break
        }
        val dragAmount = change.positionChange()
        highlight.invoke(change, dragAmount)
        pointerId = change.id
    }
    val dragEndChange = completedChange
    if (dragEndChange == null) {
        onCancel()
    } else {
        onDragEnd(dragEndChange)
    }
}

/** The gesture DragGestureHandler runs: the inspector over the four highlight callbacks. */
fun inspectDragGestures(
    onDragStart: HighlightDragCallback,
    highlight: HighlightDragHandler,
    onCancel: HighlightReleaseHandler,
    onDragEnd: HighlightDragCallback,
): suspend AwaitPointerEventScope.() -> Unit = { inspectDragGesturesLambda(onDragStart, highlight, onCancel, onDragEnd) }
