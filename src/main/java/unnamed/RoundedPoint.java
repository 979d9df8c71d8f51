/*
 * Value pairing a packed offset with a corner rounding. Equality compares the offset through
 * OffsetOps and the rounding with equals, and the hash combines both with factor 31.
 */
package unnamed;

public final class RoundedPoint {
    public final long offset;
    public final CornerRounding rounding;

    public RoundedPoint(long j, CornerRounding cornerRounding) {
        this.offset = j;
        this.rounding = cornerRounding;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof RoundedPoint) {
            RoundedPoint roundedPoint = (RoundedPoint) obj;
            if (OffsetOps.equalsOffset(this.offset, roundedPoint.offset) && Equality.areEqual(this.rounding, roundedPoint.rounding)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return this.rounding.hashCode() + (Long.hashCode(this.offset) * 31);
    }

    public final String toString() {
        // Formats the offset through OffsetOps instead of printing the raw packed long.
        return "PointNRound(o=" + OffsetOps.format(this.offset) + ", r=" + this.rounding + ")";
    }
}
