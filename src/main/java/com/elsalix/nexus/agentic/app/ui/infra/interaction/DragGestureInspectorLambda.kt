package com.elsalix.nexus.agentic.app.ui.infra.interaction

import androidx.compose.foundation.gestures.p
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.d
import kotlinx.coroutines.launch
import unnamed.br1
import unnamed.hi1
import unnamed.ok0
import unnamed.zk0

/**
 * 等待按下后跟踪同一指针的拖动，拖动过程交给 highlight 处理；
 * 指针抬起时回调 onDragEnd，按下状态丢失或事件被消费时回调 onCancel。
 */
internal suspend fun d.inspectDragGesturesLambda(
    onDragStart: HighlightDragCallback,
    highlight: HighlightDragHandler,
    onCancel: HighlightReleaseHandler,
    onDragEnd: HighlightDragCallback,
) {
    val down = p.a(
        this,
        false,
        androidx.compose.ui.input.pointer.PointerEventPass.Initial,
    )
    val start = p.b(this, 2)
    // onDragStart fires before the press is confirmed, so onCancel may follow it without any drag.
    onDragStart(start)
    // 在高亮所属的协程作用域中处理按下事件
    val interactiveHighlight = highlight.interactiveHighlight
    interactiveHighlight.coroutineScope.launch {
        interactiveHighlight.handlePress(down)
    }
    val activeId = down.a
    val current = this.j.w.a.firstOrNull { zk0.n(it.a, activeId) }
    // The pointer that went down may already be released or missing here; then there is no drag.
    if (current == null || !current.d) {
        onCancel()
        return
    }
    var completedChange: br1? = null
    var pointerId = activeId
    while (true) {
        val event = androidx.compose.ui.input.pointer.d.d(this)
        val change = event.a.firstOrNull { zk0.n(it.a, pointerId) }
        if (change != null) {
            if (ok0.r(change)) {
                // 跟踪的指针抬起时，改为跟踪仍处于按下状态的其他指针
                val otherDown = event.a.firstOrNull { it.d }
                // When no other pointer is still pressed, the lift falls through and ends the
                // gesture as a completed drag.
                if (otherDown != null) {
                    pointerId = otherDown.a
                    continue
                }
            } else if (hi1.c(change.g, change.c)) {
                continue
            }
        }
        // A lost or consumed change leaves completedChange null, so the gesture ends through
        // onCancel.
        if (change == null || change.c()) break
        if (ok0.r(change)) {
            completedChange = change
            break
        }
        val dragAmount = ok0.X(change, false)
        highlight.invoke(change, hi1(dragAmount))
        pointerId = change.a
    }
    val dragEndChange = completedChange
    if (dragEndChange == null) {
        onCancel()
    } else {
        onDragEnd(dragEndChange)
    }
}
