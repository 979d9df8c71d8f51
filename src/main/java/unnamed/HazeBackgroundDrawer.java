/*
 * Draws a tinted background for a haze state inside a draw scope. draw tries hazeState.I, then
 * x.e, then w.e, and keeps the first one that isSpecified. Failing all three, it takes the first
 * tint from HazeEffects.tints, and a tint without a brush gets its alpha raised by the blur
 * radius. With no tint at all, nothing is drawn. The chosen tint is drawn through a layer when
 * hazeState.J is below 1, and otherwise directly with an optional color filter.
 */
package unnamed;

public final class HazeBackgroundDrawer implements ContentDrawer {
    public final dev.chrisbanes.haze.a hazeState;

    public HazeBackgroundDrawer(dev.chrisbanes.haze.a state) {
        this.hazeState = state;
    }

    @Override
    public final void draw(androidx.compose.ui.node.i scope) {
        CompositionKey hazeKey = HazeEffects.localKey;
        dev.chrisbanes.haze.a hazeState = this.hazeState;
        // A candidate that is not specified is replaced by null so that the next candidate is
        // tried.
        TintSpec brush = hazeState.I;
        if (!brush.isSpecified()) {
            brush = null;
        }
        if (brush == null) {
            brush = hazeState.x.e;
            if (!brush.isSpecified()) {
                brush = null;
            }
            if (brush == null) {
                brush = hazeState.w.e;
            }
        }
        if (!brush.isSpecified()) {
            brush = null;
        }
        if (brush == null) {
            // An empty tint list leaves brush null, and the method returns without drawing.
            brush = (TintSpec) CollectionUtilsKt.firstOrNull(HazeEffects.tints(hazeState));
            if (brush != null) {
                BrushSpec shader = brush.brush;
                float blurRadius = HazeEffects.blurRadius(hazeState);
                if (Float.isNaN(blurRadius)) {
                    blurRadius = 0.0f;
                }
                // Tints that carry a brush are kept as they are; only plain color tints are
                // strengthened.
                if (shader == null) {
                    if (Float.isNaN(blurRadius)) {
                        StyleSpec defaultStyle = TintDefaults.defaultStyle;
                        blurRadius = 20.0f;
                    }
                    // strengthen the tint's alpha with the blur radius, capped at 1
                    long color = brush.color;
                    // For a tint alpha of 0.5 and a blur radius of 36, alpha becomes 0.5 × 1.5 =
                    // 0.75. At radius 72 it is 1.0, and at 144 the result of 1.5 is capped to 1. A
                    // NaN radius has already been turned into 0, which leaves the alpha unchanged.
                    float alpha = ColorOps.alpha(color) * (blurRadius / 72.0f + 1.0f);
                    long adjusted = ColorOps.withAlpha(alpha > 1.0f ? 1.0f : alpha, color);
                    int blendMode = brush.blendMode;
                    brush = new TintSpec(adjusted, blendMode, shader);
                }
            } else {
                brush = null;
            }
            if (brush == null) {
                return;
            }
        }
        float hazeAlpha = hazeState.J;
        // Below full opacity, the tint is recorded into a layer that takes hazeAlpha, and that
        // layer is then drawn. The finally block returns the layer to the graphics context even
        // when drawing throws.
        if (hazeAlpha < 1.0f) {
            LayerProvider graphicsContext = (LayerProvider) NodeLocals.read(hazeState, androidx.compose.ui.platform.p.g);
            androidx.compose.ui.graphics.layer.a layer = graphicsContext.createLayer();
            try {
                layer.getClass();
                layer.f(hazeAlpha);
                androidx.compose.ui.graphics.drawscope.a.l0(scope, layer, new IndexedLambda(6, brush, this));
                LayerDrawing.drawLayer(scope, layer);
            } finally {
                graphicsContext.releaseLayer(layer);
            }
            return;
        }
        ColorFilterSpec colorFilter = hazeState.K;
        // When the state has no color filter, null is passed as the filter argument.
        FilterHandle filter = colorFilter != null ? FilterConverters.toFilter(colorFilter) : null;
        UiHelpers.drawEffect(scope, brush, hazeState, 0L, scope.a(), filter);
    }
}
