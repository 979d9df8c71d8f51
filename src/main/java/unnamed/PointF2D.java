/*
 * Immutable double-precision 2D point with scaling and value equality.
 */
package unnamed;

public final class PointF2D {
    public static final PointF2D ZERO = new PointF2D(0.0d, 0.0d);
    public final double x;
    public final double y;

    public PointF2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public final PointF2D times(double scale) {
        // Returns a new point and leaves this one unchanged, e.g. (2, 3).times(0.5) gives (1,
        // 1.5).
        return new PointF2D(this.x * scale, this.y * scale);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PointF2D) {
                PointF2D pointF2D = (PointF2D) other;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==. This keeps equals consistent with Double.hashCode.
                if (Double.compare(this.x, pointF2D.x) == 0 && Double.compare(this.y, pointF2D.y) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.y) + (Double.hashCode(this.x) * 31);
    }

    @Override
    public final String toString() {
        return "Point(x=" + this.x + ", y=" + this.y + ")";
    }
}
