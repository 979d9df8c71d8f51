package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

/** Text(text, modifier, color, style, maxLines), as the label content (TextFieldLabelContent) calls it. */
public final class Texts {
    private Texts() {
    }

    /** The arguments between color and style keep Text's defaults. */
    public static void show(String text, Modifier modifier, long color, long fontSize, Object fontStyle, long letterSpacing, Object textAlign, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        // A null modifier becomes the empty Modifier.Companion, and color is passed in through the
        // copied style.
        ContentHelper.Text(text, modifier != null ? modifier : Modifier.Companion,
                TextStyleSpec.copy(style, color, 0L, null, null, null, 0L, 0L, 0L, null, 0), composer, 0);
    }
}
