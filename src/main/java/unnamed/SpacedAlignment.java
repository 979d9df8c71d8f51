/*
 * Arrangement that places items with a fixed gap, converted to pixels by density.toPx, and then
 * shifts the whole group by the leftover space according to the alignment's mode. Placement runs
 * from the start edge for Ltr and from the end edge otherwise, and gaps shrink when room runs out.
 * The overload without a direction always uses Ltr.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class SpacedAlignment implements ArrangementSpec, SizeSpec {

    public final float spacing;

    public final Logger alignment;

    /**
     * Always equal to spacing; getTotalSpacing returns it.
     */
    public final float totalSpacing;

    public SpacedAlignment(float spacing, Logger alignment) {
        this.spacing = spacing;
        this.alignment = alignment;
        this.totalSpacing = spacing;
    }

    @Override
    public final float getTotalSpacing() {
        return this.totalSpacing;
    }

    @Override
    public final void arrange(FontFamilyHolder density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
        int remaining;
        if (sizes.length == 0) {
            return;
        }
        int spacingPx = density.toPx(this.spacing);
        boolean rtl = layoutDirection == LayoutDirection.Rtl;
        int lastSpace = 0;
        int index = 0;
        if (rtl) {
            // Items are laid out from the end towards the start
            for (int size : sizes) {
                // Each item sits against the remaining end, never below 0, and its gap is capped
                // by the room before it. With totalSize 100, sizes [20, 30] and a 10 px gap, the
                // positions are 80 and 40 and remaining is 40.
                lastSpace = Math.min(spacingPx, outPositions[index] = Math.max(0, totalSize - size));
                totalSize = outPositions[index] - lastSpace;
                index++;
            }
            // Adding back the final gap, which no item follows, gives the free space before the
            // first item.
            remaining = totalSize + lastSpace;
        } else {
            int current = 0;
            for (int size : sizes) {
                // Each item starts at the cursor but is pulled back so it ends inside totalSize;
                // the same example gives positions 0 and 30 and remaining 40.
                lastSpace = Math.min(spacingPx, totalSize - (outPositions[index] = Math.min(current, totalSize - size)) - size);
                current = outPositions[index] + size + lastSpace;
                index++;
            }
            remaining = totalSize - (current - lastSpace);
        }
        if (remaining <= 0) {
            return;
        }
        float sign = layoutDirection != LayoutDirection.Ltr ? 1.0f : -1.0f;
        int shift;
        // Mode 0 keeps the items at the start edge, any other mode centres them
        switch (this.alignment.mode) {
            case 0:
                // For Ltr the sign is -1, so the shift is 0; for Rtl the shift equals remaining
                // and the step below cancels it.
                shift = Math.round((1.0f + sign) * (remaining / 2.0f));
                break;
            default:
                // Half the free space, rounded: in the example, Ltr positions become 20 and 50,
                // while Rtl shifts by 20 - 40 = -20 to 60 and 20.
                shift = Math.round(remaining / 2.0f);
                break;
        }
        if (rtl) {
            shift -= remaining;
        }
        if (shift != 0) {
            for (int i = 0; i < outPositions.length; i++) {
                outPositions[i] += shift;
            }
        }
    }

    @Override
    public final void arrange(int totalSize, LayoutParams density, int[] sizes, int[] outPositions) {
        final LayoutDirection Ltr = LayoutDirection.Ltr;
        arrange(density, totalSize, sizes, Ltr, (int[]) outPositions);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpacedAlignment)) {
            return false;
        }
        SpacedAlignment that = (SpacedAlignment) other;
        return FloatUtils.same(this.spacing, that.spacing) && this.alignment.equals(that.alignment);
    }

    public final int hashCode() {
        return this.alignment.hashCode() + HashUtils.hashBoolean(Float.hashCode(this.spacing) * 31, 31, true);
    }

    public final String toString() {
        String spacingText = FloatUtils.toText(this.spacing);
        Logger alignment = this.alignment;
        return "Arrangement#spacedAligned(" + spacingText + ", " + alignment + ")";
    }
}
