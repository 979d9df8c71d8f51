/*
 * Measures a single child and sizes it within the incoming constraints. The child gets the same
 * maximums, but the width minimum is kept only when direction is Vertical and the height minimum
 * only when it is Horizontal. The measured size is then clamped back into the original constraints
 * before placement.
 */
package unnamed;

import androidx.compose.foundation.layout.Direction;

public final class DirectionalLayoutNode extends ModifierNode implements androidx.compose.ui.node.e {
    public Direction direction;
    public ComposeFunction2 measurePolicy;

    @Override
    public final LayoutResult x(LayoutParams layoutParams, Measurer measurer, long constraints) {
        // Drop the minimum on each axis the direction applies to
        int minWidth = this.direction != Direction.Vertical ? 0 : ConstraintValues.minWidth(constraints);
        int minHeight = this.direction != Direction.Horizontal ? 0 : ConstraintValues.minHeight(constraints);
        MeasuredItem measured = measurer.measure(ConstraintBuilder.of(minWidth, ConstraintValues.maxWidth(constraints), minHeight, ConstraintValues.maxHeight(constraints)));
        // Example: with width constraints 100..300 and direction Horizontal, the child is measured
        // with min width 0. If it reports 50, the result is clamped up to 100.
        int width = IntRanges.coerceIn(measured.width, ConstraintValues.minWidth(constraints), ConstraintValues.maxWidth(constraints));
        int height = IntRanges.coerceIn(measured.height, ConstraintValues.minHeight(constraints), ConstraintValues.maxHeight(constraints));
        return layoutParams.layout(width, height, kotlin.collections.a.x(), new PlacementBlock(this, width, measured, height, layoutParams));
    }
}
