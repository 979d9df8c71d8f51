package unnamed;

import kotlin.text.StringsKt;

/**
 * Forwards the decompiled string helper calls (StringHelpers) to kotlin.text.StringsKt.
 */
public final class StringHelpers {
    private StringHelpers() {
    }

    /**
     * With ignoreCase false, characters must match exactly, and an empty prefix always matches.
     */
    public static boolean startsWith(String string, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(string, prefix, ignoreCase);
    }

    /**
     * Returns null instead of throwing for empty, non-numeric or out-of-Int-range text.
     */
    public static Integer toIntOrNull(String string) {
        return StringsKt.toIntOrNull(string);
    }

    public static boolean isBlank(CharSequence chars) {
        return StringsKt.isBlank(chars);
    }

    public static CharSequence trim(CharSequence chars) {
        return StringsKt.trim(chars);
    }
}
