package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/** The swipe content's box (ComposeUiUtils.SwipeDismissContent). */
public final class SurfaceDrawer {
    private SurfaceDrawer() {
    }

    public static void drawSurface(Object alignment, Modifier modifier, Function3 content, Composer composer, int changed, int defaults) {
        // Only modifier, content and composer are passed on to the box.
        BoxAlignment.box(modifier, content, composer);
    }
}
