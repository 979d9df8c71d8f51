/*
 * Adds a fixed offset to the size measured by another CornerSizeSpec and never returns less than
 * zero.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetShape implements CornerSizeSpec {
    public final CornerSizeSpec inner;
    public final float offset;

    /**
     * Nested OffsetShape sources are unwrapped and their offsets summed. For example, new
     * OffsetShape(2, new OffsetShape(3, base)) stores base with offset 5.
     */
    public OffsetShape(float f, CornerSizeSpec source) {

        // Collapse nested offsets into one wrapper around the innermost size
        while (source instanceof OffsetShape) {
            CornerSizeSpec next = ((OffsetShape)source).inner;
            float combined = f + ((OffsetShape)source).offset;
            source = next;
            f = combined;
        }

        this.inner = source;
        this.offset = f;
    }

    @Override
    public final float measure(RectF bounds) {
        // Example: an inner size of 4 with offset -6 gives max(0, -2) = 0.
        return Math.max(0.0F, this.inner.measure(bounds) + this.offset);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OffsetShape)) {
            return false;
        } else if (this.inner.equals(((OffsetShape)other).inner) && this.offset == ((OffsetShape)other).offset) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        Object[] parts = new Object[2];
        parts[0] = this.inner;
        Float boxedOffset = this.offset;
        parts[1] = boxedOffset;
        return Arrays.hashCode(parts);
    }
}
