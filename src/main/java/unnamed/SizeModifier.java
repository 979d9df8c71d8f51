/*
 * Layout node that applies minimum and maximum width and height to a child, where NaN marks a
 * bound as unset. computeConstraints converts the set bounds with roundToPx, clamps them to zero
 * or more, caps each minimum at its maximum, and uses 0 or Integer.MAX_VALUE for unset bounds. The
 * four intrinsic-size methods return the fixed size when the constraints fix it; otherwise they
 * ask the child and constrain its answer. x measures the child either under these constraints
 * combined with the incoming ones, when enforceIncoming is set, or under bounds where each set
 * value replaces the incoming one. It then lays the child out at the child's measured size.
 */
package unnamed;

public final class SizeModifier extends ModifierNode implements androidx.compose.ui.node.e {
    public float minWidth;
    public float minHeight;
    public float maxWidth;
    public float maxHeight;
    public boolean enforceIncoming;

    /**
     * Gives the minimum intrinsic height for width i: the fixed height when there is one,
     * otherwise the child's value at i, with i first constrained to the width bounds unless
     * enforceIncoming is set.
     */
    @Override
    public final int B(androidx.compose.ui.node.j scope, MeasurableNode measurable, int i) {
        long computeConstraints = computeConstraints(scope);
        return ConstraintsInfo.hasFixedHeight(computeConstraints) ? ConstraintsInfo.maxHeight(computeConstraints) : ConstraintsMath.constrainHeight(measurable.minIntrinsicHeight(!this.enforceIncoming ? ConstraintsMath.constrainWidth(i, computeConstraints) : i), computeConstraints);
    }

    /**
     * Same pattern for minimum intrinsic width at height i, with i constrained to the height
     * bounds first.
     */
    @Override
    public final int c(androidx.compose.ui.node.j scope, MeasurableNode measurable, int i) {
        long computeConstraints = computeConstraints(scope);
        return ConstraintsInfo.hasFixedWidth(computeConstraints) ? ConstraintsInfo.maxWidth(computeConstraints) : ConstraintsMath.constrainWidth(measurable.minIntrinsicWidth(!this.enforceIncoming ? ConstraintsMath.constrainHeight(i, computeConstraints) : i), computeConstraints);
    }

    /**
     * Maximum intrinsic height counterpart of B.
     */
    @Override
    public final int r(androidx.compose.ui.node.j scope, MeasurableNode measurable, int i) {
        long computeConstraints = computeConstraints(scope);
        return ConstraintsInfo.hasFixedHeight(computeConstraints) ? ConstraintsInfo.maxHeight(computeConstraints) : ConstraintsMath.constrainHeight(measurable.maxIntrinsicHeight(!this.enforceIncoming ? ConstraintsMath.constrainWidth(i, computeConstraints) : i), computeConstraints);
    }

    /**
     * Maximums are computed first because each minimum is capped at its maximum; for example, a
     * minimum of 120px with a maximum of 80px gives both as 80.
     */
    public final long computeConstraints(MeasureScopeBase scope) {
        int maxW;
        if (!Float.isNaN(this.maxWidth)) {
            maxW = scope.roundToPx(this.maxWidth);
            if (maxW < 0) maxW = 0;
        } else {
            // An unset maximum means unbounded.
            maxW = Integer.MAX_VALUE;
        }
        int maxH;
        if (!Float.isNaN(this.maxHeight)) {
            maxH = scope.roundToPx(this.maxHeight);
            if (maxH < 0) maxH = 0;
        } else {
            maxH = Integer.MAX_VALUE;
        }
        int minW;
        if (!Float.isNaN(this.minWidth)) {
            minW = scope.roundToPx(this.minWidth);
            if (minW < 0) minW = 0;
            if (minW > maxW) minW = maxW;
            // A minimum equal to Integer.MAX_VALUE is reset to 0, so the minimum is never
            // unbounded.
            if (minW == Integer.MAX_VALUE) minW = 0;
        } else {
            minW = 0;
        }
        int minH = 0;
        if (!Float.isNaN(this.minHeight)) {
            int value = scope.roundToPx(this.minHeight);
            if (value < 0) value = 0;
            if (value > maxH) value = maxH;
            if (value != Integer.MAX_VALUE) minH = value;
        }
        return ConstraintsMath.create(minW, maxW, minH, maxH);
    }

    /**
     * Maximum intrinsic width counterpart of c.
     */
    @Override
    public final int v(androidx.compose.ui.node.j scope, MeasurableNode measurable, int i) {
        long computeConstraints = computeConstraints(scope);
        return ConstraintsInfo.hasFixedWidth(computeConstraints) ? ConstraintsInfo.maxWidth(computeConstraints) : ConstraintsMath.constrainWidth(measurable.maxIntrinsicWidth(!this.enforceIncoming ? ConstraintsMath.constrainHeight(i, computeConstraints) : i), computeConstraints);
    }

    @Override
    public final LayoutResult x(MeasureScopeBase params, MeasurableNode measurable, long j) {
        long computeConstraints = computeConstraints(params);
        // With enforceIncoming set, the node's bounds are merged with the incoming constraints j
        // through ConstraintsMath.constrain.
        if (this.enforceIncoming) {
            j = ConstraintsMath.constrain(j, computeConstraints);
        } else {
            int minW;
            // Without enforceIncoming, a set bound replaces the incoming one, and an unset bound
            // keeps the incoming value clamped against the node's opposite bound; for example, an
            // incoming minimum width of 50 with minWidth unset and maxWidth at 40px gives 40.
            if (!Float.isNaN(this.minWidth)) {
                minW = ConstraintsInfo.minWidth(computeConstraints);
            } else {
                minW = ConstraintsInfo.minWidth(j);
                int limit = ConstraintsInfo.maxWidth(computeConstraints);
                if (minW > limit) minW = limit;
            }
            int maxW;
            if (!Float.isNaN(this.maxWidth)) {
                maxW = ConstraintsInfo.maxWidth(computeConstraints);
            } else {
                maxW = ConstraintsInfo.maxWidth(j);
                int limit = ConstraintsInfo.minWidth(computeConstraints);
                if (maxW < limit) maxW = limit;
            }
            int minH;
            if (!Float.isNaN(this.minHeight)) {
                minH = ConstraintsInfo.minHeight(computeConstraints);
            } else {
                minH = ConstraintsInfo.minHeight(j);
                int limit = ConstraintsInfo.maxHeight(computeConstraints);
                if (minH > limit) minH = limit;
            }
            int maxH;
            if (!Float.isNaN(this.maxHeight)) {
                maxH = ConstraintsInfo.maxHeight(computeConstraints);
            } else {
                maxH = ConstraintsInfo.maxHeight(j);
                int limit = ConstraintsInfo.minHeight(computeConstraints);
                if (maxH < limit) maxH = limit;
            }
            j = ConstraintsMath.create(minW, maxW, minH, maxH);
        }
        // The child's measured width and height become this node's layout size.
        MeasuredLayout measured = measurable.measure(j);
        int width = measured.width, height = measured.height;
        PlaceAction placeAction = new PlaceAction(measured, 5);
        return params.layout(width, height, kotlin.collections.a.x(), placeAction);
    }
}
