/*
 * Thin wrappers over platform rendering APIs: blending two render effects, building a
 * scroll-capture target for a view, and attaching an effect to a render node.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;

public abstract class RenderEffects {
    public static RenderEffect createBlendEffect(RenderEffect first, RenderEffect second) {
        // The first effect is the destination and the second the source, and the two are combined
        // with DST_ATOP.
        return RenderEffect.createBlendModeEffect(first, second, BlendMode.DST_ATOP);
    }

    public static ScrollCaptureTarget createScrollCaptureTarget(androidx.compose.ui.platform.c view, Rect rect, Point point, ScrollCaptureCallback scrollCaptureCallback) {
        // The rect is the view's local visible area and the point its position in the window, as
        // the platform constructor expects.
        return new ScrollCaptureTarget(view, rect, point, scrollCaptureCallback);
    }

    public static void applyRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }
}
