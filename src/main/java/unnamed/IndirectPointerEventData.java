/*
 * Wraps a single packed long as a value type: equality and hashing use only that long, and
 * toString prints it in decimal.
 */
package unnamed;

public final class IndirectPointerEventData {
    public final long packedValue;

    public IndirectPointerEventData(long packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof also rejects null, so no separate null check is needed.
        return (obj instanceof IndirectPointerEventData) && this.packedValue == ((IndirectPointerEventData) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        long packedValue = this.packedValue;
        return "IndirectPointerEventData(packedValue=" + packedValue + ")";
    }
}
