package unnamed

/** A state of the liquid toggle (SettledState at rest, then pressed, dragged, released). */
interface ToggleState

/** The knob is held down; [checked] is the value it was pressed at. */
class TogglePressState(@JvmField val checked: Boolean) : ToggleState

/** The knob is dragged to [fraction] of the track; [checked] is the side it is on. */
class ToggleDragState(@JvmField val checked: Boolean, @JvmField val fraction: Float) : ToggleState

/** The knob was let go and moves to [checked]. */
class ToggleReleaseState(@JvmField val checked: Boolean) : ToggleState

/**
 * The liquid toggle's gesture state: each press, drag and release gives the transition that
 * ComponentsKt.applyToggleTransition applies.
 */
class LiquidToggleController {
    @JvmField
    var checked: Boolean = false

    @JvmField
    var state: ToggleState = SettledState(false)

    private var fraction = 0f

    private var dragged = false

    fun press(): LiquidToggleTransition {
        // The drag starts from the end of the current value: 1 when checked, 0 when not.
        fraction = if (checked) 1f else 0f
        dragged = false
        return move(TogglePressState(checked), null, false)
    }

    /** Moves the knob by [delta] of the track; crossing the middle ticks. */
    fun drag(delta: Float): LiquidToggleTransition {
        // The side before the move is kept so a tick fires only when the knob crosses 0.5. For
        // example, 0.4 + 0.15 = 0.55 ticks. The value is clamped, so 0.9 + 0.3 gives 1.
        val side = fraction >= 0.5f
        fraction = (fraction + delta).coerceIn(0f, 1f)
        dragged = true
        return move(ToggleDragState(fraction >= 0.5f, fraction), null, side != fraction >= 0.5f)
    }

    /** A tap flips the value; a drag keeps the side the knob is let go on. */
    fun release(): LiquidToggleTransition {
        // A knob let go exactly at 0.5 counts as checked.
        val target = if (dragged) fraction >= 0.5f else !checked
        return move(ToggleReleaseState(target), target, false)
    }

    fun settle(): LiquidToggleTransition = move(SettledState(checked), null, false)

    private fun move(next: ToggleState, commit: Boolean?, tick: Boolean): LiquidToggleTransition {
        state = next
        // Only release passes a commit, so press, drag and settle never change checked.
        if (commit != null) checked = commit
        return LiquidToggleTransition(next, commit, next is ToggleDragState, tick, 0)
    }
}
