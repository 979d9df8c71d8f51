/*
 * Immutable toggle state holding a final checked flag. Two instances are equal exactly when their
 * flags match, and the hash and text follow the flag.
 */
package unnamed;

/**
 * 表示开关状态已稳定（最终值）。
 *
 * <p>该类为不可变值对象，仅携带一个布尔值指示当前开关的最终状态。
 */
public final class SettledState implements ToggleState {
    /**
     * 当前是否为选中（true）或未选中（false）的最终状态。
     */
    public final boolean checked;

    public SettledState(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other ToggleState implementation is unequal, whatever flag it carries.
        if (!(obj instanceof SettledState)) {
            return false;
        }
        return this.checked == ((SettledState) obj).checked;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.checked);
    }

    @Override
    public final String toString() {
        return "Settled(checked=" + this.checked + ")";
    }
}
