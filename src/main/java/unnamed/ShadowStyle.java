/*
 * Immutable shadow description holding a radius, a packed x/y offset, a colour, an alpha and a
 * blend mode. The constructor derives the vertical offset from the radius and lets flag bits
 * replace the radius and colour with preset values. Alpha is fixed at 1 and blend mode at 3.
 * Equality, hash and text cover all five fields.
 */
package unnamed;

public final class ShadowStyle {

    public final float radius;

    public final long offset;

    public final long color;

    public final float alpha;

    public final int blendMode;

    /**
     * Flags 31 set both bit 1 and bit 4, so DEFAULT ignores its arguments: radius 24, offset (0,
     * 4) and ColorUtils.withAlpha(0.1f, BASE_COLOR).
     */
    public static final ShadowStyle DEFAULT = new ShadowStyle(0.0f, 31, 0);

    public ShadowStyle(float radius, int flags, long color) {
        // Bit 1 forces radius 24 whatever radius is passed.
        radius = (flags & 1) != 0 ? 24.0f : radius;
        float f = 6.0f;
        // x and y packed as raw float bits: x in the high half, y in the low half
        long offset = (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(radius / f) & 0xffffffffL;
        // Bit 4 replaces the given colour with BASE_COLOR at 0.1 alpha.
        color = (flags & 4) != 0 ? ColorUtils.withAlpha(0.1f, ColorUtils.BASE_COLOR) : color;
        this.radius = radius;
        this.offset = offset;
        this.color = color;
        this.alpha = 1.0f;
        this.blendMode = 3;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ShadowStyle) {
                ShadowStyle that = (ShadowStyle) other;
                if (FloatUtils.same(this.radius, that.radius) && this.offset == that.offset && ColorUtils.same(this.color, that.color) && Float.compare(this.alpha, that.alpha) == 0 && this.blendMode == that.blendMode) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hash = StringsUtil.hashLong(Float.hashCode(this.radius) * 31, this.offset, 31);
        int i = ColorUtils.HASH_SEED;
        return Integer.hashCode(this.blendMode) + StringsUtil.hashFloat(this.alpha, StringsUtil.hashLong(hash, this.color, 31), 31);
    }

    public final String toString() {
        String radiusText = FloatUtils.toText(this.radius);
        String offsetText = OffsetUtils.toText(this.offset);
        String colorText = ColorUtils.toText(this.color);
        String blendModeText = ComposeUnits.blendModeText(this.blendMode);
        StringBuilder s = StringsUtil.builder("Shadow(radius=", radiusText, ", offset=", offsetText, ", color=");
        s.append(colorText);
        s.append(", alpha=");
        s.append(this.alpha);
        s.append(", blendMode=");
        return StringsUtil.finish(blendModeText, ")", s);
    }
}
