/*
 * Function object that recomputes a value from its ProgressSource on every invoke: a boxed Boolean
 * for kinds 0 and 1, and the maximum's value for any other kind.
 */
package unnamed;

/**
 * 由 {@link ProgressSource} 推导的值，三种变体由 {@code kind} 区分：
 *
 * - 0：`current < maximum`
 * - 1：`current > 0`
 * - 其他：`maximum` 本身
 */
public final class ProgressCondition implements OnClick {

    public final int kind;
    public final ProgressSource state;

    public ProgressCondition(ProgressSource state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ProgressSource state = this.state;
        // Values are read fresh on each call. For example, current 5 and maximum 5 give false for
        // kind 0 and true for kind 1.
        if (i == 0) {
            return state.current.get() < state.maximum.get();
        } else if (i != 1) {
            return state.maximum.get();
        } else {
            return state.current.get() > 0;
        }
    }
}
