/*
 * Holds a color list, a configuration and the theme's hash code, all captured at construction.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ThemeSnapshot {
    public final ColorStateList colorList;
    public final Configuration configuration;
    public final int themeHash;

    public ThemeSnapshot(ColorStateList colorList, Configuration configuration, Resources.Theme theme) {
        this.colorList = colorList;
        this.configuration = configuration;
        // A null theme is stored as 0, the same value a theme whose hashCode is 0 would give.
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}
