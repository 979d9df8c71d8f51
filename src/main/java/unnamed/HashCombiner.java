package unnamed;

/**
 * Hash and toString steps of the Kotlin data-class codegen.
 */
public final class HashCombiner {
    public static int mixInt(int value, int hash, int multiplier) {
        // The arithmetic is int, so an overflow wraps silently, as hash codes allow.
        return (hash + value) * multiplier;
    }

    public static int mixLong(int hash, long value, int multiplier) {
        // Long.hashCode folds the high and low 32 bits together with xor.
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /** "a" + value + "b" + resId + "c", as a data class with a fixed resource id prints itself. */
    public static String describe(int resId, String a, String value, String b, String c) {
        // describe(7, "Item(id=", "x", ", res=", ")") gives "Item(id=x, res=7)".
        return a + value + b + resId + c;
    }

    public static void appendPairs(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    /**
     * Gives the same result as mixInt.
     */
    public static int combine(int value, int hash, int multiplier) {
        return mixInt(value, hash, multiplier);
    }

    public static void appendAll(StringBuilder builder, String a, String b, String c, String d) {
        appendPairs(builder, a, b, c, d);
    }

    /**
     * Gives the same result as startBuilder.
     */
    public static StringBuilder concat(String a, String b, String c, String d, String e) {
        return startBuilder(a, b, c, d, e);
    }

    /** The end of DrawScope.withTransform (ColorDrawAction): the canvas is restored and the draw size set back. */
    public static void restoreTransform(androidx.compose.ui.graphics.drawscope.DrawContext context, long previousSize) {
        DrawCalls.restore(context, previousSize);
    }
}
