package unnamed;

import kotlin.text.StringsKt;

/** CharSequence.isBlank(), under the name the label content (TextFieldLabelContent) gives it. */
public final class StringChecks {
    private StringChecks() {
    }

    /**
     * True for empty or whitespace-only text, and a null text throws NullPointerException.
     */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
