package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.drawscope.DrawScope;

/**
 * Forwards the decompiled form spacer calls (TextRangeCoercer) to EditableFields.formSpacer, and its
 * outline draws to ColorUtils.drawOutline.
 */
public final class TextRangeCoercer {
    private TextRangeCoercer() {
    }

    public static void spacer(Modifier modifier, Composer composer, int changed) {
        // spacer, DividerLine and divider all make the same formSpacer call.
        EditableFields.formSpacer(modifier, composer, changed);
    }

    public static void DividerLine(Modifier modifier, Composer composer, int changed) {
        EditableFields.formSpacer(modifier, composer, changed);
    }

    public static void divider(Modifier modifier, Composer composer, int changed) {
        EditableFields.formSpacer(modifier, composer, changed);
    }

    /** The decompiled drawOutline calls (Compose's OutlineKt.drawOutline, $default form). */
    public static void drawShapeFilled(DrawScope scope, Outline outline, long color, int mask) {
        // The mask is passed through unchanged to ColorUtils.drawOutline.
        ColorUtils.drawOutline(scope, outline, color, mask);
    }
}
