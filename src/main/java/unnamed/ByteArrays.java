package unnamed;

import java.util.Arrays;

/**
 * Forwards the decompiled byte array copies (ByteArrays) to java.util.Arrays.
 */
public final class ByteArrays {
    private ByteArrays() {
    }

    /**
     * Throws when from is negative, past the length or above to; a to past the end pads the copy
     * with zeros.
     */
    public static byte[] copyOfRange(byte[] bytes, int from, int to) {
        return Arrays.copyOfRange(bytes, from, to);
    }
}
