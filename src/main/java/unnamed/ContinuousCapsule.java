/*
 * Describes a capsule shape whose outline comes from its Continuity alone. The four corners passed
 * to the superclass are fixed defaults, and equality, hashing and the text form depend only on the
 * continuity.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.Objects;

public final class ContinuousCapsule extends ContinuousShape {
    public final Continuity continuity;

    public ContinuousCapsule(Continuity continuity) {
        super(CornerDefaults.DEFAULT_CORNER, CornerDefaults.DEFAULT_CORNER, CornerDefaults.DEFAULT_CORNER,
                CornerDefaults.DEFAULT_CORNER, Objects.requireNonNull(continuity));
        this.continuity = continuity;
    }

    @Override
    public final ShapeOutline createOutline(long size, float topStart, float topEnd, float bottomEnd, float bottomStart, LayoutDirection layoutDirection) {
        // The layout direction is only null-checked, and the corner arguments are ignored, so the
        // size alone drives the outline.
        layoutDirection.getClass();
        // The continuity must be a DefaultContinuity, or this cast throws ClassCastException.
        return ((DefaultContinuity) this.continuity).createCapsuleOutline(size);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContinuousCapsule)) {
            return false;
        }
        ContinuousCapsule continuousCapsule = (ContinuousCapsule) obj;
        if (!Equality.areEqual(this.continuity, continuousCapsule.continuity)) {
            return false;
        }
        return true;
    }

    @Override
    public final Continuity getContinuity() {
        return this.continuity;
    }

    @Override
    public final int hashCode() {
        return this.continuity.hashCode();
    }

    @Override
    public final String toString() {
        return "ContinuousCapsule(continuity=" + this.continuity + ")";
    }
}
