package unnamed;

import java.util.Objects;

/**
 * Hash and null-check steps of the decompiled data classes (DataClassHelpers).
 */
public final class DataClassHelpers {
    private DataClassHelpers() {
    }

    /**
     * Adds, then multiplies, so the order of calls changes the result. For example, hash 0, "a"
     * (97) and multiplier 31 give 3007. A null value throws NullPointerException.
     */
    public static int hashString(int hash, String value, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false.
     */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /**
     * Stops at the first null with a NullPointerException.
     */
    public static void checkNotNull(Object... values) {
        for (Object value : values) {
            Objects.requireNonNull(value);
        }
    }
}
