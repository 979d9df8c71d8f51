package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Forwards the decompiled string helper calls (StringExtensions) to kotlin.text.StringsKt.
 */
public final class StringExtensions {
    private StringExtensions() {
    }

    /**
     * This splits on \r\n, \n and \r, and empty text gives a list with one empty line.
     */
    public static List lines(CharSequence chars) {
        return StringsKt.lines(chars);
    }

    public static boolean isBlank(CharSequence chars) {
        return StringsKt.isBlank(chars);
    }

    public static CharSequence trim(CharSequence chars) {
        return StringsKt.trim(chars);
    }

    /** indexOf with the default ignoreCase (false); defaults is the decompiled default mask. */
    public static int indexOf(CharSequence chars, char c, int startIndex, int defaults) {
        return StringsKt.indexOf(chars, c, startIndex, false);
    }
}
