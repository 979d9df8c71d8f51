/*
 * Classifies each drag step by axis, comparing the absolute x and y deltas with a 1.2 ratio, and
 * stores the result in the shared axis reference. Only a horizontal step sets the lock state to
 * true and feeds the x delta into the scroll state; other axes leave both as they were.
 */
package com.elsalix.nexus.agentic.app.ui.infra.component

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import unnamed.br1
import unnamed.ef1
import unnamed.hg2
import unnamed.hi1
import unnamed.ke0

/**
 * 轴锁定拖动处理器
 *
 * 每一次手势运动事件到来之时，由此计算可判断当前是水平 or 垂直方向。
 * 水平则锁定，并消费本次拖动事件。
 *
 * @param lastPointerIdRef 最近一次拖动手势的ID
 * @param dragAxisRef 当前拖动的轴
 * @param horizontalLockState 判断是否应该“锁定中”的状态
 * @param scrollState 水平拖动时按拖动量更新的滚动状态
 */
class AxisLockDragHandler(
    val lastPointerIdRef: Ref.LongRef,
    val dragAxisRef: Ref.ObjectRef<DragAxis>,
    val horizontalLockState: ef1<Boolean>,
    val scrollState: hg2
) : ke0<br1, hi1, Unit> {
    override fun invoke(change: br1, dragAmount: hi1): Unit {
        lastPointerIdRef.element = change.a
        // dragAmount.a packs both floats into one Long: the x bits sit in the high 32 bits and the
        // y bits in the low 32.
        val dx = java.lang.Float.intBitsToFloat((dragAmount.a shr 32).toInt())
        val dy = java.lang.Float.intBitsToFloat((dragAmount.a and 0xffffffffL).toInt())
        val absDx = abs(dx)
        val absDy = abs(dy)

        val newAxis = when {
            // Example: dx 12 and dy 10 give 12 > 12.0, which is false, and 10 > 14.4 is also
            // false, so the step is Undecided.
            absDx > absDy * 1.2f -> DragAxis.Horizontal
            absDy > absDx * 1.2f -> DragAxis.Vertical
            else -> DragAxis.Undecided
        }
        dragAxisRef.element = newAxis

        if (newAxis == DragAxis.Horizontal) {
            horizontalLockState.setValue(true)
            scrollState.h(scrollState.g() - dx)
            change.a()
        }
        return Unit
    }
}
