/*
 * Immutable value pairing an index with a string, compared and hashed by both fields.
 */
package unnamed;

public final class MemoryDeleteConfirmationState {
    public final int index;
    public final String value;

    public MemoryDeleteConfirmationState(int index, String value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MemoryDeleteConfirmationState)) {
            return false;
        }
        MemoryDeleteConfirmationState other = (MemoryDeleteConfirmationState) obj;
        // value must be non-null here; a null value throws NullPointerException.
        return this.index == other.index && this.value.equals(other.value);
    }

    @Override
    public final int hashCode() {
        // For index 2 and value "a" this gives 97 + 2 * 31 = 159.
        return this.value.hashCode() + (Integer.hashCode(this.index) * 31);
    }

    @Override
    public final String toString() {
        return "MemoryDeleteConfirmationState(index=" + this.index + ", value=" + this.value + ")";
    }
}
