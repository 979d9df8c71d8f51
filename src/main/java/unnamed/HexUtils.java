package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

/**
 * The decompiled hex digit decoding (HexUtils).
 */
public final class HexUtils {
    private HexUtils() {
    }

    public static int decodeDigit(char c) {
        // Returns -1 for a character that is no hex digit, so callers must check.
        return Character.digit(c, 16);
    }

    /** Modifier.padding(start, top, end, bottom) (dp); the mask is the defaulted sides, which are passed as 0. */
    public static Modifier padding(Modifier modifier, float start, float top, float end, float bottom, int mask) {
        // All four sides go to ContentPadding as given.
        return PaddingKt.padding(modifier, new ContentPadding(start, top, end, bottom));
    }

    /** Modifier.background(color, shape) */
    public static Modifier background(Modifier modifier, long color, Shape shape) {
        return ColorUtils.background(modifier, color, shape);
    }
}
