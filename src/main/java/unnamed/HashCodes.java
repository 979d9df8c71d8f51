package unnamed;

/**
 * The hash step of the decompiled data classes (HashCodes).
 */
public final class HashCodes {
    private HashCodes() {
    }

    public static int mixHash(Object value, int hash, int multiplier) {
        // A null value throws NullPointerException; the int arithmetic wraps on overflow.
        return (value.hashCode() + hash) * multiplier;
    }
}
