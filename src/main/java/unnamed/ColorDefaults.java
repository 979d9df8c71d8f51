/*
 * Holds one shared highlight palette, built once at class load from a base color and that same
 * color at 0.4 alpha.
 */
package unnamed;

public abstract class ColorDefaults {
    public static final HighlightColors DEFAULT_COLORS;

    static {
        long color = ColorUtils.color(4282550004L);
        DEFAULT_COLORS = new HighlightColors(color, ColorOps.withAlpha(0.4f, color));
    }
}
