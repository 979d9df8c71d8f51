package unnamed;

import kotlin.text.StringsKt;

/**
 * Forwards the decompiled string helper calls (StringUtilsKt) to kotlin.text.StringsKt.
 */
public final class StringUtilsKt {
    private StringUtilsKt() {
    }

    public static CharSequence trim(CharSequence chars) {
        // Removes whitespace at both ends only; inner whitespace stays.
        return StringsKt.trim(chars);
    }

    public static String removePrefix(String string, CharSequence prefix) {
        // When string does not start with prefix, it comes back unchanged.
        return StringsKt.removePrefix(string, prefix);
    }

    public static boolean isBlank(CharSequence chars) {
        return StringsKt.isBlank(chars);
    }
}
