package unnamed;

/**
 * The toString step of the decompiled data classes (TextJoiner).
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    /**
     * Java concatenation writes a null b as the text "null".
     */
    public static String join(String a, Object b, String c) {
        return a + b + c;
    }
}
