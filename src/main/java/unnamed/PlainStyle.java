/*
 * Fill style with a fixed color and blend mode: the color is ColorOps.copyWithAlpha(0.38f,
 * BASE_COLOR), and the blend mode is 12. createEffect always returns null, so this style
 * contributes only its color and blend mode. equals and hashCode use both fields, and toString
 * names the blend mode through SupportUtils.blendModeName.
 */
package unnamed;

public final class PlainStyle implements FillStyle {
    public final long color;
    public final int blendMode;

    public PlainStyle() {
        long b = ColorOps.copyWithAlpha(0.38f, ColorOps.BASE_COLOR);
        this.color = b;
        this.blendMode = 12;
    }

    @Override
    public final int getBlendMode() {
        return this.blendMode;
    }

    @Override
    public final long getColor() {
        return this.color;
    }

    @Override
    public final PaintEffect createEffect(androidx.compose.ui.node.i node, CachedOutlineFactory cachedOutlineFactory, DrawTarget drawTarget) {
        drawTarget.getClass();
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PlainStyle) {
            PlainStyle plainStyle = (PlainStyle) obj;
            // Colors are compared through ColorOps.sameColor rather than with ==.
            if (ColorOps.sameColor(this.color, plainStyle.color) && this.blendMode == plainStyle.blendMode) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = ColorOps.CLASS_MARKER;
        // E.g. a color hash of 3 and blend mode 12 give 3*31 + 12 = 105.
        return (Long.hashCode(this.color) * 31) + Integer.hashCode(this.blendMode);
    }

    @Override
    public final String toString() {
        return TextJoin.join("Plain(color=", ColorOps.describe(this.color), ", blendMode=", SupportUtils.blendModeName(this.blendMode), ")");
    }
}
