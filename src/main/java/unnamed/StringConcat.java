package unnamed;

/**
 * The toString step of the decompiled data classes (StringConcat).
 */
public final class StringConcat {
    private StringConcat() {
    }

    /**
     * Java concatenation writes a null b as the text "null".
     */
    public static String join(String a, Object b, String c) {
        return a + b + c;
    }
}
