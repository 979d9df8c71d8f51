/*
 * Layout modifier node that enforces a minimum width and height on one child, where a NaN minimum
 * means no minimum. The four intrinsic queries raise the child's intrinsic size to the converted
 * minimum. Measuring raises the incoming minimum constraint, clamped to the maximum, and places
 * the child at its own measured size.
 */
package unnamed;

public final class MinMaxSizeNode extends ModifierNodeBase implements androidx.compose.ui.node.e {
    public float minWidth;
    public float minHeight;

    /**
     * Returns the larger of the child's max intrinsic height and the converted minHeight. A child
     * reporting 30 against a minimum that converts to 48 gives 48, and a NaN minimum lets the
     * child's value through. The other three queries apply the same rule to their own dimension.
     */
    @Override
    public final int B(androidx.compose.ui.node.j scope, MeasurableRef measurable, int height) {
        int intrinsic = measurable.maxIntrinsicHeight(height);
        int targetHeightInt = Float.isNaN(this.minHeight) ? 0 : scope.u0(this.minHeight);
        return intrinsic < targetHeightInt ? targetHeightInt : intrinsic;
    }

    @Override
    public final int c(androidx.compose.ui.node.j scope, MeasurableRef measurable, int width) {
        int intrinsic = measurable.maxIntrinsicWidth(width);
        int targetWidthInt = Float.isNaN(this.minWidth) ? 0 : scope.u0(this.minWidth);
        return intrinsic < targetWidthInt ? targetWidthInt : intrinsic;
    }

    @Override
    public final int r(androidx.compose.ui.node.j scope, MeasurableRef measurable, int height) {
        int intrinsic = measurable.minIntrinsicHeight(height);
        int targetHeightInt = Float.isNaN(this.minHeight) ? 0 : scope.u0(this.minHeight);
        return intrinsic < targetHeightInt ? targetHeightInt : intrinsic;
    }

    @Override
    public final int v(androidx.compose.ui.node.j scope, MeasurableRef measurable, int width) {
        int intrinsic = measurable.minIntrinsicWidth(width);
        int targetWidthInt = Float.isNaN(this.minWidth) ? 0 : scope.u0(this.minWidth);
        return intrinsic < targetWidthInt ? targetWidthInt : intrinsic;
    }

    @Override
    public final MeasureResultRef x(MeasureScopeRef receiver, MeasurableRef measurable, long constraints) {
        int minHeightValueInt = 0;
        int minWidthValue;
        if (!Float.isNaN(this.minWidth) && ConstraintsOps.minWidth(constraints) == 0) {
            int minWidthValueInt = receiver.roundToPx(this.minWidth);
            minWidthValue = ConstraintsOps.maxWidth(constraints);
            if (minWidthValueInt < 0) {
                minWidthValueInt = 0;
            }
            if (minWidthValueInt <= minWidthValue) {
                minWidthValue = minWidthValueInt;
            }
        } else {
            minWidthValue = ConstraintsOps.minWidth(constraints);
        }
        int maxWidthValue = ConstraintsOps.maxWidth(constraints);
        int minHeightValue;
        if (!Float.isNaN(this.minHeight) && ConstraintsOps.minHeight(constraints) == 0) {
            int roundedHeight = receiver.roundToPx(this.minHeight);
            minHeightValue = ConstraintsOps.maxHeight(constraints);
            // A negative rounded height leaves the starting 0, matching the width clamp above.
            if (roundedHeight >= 0) {
                minHeightValueInt = roundedHeight;
            }
            if (minHeightValueInt <= minHeightValue) {
                minHeightValue = minHeightValueInt;
            }
        } else {
            minHeightValue = ConstraintsOps.minHeight(constraints);
        }
        // The child is measured once, and the layout reports exactly the child's measured width
        // and height.
        final PlaceableRef placeable = measurable.measure(ConstraintsFactory.create(minWidthValue, maxWidthValue, minHeightValue, ConstraintsOps.maxHeight(constraints)));
        final int width = placeable.width;
        final int height = placeable.height;
        final PlaceLambda placement = new PlaceLambda(placeable, 10);
        return receiver.layout(
                width,
                height,
                kotlin.collections.a.x(),
                placement
        );
    }
}
