/*
 * A measured layout of zero width and height that places nothing. Its constructor keeps only the
 * item provider and the placement provider and ignores the other seven arguments. Alignment lines
 * come from the item provider's map, and the child placer, rulers and position callback are all
 * null.
 */
package unnamed;

import java.util.Map;

public final class EmptyLayoutResult implements MeasuredLayout {
    public final EmptyMapProvider itemProvider;
    public final CanvasHolder placementProvider;

    public EmptyLayoutResult(int[] firstIndices, int[] secondIndices, float offset, EmptyMapProvider itemProvider, boolean reverse, SpanLayout layout, CanvasHolder placementProvider, ScopeHandle scope, GridState state) {
        this.itemProvider = itemProvider;
        this.placementProvider = placementProvider;
    }

    /**
     * Nothing is placed, because this result stands for a layout with no visible children.
     */
    @Override
    public final void placeChildren() {
    }

    @Override
    public final ComposeFunction2 getChildPlacer() {
        return null;
    }

    @Override
    public final Map getAlignmentLines() {
        return this.itemProvider.map;
    }

    @Override
    public final int getHeight() {
        return 0;
    }

    @Override
    public final ComposeFunction1 getRulers() {
        return null;
    }

    @Override
    public final ComposeFunction1 getPositionCallback() {
        return null;
    }

    @Override
    public final int getWidth() {
        return 0;
    }
}
