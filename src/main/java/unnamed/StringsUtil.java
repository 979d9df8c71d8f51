package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Steps of the decompiled code (StringsUtil): the data classes' hash and toString parts, a string resource read
 * in its own replace group, and the layout node's composite key update.
 */
public final class StringsUtil {
    private StringsUtil() {
    }

    /**
     * One hashCode step: hash 1, value 5 and multiplier 31 give (1 + 5) * 31 = 186. Overflow wraps
     * silently.
     */
    public static int hashLong(int hash, long value, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static StringBuilder startBuilder(String a, Object b, String c, Object d, String e) {
        // A null b or d is appended as "null".
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder buildPrefix(String a, Object b, String c, Object d, String e) {
        // Same as startBuilder, under another name.
        return startBuilder(a, b, c, d, e);
    }

    public static StringBuilder builderOf(String a, Object b, String c, Object d, String e) {
        return startBuilder(a, b, c, d, e);
    }

    public static void appendPart(StringBuilder builder, Object a, String b, Object c, String d) {
        // Appends in place, so the caller continues with the same builder.
        builder.append(a).append(b).append(c).append(d);
    }

    public static String appendLast(StringBuilder builder, Object a, String b, Object c, String d) {
        // Ends the builder's text after the last pair.
        return builder.append(a).append(b).append(c).append(d).toString();
    }

    public static String finishBuilder(StringBuilder builder, boolean value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String concat(String a, Object b, String c) {
        return a + b + c;
    }

    public static String join(String a, Object b, String c) {
        return a + b + c;
    }

    public static String indexedKey(int index, String prefix) {
        // Builds prefix then index: indexedKey(3, "row") gives "row3".
        return prefix + index;
    }

    /** The string resource id read inside a replace group keyed key. */
    public static String groupedString(Composer composer, int key, int id, Composer resources, boolean unused) {
        // The group keeps this read's slots apart from its siblings. Every startReplaceGroup needs
        // its endReplaceGroup, even if the read throws.
        composer.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(id, resources, 0);
        composer.endReplaceGroup();
        return text;
    }

    /** Sets the composite key hash on the node being built, then reconciles it. */
    public static void setCompositeKeyHash(int keyHash, Composer composer, Function2 set, Composer reconcileComposer, Function1 reconcile) {
        kotlin.collections.a.R(set, composer, keyHash);
        kotlin.collections.a.Q(reconcileComposer, reconcile);
    }
}
