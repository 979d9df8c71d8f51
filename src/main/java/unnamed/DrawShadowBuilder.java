/*
 * Drag shadow that draws content through a drawing scope and reports its pixel size and touch
 * point. Both callbacks read the same packed size and density.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import androidx.compose.ui.unit.LayoutDirection;

public final class DrawShadowBuilder extends View.DragShadowBuilder {
    public final DensityScope density;
    public final long size;
    public final ComposeFunction1 content;

    public DrawShadowBuilder(DensityScope density, long size, ComposeFunction1 content) {
        this.density = density;
        this.size = size;
        this.content = content;
    }

    @Override
    public final void onDrawShadow(Canvas canvas) {
        CanvasDrawer drawer = new CanvasDrawer();
        AndroidDrawCanvas drawCanvas = DrawCanvases.wrap(canvas);
        DrawState state = drawer.drawState;
        // The drawer's old density, direction, canvas and size are saved so they can be put back
        // after the content runs.
        FontFamilyHolder previousDensity = state.density;
        LayoutDirection previousDirection = state.layoutDirection;
        DrawCanvas previousCanvas = state.canvas;
        long previousSize = state.size;
        state.density = this.density;
        state.layoutDirection = LayoutDirection.Ltr;
        state.canvas = drawCanvas;
        state.size = this.size;
        // The save/restore pair around the content keeps any transform or clip it leaves behind
        // from lasting on the canvas.
        drawCanvas.save();
        this.content.invoke(drawer);
        drawCanvas.restore();
        state.density = previousDensity;
        state.layoutDirection = previousDirection;
        state.canvas = previousCanvas;
        state.size = previousSize;
    }

    @Override
    public final void onProvideShadowMetrics(Point point, Point point2) {
        long size = this.size;
        // The size packs the width's float bits in the high 32 bits and the height's in the low 32
        // bits. Each is divided by density before roundToPx, e.g. width 200f at density 2 gives
        // roundToPx(100f).
        float width = Float.intBitsToFloat((int) (size >> 32));
        DensityScope density = this.density;
        point.set(density.roundToPx(width / density.getDensity()), density.roundToPx(Float.intBitsToFloat((int) (size & 4294967295L)) / density.getDensity()));
        // The touch point is the centre of the shadow.
        point2.set(point.x / 2, point.y / 2);
    }
}
