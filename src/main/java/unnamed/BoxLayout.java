package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Forwards the decompiled Box calls (BoxLayout) to Compose's Box(modifier).
 */
public final class BoxLayout {
    private BoxLayout() {
    }

    public static void Box(Modifier modifier, Composer composer, int changed) {
        // changed passes straight to Box as the caller's Compose change mask.
        BoxKt.Box(modifier, composer, changed);
    }
}
