/*
 * Immutable wrapper for one int; equals and hashCode use that value alone, and null or any other
 * type is unequal.
 */
package unnamed;

public final class IntValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof IntValue)) {
            return false;
        }
        return value == ((IntValue)o).value;
    }

    @Override
    public final int hashCode() {
        return value;
    }
}
