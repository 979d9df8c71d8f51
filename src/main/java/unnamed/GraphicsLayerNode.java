/*
 * Modifier node that holds one graphics layer while attached: onAttach creates it from the
 * graphics context, and onDetach releases it and resets the cached draw parameters. On each draw,
 * onDraw compares density, font scale, size and layout direction with the values cached in
 * layerProperties. When any of them differs it reruns drawBlock against layerProperties and pushes
 * the resulting pendingCache to the layer and the ratio to revision. It then runs onLayoutChange
 * and the optional overlay before drawScope.c(), and measure sizes the node to its single child.
 */
package unnamed;

import android.os.Build;

import androidx.compose.ui.unit.LayoutDirection;

/**
 * Modifier node that owns a graphics layer and refreshes the layer's
 * properties when density, font scale, size or layout direction change.
 */
public final class GraphicsLayerNode extends ModifierNode implements androidx.compose.ui.node.e, LayoutNodeListener, ObserverHolder, ColorProvider {
    public Owner owner;
    public LayoutState density;
    public ComposableFunction1 drawBlock;
    public ComposableFunction1 drawBlockCopy;
    public ComposableFunction2 layerShape;
    public ComposableFunction1 overlay;
    public androidx.compose.ui.graphics.layer.a graphicsLayer;
    /**
     * Cache of the last density, font scale, size and direction seen by onDraw; drawBlock writes
     * ratio and pendingCache into it.
     */
    public final LayoutDensityScope layerProperties;
    public final LayerCallback invalidateScope;
    /**
     * Created with the NeverEqual policy, so every setValue counts as a change even when the same
     * node is stored again.
     */
    public final ComposeEffect observedNode;
    /**
     * Snapshot float state holding the ratio from the last updateLayerProperties run, so readers
     * of it are notified when it changes.
     */
    public final MutableFloatState revision;
    public final LayerCallback onDensityChange;
    public final LayerCallback onLayoutChange;

    public GraphicsLayerNode(Owner owner, LayoutState layoutState, ComposableFunction1 drawBlock, ComposableFunction1 drawBlockCopy, ComposableFunction2 layerShape, ComposableFunction1 overlay) {
        super();
        // owner and drawBlock are null-checked through getClass(); overlay may be null because
        // onDraw checks it before calling.
        owner.getClass();
        drawBlock.getClass();
        this.owner = owner;
        this.density = layoutState;
        this.drawBlock = drawBlock;
        this.drawBlockCopy = drawBlockCopy;
        this.layerShape = layerShape;
        this.overlay = overlay;
        this.layerProperties = new LayoutDensityScope(this);
        // The three LayerCallback instances all point at this node and differ only by the index 0,
        // 1 or 2.
        this.invalidateScope = new LayerCallback(this, 0);
        this.observedNode = androidx.compose.runtime.f.g(null, FrameClockKey.NeverEqual);
        this.revision = androidx.compose.runtime.f.d(0.0f);
        this.onDensityChange = new LayerCallback(this, 1);
        this.onLayoutChange = new LayerCallback(this, 2);
    }

    @Override
    public final void updateObservedNode(androidx.compose.ui.node.m node) {
        // observedNode is touched only when node.x1().r is true: an attached owner stores the
        // node, otherwise any stored node is cleared to null.
        if (node.x1().r) {
            if (this.owner.isAttached()) {
                ((MutableState)this.observedNode).setValue(node);
            } else if ((LayoutNodeRef)((MutableState)this.observedNode).getValue() != null) {
                ((MutableState)this.observedNode).setValue(null);
            }
        }
    }

