package unnamed;

import java.util.Objects;

/**
 * Null-safe equality of the decompiled data classes (ObjectsUtil), as Kotlin's Intrinsics.areEqual.
 */
public final class ObjectsUtil {
    private ObjectsUtil() {
    }

    public static boolean areEqual(Object a, Object b) {
        // Two nulls are equal, and null against non-null is unequal. Otherwise a.equals(b)
        // decides. All three methods behave the same.
        return Objects.equals(a, b);
    }

    public static boolean safeEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean same(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
