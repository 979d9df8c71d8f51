package unnamed;

/**
 * Forwards the decompiled hash steps (HashMix) to HashKt.
 */
public final class HashMix {
    private HashMix() {
    }

    public static int mixString(int hash, String value, int multiplier) {
        // Identical to HashKt.mixString; a null value throws NullPointerException.
        return HashKt.mixString(hash, value, multiplier);
    }
}
