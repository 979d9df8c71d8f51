package unnamed;

/**
 * The decompiled hex digit decoding (HexUtils).
 */
public final class HexUtils {
    private HexUtils() {
    }

    public static int decodeDigit(char c) {
        return Character.digit(c, 16);
    }
}
