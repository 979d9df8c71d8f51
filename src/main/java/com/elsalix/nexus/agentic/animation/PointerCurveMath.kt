/*
 * Holds a nested enum naming two movement modes, with no behaviour.
 */
package com.elsalix.nexus.agentic.animation

/**
 * 坐标点的运动方式（直接平移 vs 飞行）。
 */
internal class PointerCurveMath {
    internal enum class MovementMode {
        TRANSLATE,
        FLY,
    }
}
