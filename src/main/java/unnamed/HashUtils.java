package unnamed;

/**
 * The toString step of the decompiled data classes (HashUtils).
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static String concat(String a, Object b, String c, Object d, String e) {
        // Null parts print as "null" rather than failing.
        return a + b + c + d + e;
    }
}
