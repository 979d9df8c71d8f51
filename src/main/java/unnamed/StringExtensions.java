package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Forwards the decompiled string helper calls (StringExtensions) to kotlin.text.StringsKt.
 */
public final class StringExtensions {
    private StringExtensions() {
    }

    public static List lines(CharSequence chars) {
        return StringsKt.lines(chars);
    }

    public static boolean isBlank(CharSequence chars) {
        return StringsKt.isBlank(chars);
    }

    public static CharSequence trim(CharSequence chars) {
        return StringsKt.trim(chars);
    }
}
