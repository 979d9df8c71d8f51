package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/** material3 Icon(imageVector, contentDescription, modifier, tint), whose JVM name is mangled. */
public final class IconKt {
    private IconKt() {
    }

    /**
     * Every argument is passed explicitly, so defaults selects nothing; changed is passed on as it
     * came.
     */
    public static void Icon(ImageVector icon, String contentDescription, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
        IconViews.icon(icon, contentDescription, modifier, tint, composer, changed);
    }
}
