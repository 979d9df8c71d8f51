/*
 * Tracks one piece of content for haze effects through a SourceArea that holds its window
 * position, size, window id, a graphics layer with its drawn content and a drawing flag. The area
 * is listed in a shared SourceRegistry while the node is attached. onAttach registers the area,
 * starts a job tied to the first lifecycle owner among the context wrappers, and requests a
 * redraw. updateSourceBounds keeps the bounds current, and drawSource fills them only while they
 * are still unspecified. onDraw records content into the layer and then launches the pre-draw job;
 * onDetach clears the bounds, releases the layer and unregisters the area.
 */
package dev.chrisbanes.haze;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.compose.ui.node.g;
import androidx.compose.ui.node.i;
import androidx.compose.ui.node.m;
import androidx.compose.ui.platform.f;
import androidx.compose.ui.platform.p;

import unnamed.ComposeFunction1;
import unnamed.CompositionLocalAccess;
import unnamed.DispatchLambda2;
import unnamed.DispatchLambda4;
import unnamed.GlobalPositionNode;
import unnamed.JobHandle;
import unnamed.KeyedTraversableNode;
import unnamed.LayerDrawing;
import unnamed.LayerProvider;
import unnamed.LayoutAwareNode;
import unnamed.LayoutCoordinatesRef;
import unnamed.LayoutNodeListener;
import unnamed.LifecycleHost;
import unnamed.LocalReadingNode;
import unnamed.MathHelpers;
import unnamed.ModifierNodeBase;
import unnamed.NodeHelpers;
import unnamed.ObservableState;
import unnamed.PositionValue;
import unnamed.ReadObserverNode;
import unnamed.SizeConversions;
import unnamed.SizeValue;
import unnamed.SnapshotHelpers;
import unnamed.SnapshotRef;
import unnamed.SourceArea;
import unnamed.SourceRegistry;

public final class HazeSourceNode extends ModifierNodeBase implements LocalReadingNode, LayoutAwareNode, GlobalPositionNode, LayoutNodeListener, KeyedTraversableNode, ReadObserverNode {
    /**
     * The same instance is added to and removed from the registry, so it must stay the same object
     * for the node's whole life.
     */
    public final SourceArea sourceState;
    public JobHandle launchedPreDrawJob;
    public SourceRegistry sourceRegistry;

    public HazeSourceNode(SourceRegistry state) {
        this.sourceState = new SourceArea();
        this.sourceState.zIndexState.setFloat(0.0F);
        this.sourceRegistry = state;
    }

    /**
     * The work runs inside a non-observable snapshot, so touching the area's state does not
     * subscribe the current reader to it. The finally block restores the previous snapshot and
     * read observer even if a lookup throws.
     */
    @Override
    public final void drawSource(LayoutCoordinatesRef scope) {
        SourceArea it = this.sourceState;
        SnapshotRef current = SnapshotHelpers.currentSnapshot();
        ComposeFunction1 prev = current != null ? current.getReadObserver() : null;
        SnapshotRef snapshot = SnapshotHelpers.makeCurrentNonObservable(current);
        try {
            // 9205357640488583168L is the packed "unspecified" size marker
            if ((it.getSize() & 0x7fffffff7fffffffL) == 9205357640488583168L && isAttached) {
                PositionValue position = new PositionValue(scope.localToWindow(0L));
                ((ObservableState) it.positionState).setValue(position);
                SizeValue size = new SizeValue(SizeConversions.toSize(scope.getSize()));
                ((ObservableState) it.sizeState).setValue(size);
                View view = (View) CompositionLocalAccess.currentValueOf(this, f.f);
                it.windowId = view.getWindowId();
            }
        } finally {
            SnapshotHelpers.restoreNonObservable(current, snapshot, prev);
        }
    }

    @Override
    public final Object getTraversableKey() {
        return HazeTraversableNodeKeys.Source;
    }

    /**
     * Calls made while detached are ignored, so a late callback after onDetach cannot overwrite
     * the cleared bounds. Otherwise it stores the position, size and window id from the given
     * coordinates.
     */
    @Override
    public final void updateSourceBounds(m coordinates) {
        if (!isAttached) {
            return;
        }
        SourceArea it = this.sourceState;
        PositionValue position = new PositionValue(coordinates.d(0L));
        ((ObservableState) it.positionState).setValue(position);
        SizeValue size = new SizeValue(SizeConversions.toSize(coordinates.P()));
        ((ObservableState) it.sizeState).setValue(size);
        View view = (View) CompositionLocalAccess.currentValueOf(this, f.f);
        it.windowId = view.getWindowId();
    }

