/*
 * Every instance equals every other ConstantDimension, and hashCode returns a fixed value, so all
 * instances hash alike, consistent with that equality.
 */
package unnamed;

public final class ConstantDimension extends DimensionSpec {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstantDimension)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(0.1f);
    }
}
