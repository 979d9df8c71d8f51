/*
 * Wraps a float in which NaN formats as "Dp.Unspecified" and any other value formats with a ".dp"
 * suffix, such as "1.5.dp".
 */
package unnamed;

public final class FloatCompare implements Comparable {
    public final float value;

    public FloatCompare(float value) {
        this.value = value;
    }

    /**
     * Returns 0 whenever either side is NaN, so compareTo ranks NaN neither below nor above any
     * value. Otherwise Float.compare orders -0.0 below 0.0.
     */
    public static int compare(float first, float second) {
        if (!Float.isNaN(first) && !Float.isNaN(second)) {
            return Float.compare(first, second);
        }
        return 0;
    }

    /**
     * Float.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0. equals
     * follows the same rule.
     */
    public static final boolean isEqual(float first, float second) {
        boolean equal;
        if (Float.compare(first, second) == 0) {
            equal = true;
        } else {
            equal = false;
        }

        return equal;
    }

    public static String format(float value) {
        String text;
        if (Float.isNaN(value)) {
            text = "Dp.Unspecified";
        } else {
            StringBuilder builder = new StringBuilder();
            builder = builder.append(value);
            text = ".dp";
            text = builder.append(text).toString();
        }

        return text;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        if (other instanceof FloatCompare && Float.compare(this.value, ((FloatCompare)other).value) == 0) {
            equal = true;
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return format(this.value);
    }

    public final int compareTo(Object other) {
        return compare(this.value, ((FloatCompare)other).value);
    }
}
