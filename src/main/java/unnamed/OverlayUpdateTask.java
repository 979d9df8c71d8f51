/*
 * Runnable that moves a PointerOverlay to a target point and angle: it stores them in the
 * overlay's current fields, then redraws with those stored values.
 */
package unnamed;

import android.graphics.PointF;

import com.elsalix.nexus.agentic.app.overlay.PointerOverlay;

public final class OverlayUpdateTask implements Runnable {
    public final PointerOverlay overlay;
    /**
     * Written into currentAngle, so it acts as the pointer's angle.
     */
    public final float scale;
    public final PointF source;

    public OverlayUpdateTask(PointerOverlay pointerOverlay, PointF pointerTarget, float f) {
        this.overlay = pointerOverlay;
        this.source = pointerTarget;
        this.scale = f;
    }

    @Override
    public final void run() {
        PointerOverlay pointerOverlay = this.overlay;
        pointerOverlay.currentX = this.source.x;
        pointerOverlay.currentY = this.source.y;
        pointerOverlay.currentAngle = this.scale;
        pointerOverlay.updatePointer(
                pointerOverlay.currentX, this.overlay.currentY, this.overlay.currentAngle);
    }
}
