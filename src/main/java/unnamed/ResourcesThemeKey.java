/*
 * A lookup key pairing a Resources instance with an optional theme. It is equal to another key
 * only when both parts match, and its hash is built from the same two parts, which keeps it
 * consistent with equals.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ResourcesThemeKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        // The exact class is compared, so only another ResourcesThemeKey can ever be equal.
        if (obj == null || ResourcesThemeKey.class != obj.getClass()) {
            return false;
        }
        ResourcesThemeKey resourcesThemeKey = (ResourcesThemeKey) obj;
        // resources is compared with its own equals, while the theme goes through Objects.equals,
        // so two keys with null themes and equal resources are equal.
        if (!this.resources.equals(resourcesThemeKey.resources) || !Objects.equals(this.theme, resourcesThemeKey.theme)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Both fields feed the hash in the same order that equals compares them, so equal keys
        // always produce equal hashes.
        return Objects.hash(new Object[]{this.resources, this.theme});
    }
}