    /**
     * A size whose smaller side rounds below one pixel skips the layer. For example, a 0.4 by 120
     * size has a minimum that rounds to 0, so the content is drawn directly. While the node is
     * detached neither branch runs and nothing is drawn.
     */
    @Override
    public final void onDraw(i scope) {
        SourceArea it = this.sourceState;
        try {
            // The flag is true only for the length of this draw and is cleared in finally, even
            // when drawing throws.
            it.contentDrawing = true;
            if (isAttached) {
                if (MathHelpers.roundToInt(SizeValue.minDimension(scope.b.a())) >= 1) {
                    LayerProvider graphicsContext = (LayerProvider) CompositionLocalAccess.currentValueOf(this, p.g);
                    androidx.compose.ui.graphics.layer.a layer = it.getLayer();
                    // Reuse the stored layer unless it is missing or already released
                    if (layer == null || layer.s) {
                        layer = graphicsContext.createLayer();
                        ((ObservableState) it.layerState).setValue(layer);
                    }
                    // The content is recorded into the layer and that layer is then drawn, so the
                    // content stays on screen while the area keeps the recorded layer.
                    androidx.compose.ui.graphics.drawscope.a.l0(scope, layer, new DispatchLambda4(14, scope, layer));
                    LayerDrawing.drawLayer(scope, layer);
                } else {
                    NodeHelpers.drawContent(scope);
                }
            }
        } finally {
            it.contentDrawing = false;
            // Every draw ends by launching the pre-draw job, including one that threw, and the
            // returned handle is discarded.
            this.launchPreDraw();
        }
    }

    @Override
    public final boolean isDrawingEnabled() {
        return false;
    }

    @Override
    public final void onAttach() {
        SourceRegistry sourceRegistry = this.sourceRegistry;
        SourceArea state = this.sourceState;
        // The area is registered before the lifecycle lookup, so it is listed even when no
        // lifecycle owner is found and no job is launched.
        sourceRegistry.areas.add(state);
        Context context = (Context) CompositionLocalAccess.currentValueOf(this, f.b);
        LifecycleHost lifecycleHost;
        // Walk up the context wrappers to the first lifecycle owner
        while (true) {
            if (context instanceof LifecycleHost) {
                lifecycleHost = (LifecycleHost) context;
                break;
            }
            if (!(context instanceof ContextWrapper)) {
                lifecycleHost = null;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        if (lifecycleHost != null) {
            NodeHelpers.launch(this.getCoroutineScope(), null, null, new HazeSourceNode_androidKt$clearHazeAreaLayerOnStop$1(lifecycleHost, this, null), 3);
        }

        // This requests a redraw so that the layer can be recorded on the next draw.
        this.invalidateDrawScope();
    }

    @Override
    public final void onDetach() {
        SourceArea area = this.sourceState;
        // 9205357640488583168L is the packed "unspecified" offset and size marker
        ((ObservableState) area.positionState).setValue(new PositionValue(9205357640488583168L));
        ((ObservableState) area.sizeState).setValue(new SizeValue(9205357640488583168L));
        area.contentDrawing = false;
        // The layer is released through the graphics context before the stored reference is
        // cleared, and the area leaves the registry last.
        androidx.compose.ui.graphics.layer.a layer = area.getLayer();
        if (layer != null) {
            ((LayerProvider) CompositionLocalAccess.currentValueOf(this, p.g)).releaseLayer(layer);
        }

        ((ObservableState) area.layerState).setValue(null);
        this.sourceRegistry.areas.remove(area);
    }

    /**
     * Unlike onDetach, this keeps the layer and the registry entry.
     */
    @Override
    public final void onReset() {
        SourceArea area = this.sourceState;
        ((ObservableState) area.positionState).setValue(new PositionValue(9205357640488583168L));
        ((ObservableState) area.sizeState).setValue(new SizeValue(9205357640488583168L));
        area.contentDrawing = false;
    }

    @Override
    public final void invalidateDrawScope() {
        g.b(this, new DispatchLambda2(17, this));
    }

    public final JobHandle launchPreDraw() {
        return NodeHelpers.launch(this.getCoroutineScope(), null, null, new HazeSourceNode$launchPreDraw$1(this, null), 3);
    }
}
