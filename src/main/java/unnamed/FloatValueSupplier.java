/*
 * Reports a live float from the owner's range as a boxed Float. Kind 0 reads the current start
 * value, and any other kind reads the current end value.
 */
package unnamed;

public final class FloatValueSupplier implements ComposeModifier {
    public final int kind;
    public final RangeOwner owner;

    public FloatValueSupplier(RangeOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The value is read fresh on every call, so it follows the range's latest state.
     */
    @Override
    public final Object compute() {
        int i = this.kind;
        RangeOwner owner = this.owner;
        switch (i) {
            case 0:
                return Float.valueOf(owner.range.start.current());
            default:
                return Float.valueOf(owner.range.end.current());
        }
    }
}
