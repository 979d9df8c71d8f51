package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/** The titled text block's box (ComposeUiUtils.TitledTextBlock). */
public final class ImageVectorDrawer {
    /**
     * Only the static draw is meant to be used; the private constructor keeps the class from being
     * instantiated.
     */
    private ImageVectorDrawer() {
    }

    public static void draw(Modifier modifier, Object alignment, Function3 content, Composer composer, int changed, int defaults) {
        BoxAlignment.box(modifier, content, composer);
    }
}
