/*
 * Holds layout inputs plus a flag object, filled by one of two constructors for different uses.
 * update merges new values with the current ones. When any of them differs, it writes them back
 * and sets the flag held in visibleState to TRUE through SnapshotValue.setValue.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class LayoutState {
    public LayoutDirection layoutDirection;
    public Object content;
    public Object contentPadding;
    public Object contentAlignment;
    public Object extra;
    public final Object visibleState;
    public long size;

    public LayoutState(LayoutDirection layoutDirection, FontFamilyHolder content, ColorHolder contentPadding, TextStyleSpec contentAlignment, Object extra) {
        this.layoutDirection = layoutDirection;
        this.content = content;
        this.contentPadding = contentPadding;
        this.contentAlignment = contentAlignment;
        this.extra = extra;
        // The flag starts as TRUE, and update itself only ever sets it to TRUE again.
        this.visibleState = androidx.compose.runtime.f.h(Boolean.TRUE);
        this.size = 0L;
    }

    /**
     * This constructor sets only content, size and visibleState, so layoutDirection and the other
     * reference fields stay null.
     */
    public LayoutState(ComposeModifier modifier) {
        // Throws NullPointerException at once if modifier is null.
        modifier.getClass();
        this.content = modifier;
        this.size = 9205357640488583168L;
        this.visibleState = new CachedOutlineFactory(0, this);
    }

    public static void update(LayoutState state, LayoutDirection direction, FontFamilyHolder style, TextStyleSpec layout, int mask) {
        // Each set mask bit means keep the current field: bit 1 the direction, bit 2 the content,
        // bit 8 the alignment. For example, mask 9 keeps direction and alignment and takes only
        // the new content.
        if ((mask & 1) != 0) {
            direction = state.layoutDirection;
        }
        if ((mask & 2) != 0) {
            style = (FontFamilyHolder) state.content;
        }
        FontFamilyHolder newStyle = style;
        ColorHolder newTextAlign = (ColorHolder) state.contentPadding;
        if ((mask & 8) != 0) {
            layout = (TextStyleSpec) state.contentAlignment;
        }
        TextStyleSpec newLayout = layout;
        Object newFontWeight = state.extra;
        LayoutDirection currentLayoutDirection = state.layoutDirection;
        ComposeEffect currentState = (ComposeEffect) state.visibleState;
        // Any difference among direction, content, padding or alignment writes all four back and
        // raises the flag; the return skips the separate extra check below.
        if (direction != currentLayoutDirection || !Equality.safeEquals(newStyle, (FontFamilyHolder) state.content) || !Equality.safeEquals(newTextAlign, (ColorHolder) state.contentPadding) || !Equality.safeEquals(newLayout, (TextStyleSpec) state.contentAlignment)) {
            state.layoutDirection = direction;
            state.content = newStyle;
            state.contentPadding = newTextAlign;
            state.contentAlignment = newLayout;
            Boolean bool = Boolean.TRUE;
            ((SnapshotValue) currentState).setValue(bool);
            return;
        }
        if (!Equality.safeEquals(newFontWeight, state.extra)) {
            state.extra = newFontWeight;
            Boolean bool2 = Boolean.TRUE;
            ((SnapshotValue) currentState).setValue(bool2);
        }
    }
}
