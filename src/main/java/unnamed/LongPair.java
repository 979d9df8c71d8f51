/*
 * An immutable pair of longs with value equality: first is compared through
 * PackedIntSize.isSameValue and second with ==. The hash is 31 * hash(first) + hash(second).
 */
package unnamed;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LongPair)) {
            return false;
        }
        LongPair longPair = (LongPair) other;
        return PackedIntSize.isSameValue(this.first, longPair.first) && this.second == longPair.second;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.second) + (Long.hashCode(this.first) * 31);
    }
}
