/*
 * Handles each drag step of a toggle. It records the pointer, calls updateDragStart, then passes
 * the horizontal delta, width and velocity tracker to updateDragMove, and finally consumes the
 * change. The refs and states it holds are shared with whatever created it, so those see each
 * step's writes.
 */
package com.elsalix.nexus.agentic.app.ui.infra.component

import kotlin.jvm.internal.Ref
import unnamed.ComposeFunction2
import unnamed.DragVelocityTracker
import unnamed.MutableStateHolder
import unnamed.PackedOffset
import unnamed.PointerChange
import unnamed.ProgressState

class LiquidToggleDragHandler(
    private val activePointerId: Ref.LongRef,
    private val isAnimating: Ref.BooleanRef,
    private val animatedProgress: ProgressState,
    private val animationSpec: androidx.compose.animation.core.a,
    private val velocityTracker: DragVelocityTracker,
    private val progress: MutableStateHolder<Any?>,
    scope: MutableStateHolder<Any?>,
    velocity: MutableStateHolder<Any?>,
    private val width: Float,
    variant: Int,
) : ComposeFunction2<PointerChange, PackedOffset, Unit> {
    override fun invoke(change: PointerChange, dragAmount: PackedOffset) {
        // The id is written on every step, so activePointerId always holds the pointer of the
        // latest drag event.
        activePointerId.element = change.id
        updateDragStart(isAnimating, animatedProgress, animationSpec, progress)

        // Horizontal component of the packed offset
        val deltaPx = Float.fromBits((dragAmount.packedValue shr 32).toInt())

        updateDragMove(
            animationSpec = animationSpec,
            width = width,
            animatedProgress = animatedProgress,
            velocityTracker = velocityTracker,
            progress = progress,
            deltaPx = deltaPx,
        )

        // Marking the change consumed lets other pointer handlers that check consumption see this
        // movement as taken.
        change.consume()
    }
}
