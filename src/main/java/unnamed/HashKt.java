package unnamed;

import java.util.List;

/**
 * Hash steps of the Kotlin data-class codegen (result = (result + field.hashCode()) * multiplier).
 */
public final class HashKt {
    public static int addString(int hash, String value, int multiplier) {
        // value must not be null. One step with hash 0, "a" and multiplier 31 gives (0 + 97) * 31
        // = 3007.
        return (hash + value.hashCode()) * multiplier;
    }

    public static int mixString(int hash, String value, int multiplier) {
        // This and the other String variants below only forward to addString, so all of them give
        // the same result.
        return addString(hash, value, multiplier);
    }

    public static int addList(List value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int combineHash(int hash, String value, int multiplier) {
        return addString(hash, value, multiplier);
    }

    public static int mixHashCode(int hash, String value, int multiplier) {
        return addString(hash, value, multiplier);
    }

    public static int combine(int hash, String value, int multiplier) {
        return addString(hash, value, multiplier);
    }

    public static int hashString(int hash, String value, int multiplier) {
        return addString(hash, value, multiplier);
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return mixBoolean(hash, multiplier, value);
    }

    public static int mixBoolean(int hash, int multiplier, boolean value) {
        // Boolean.hashCode is 1231 for true and 1237 for false.
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int addBoolean(int hash, int multiplier, boolean value) {
        return mixBoolean(hash, multiplier, value);
    }

    public static int combineBoolean(int hash, int multiplier, boolean value) {
        return mixBoolean(hash, multiplier, value);
    }

    public static int hashObject(List value, int hash, int multiplier) {
        return addList(value, hash, multiplier);
    }

    public static String joinParts(String a, Object b, String c, Object d, String e) {
        return a + b + c + d + e;
    }

    /** Throws NullPointerException when any value is null, as the decompiled parameter checks do. */
    public static void checkAll(Object... values) {
        // With no arguments nothing is checked; the first null throws, so later values go
        // unchecked.
        for (Object value : values) {
            value.getClass();
        }
    }
}
