/*
 * Value object for one toggle transition step. It holds the toggle state, an optional checked
 * value to commit, whether a drag is in progress and whether to emit a threshold tick; equals,
 * hashCode and toString cover all four.
 */
package unnamed;

public final class LiquidToggleTransition {
    public final ToggleState state;
    public final Boolean commitChecked;
    public final boolean isDragging;
    public final boolean emitThresholdTick;

    /**
     * Bits of defaultFlags replace arguments with defaults. Bit 2 forces commitChecked to null and
     * bit 8 forces emitThresholdTick to false, so flags 10 drop both and flags 0 keep both. state
     * and isDragging are always taken as given.
     */
    public LiquidToggleTransition(ToggleState state, Boolean commitChecked, boolean isDragging, boolean emitThresholdTick, int defaultFlags) {
        Boolean valueOf = (defaultFlags & 2) != 0 ? null : commitChecked;
        emitThresholdTick = (defaultFlags & 8) != 0 ? false : emitThresholdTick;
        this.state = state;
        this.commitChecked = valueOf;
        this.isDragging = isDragging;
        this.emitThresholdTick = emitThresholdTick;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof LiquidToggleTransition) {
            LiquidToggleTransition liquidToggleTransition = (LiquidToggleTransition) other;
            // Objects.equals makes two null commitChecked values compare equal.
            if (this.state.equals(liquidToggleTransition.state) && java.util.Objects.equals(this.commitChecked, liquidToggleTransition.commitChecked) && this.isDragging == liquidToggleTransition.isDragging && this.emitThresholdTick == liquidToggleTransition.emitThresholdTick) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.state.hashCode() * 31;
        Boolean bool = this.commitChecked;
        // A null commitChecked adds 0 to the hash.
        return Boolean.hashCode(this.emitThresholdTick) + HashKt.mixBoolean((hashCode + (bool == null ? 0 : bool.hashCode())) * 31, 31, this.isDragging);
    }

    @Override
    public final String toString() {
        return "LiquidToggleTransition(state=" + this.state + ", commitChecked=" + this.commitChecked + ", isDragging=" + this.isDragging + ", emitThresholdTick=" + this.emitThresholdTick + ")";
    }
}
