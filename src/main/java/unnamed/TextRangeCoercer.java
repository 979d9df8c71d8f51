package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Forwards the decompiled form spacer calls (TextRangeCoercer) to EditableFields.formSpacer.
 */
public final class TextRangeCoercer {
    private TextRangeCoercer() {
    }

    public static void spacer(Modifier modifier, Composer composer, int changed) {
        EditableFields.formSpacer(modifier, composer, changed);
    }

    public static void DividerLine(Modifier modifier, Composer composer, int changed) {
        EditableFields.formSpacer(modifier, composer, changed);
    }
}
