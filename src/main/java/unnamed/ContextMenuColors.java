/*
 * Immutable bundle of five color longs for a context menu, covering background, text, icons and
 * their disabled forms, with value-based equals, hashCode and toString. equals compares the colors
 * through ColorUtils.colorEquals in field order and stops at the first mismatch. hashCode folds
 * the raw longs in that same order.
 */
package unnamed;

public final class ContextMenuColors {
    public final long backgroundColor;
    public final long disabledIconColor;
    public final long disabledTextColor;
    public final long iconColor;
    public final long textColor;

    /**
     * All five parameters are long, so swapping two positions still compiles silently. The order
     * is background, text, icon, disabled text, disabled icon, which differs from the field
     * declaration order.
     */
    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors contextMenuColors = (ContextMenuColors) obj;
        if (!ColorUtils.colorEquals(this.backgroundColor, contextMenuColors.backgroundColor)) {
            return false;
        }
        if (!ColorUtils.colorEquals(this.textColor, contextMenuColors.textColor)) {
            return false;
        }
        if (!ColorUtils.colorEquals(this.iconColor, contextMenuColors.iconColor)) {
            return false;
        }
        if (!ColorUtils.colorEquals(this.disabledTextColor, contextMenuColors.disabledTextColor)) {
            return false;
        }
        return ColorUtils.colorEquals(this.disabledIconColor, contextMenuColors.disabledIconColor);
    }

    public final int hashCode() {
        int stable = ColorUtils.stableFlag;
        // Starts from the background hash times 31, folds in text, icon and disabled text through
        // StringsUtil.hashLong with factor 31, then adds the disabled icon hash last.
        return Long.hashCode(this.disabledIconColor) + StringsUtil.hashLong(StringsUtil.hashLong(StringsUtil.hashLong(Long.hashCode(this.backgroundColor) * 31, this.textColor, 31), this.iconColor, 31), this.disabledTextColor, 31);
    }

    public final String toString() {
        String background = ColorUtils.colorToString(this.backgroundColor);
        String text = ColorUtils.colorToString(this.textColor);
        String icon = ColorUtils.colorToString(this.iconColor);
        String disabledText = ColorUtils.colorToString(this.disabledTextColor);
        String disabledIcon = ColorUtils.colorToString(this.disabledIconColor);
        // Yields ContextMenuColors(backgroundColor=..., textColor=..., iconColor=...,
        // disabledTextColor=..., disabledIconColor=...), with each value formatted by
        // ColorUtils.colorToString.
        StringBuilder builder = StringsUtil.builderOf("ContextMenuColors(backgroundColor=", background, ", textColor=", text, ", iconColor=");
        StringsUtil.appendPairs(builder, icon, ", disabledTextColor=", disabledText, ", disabledIconColor=");
        return StringsUtil.finishWith(disabledIcon, ")", builder);
    }
}
