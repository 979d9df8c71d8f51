/*
 * Pairs window bounds with a density and compares them by value: equality needs the exact same
 * class, equal bounds and an equal density float, and the hash combines the same two values.
 */
package unnamed;

import android.graphics.Rect;

public final class WindowMetrics {
    public final WindowBounds bounds;
    public final float density;

    public WindowMetrics(Rect rect, float f) {
        this(new WindowBounds(rect), f);
    }

    public final Rect getBounds() {
        WindowBounds bounds = this.bounds;
        bounds.getClass();
        // Builds a new Rect on each call, so callers can change it without touching the stored
        // bounds.
        return new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Uses a class comparison instead of instanceof, and a null argument yields false because
        // the null class does not match.
        if (!WindowMetrics.class.equals(other != null ? other.getClass() : null)) {
            return false;
        }
        other.getClass();
        WindowMetrics windowMetrics = (WindowMetrics) other;
        // The bounds are compared with Equality.areEqual and the density with plain float
        // equality.
        return Equality.areEqual(this.bounds, windowMetrics.bounds) && this.density == windowMetrics.density;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.density) + (this.bounds.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "WindowMetrics(_bounds=" + this.bounds + ", density=" + this.density + ")";
    }

    public WindowMetrics(WindowBounds bounds, float density) {
        this.bounds = bounds;
        this.density = density;
    }
}