    @Override
    public final void onDraw(androidx.compose.ui.node.i drawScope) {
        LayoutDensityScope layoutDensityScope = this.layerProperties;
        layoutDensityScope.getClass();
        CanvasScope canvasScope = drawScope.b;
        float newDensity = canvasScope.getDensity();
        float newFontScale = canvasScope.getFontScale();
        long newSize = canvasScope.getSize();
        LayoutDirection layoutDirection = drawScope.getLayoutDirection();
        boolean changed = false;
        // Any single difference triggers an update. For example, a resize with unchanged density
        // still rewrites all four cached values and reruns drawBlock.
        if (newDensity != layoutDensityScope.density || newFontScale != layoutDensityScope.fontScale || !SizeUtils.areEqual(newSize, layoutDensityScope.packedSize) || layoutDirection != layoutDensityScope.layoutDirection) {
            layoutDensityScope.density = newDensity;
            layoutDensityScope.fontScale = newFontScale;
            layoutDensityScope.packedSize = newSize;
            // layoutDirection must be non-null before it is cached.
            layoutDirection.getClass();
            layoutDensityScope.layoutDirection = layoutDirection;
            changed = true;
        }
        if (changed) {
            updateLayerProperties();
        }
        // Runs on every draw, whether or not the properties changed.
        this.onLayoutChange.invoke(drawScope);
        ComposableFunction1 overlay = this.overlay;
        if (overlay != null) {
            overlay.invoke(drawScope);
        }
        drawScope.c();
    }

    @Override
    public final void onAttach() {
        GraphicsContext graphicsContext = ComposeUnits.getGraphicsContext(this);
        // The layer exists only between attach and detach, which is why updateLayerProperties
        // checks it for null.
        this.graphicsLayer = graphicsContext.createLayer();
        // The same ObserverLambda registration is repeated in onReset.
        androidx.compose.ui.node.g.b(this, new ObserverLambda(13, this));
    }

    @Override
    public final void onDetach() {
        GraphicsContext graphicsContext = ComposeUnits.getGraphicsContext(this);
        androidx.compose.ui.graphics.layer.a layer = this.graphicsLayer;
        // The field is set to null after release, so a second detach does not release the layer
        // again.
        if (layer != null) {
            graphicsContext.releaseLayer(layer);
            this.graphicsLayer = null;
        }
        // Resets the cache to its defaults, so the next onDraw compares against these values
        // instead of those from before detach.
        LayoutDensityScope layoutDensityScope = this.layerProperties;
        layoutDensityScope.density = 1.0f;
        layoutDensityScope.fontScale = 1.0f;
        // 未指定尺寸
        layoutDensityScope.packedSize = 9205357640488583168L;
        layoutDensityScope.layoutDirection = LayoutDirection.Ltr;
        layoutDensityScope.ratio = 0.0f;
        layoutDensityScope.pendingCache = null;
        layoutDensityScope.measureCache.entries.clear();
        ((MutableState)this.observedNode).setValue(null);
    }

    @Override
    public final void onReset() {
        androidx.compose.ui.node.g.b(this, new ObserverLambda(13, this));
    }

    public final void updateLayerProperties() {
        // Below API 31 this method does nothing, so there the layer and revision are not updated
        // from drawBlock.
        if (Build.VERSION.SDK_INT >= 31) {
            ComposableFunction1 drawBlock = this.drawBlock;
            LayoutDensityScope layoutDensityScope = this.layerProperties;
            layoutDensityScope.getClass();
            drawBlock.getClass();
            // Clearing ratio and pendingCache before drawBlock runs keeps a previous run's values
            // from surviving when drawBlock sets neither.
            layoutDensityScope.ratio = 0.0f;
            layoutDensityScope.pendingCache = null;
            drawBlock.invoke(layoutDensityScope);
            androidx.compose.ui.graphics.layer.a layer = this.graphicsLayer;
            // With no layer, for example while detached, only the layer step is skipped and
            // revision is still updated.
            if (layer != null) {
                layer.i(layoutDensityScope.pendingCache);
            }
            this.revision.setFloatValue(layoutDensityScope.ratio);
        }
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        measurable.getClass();
        // The child is measured with the incoming constraints unchanged, and its width and height
        // become this node's size; PlacementBlock 15 places it.
        Placeable placeable = measurable.measure(constraints);
        int width = placeable.width;
        int height = placeable.height;
        PlacementBlock block = new PlacementBlock(15, placeable, this);
        return measureScope.layout(width, height, kotlin.collections.a.x(), block);
    }
}
