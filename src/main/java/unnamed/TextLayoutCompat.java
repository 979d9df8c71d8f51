/*
 * Turns off bounds-based width measuring on a StaticLayout builder.
 */
package unnamed;

import android.text.StaticLayout;

public abstract class TextLayoutCompat {
    public static void disableBoundsForWidth(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(false);
    }
}
