/*
 * An accessibility service that ignores events and uses its connection lifecycle to own a single
 * pointer overlay held in the shared AccessibilityController. On connect it registers itself,
 * hands any previous overlay to that overlay's handler, and builds a new 80dp overlay window sized
 * from display metrics. The new view is attached at zero alpha and only then published to the
 * controller. On destroy it hands the overlay to its handler the same way, clears the controller's
 * fields and callbacks, then lets the framework finish.
 */
package com.elsalix.nexus.agentic.mod.feat;

import android.accessibilityservice.AccessibilityService;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import com.elsalix.nexus.agentic.R;
import com.elsalix.nexus.agentic.app.overlay.PointerOverlay;
import com.elsalix.nexus.agentic.chat.agentic.accessibility.AccessibilityController;

import unnamed.OverlayRunnable;

public final class NexusAccessibilityService extends AccessibilityService {
    /**
     * Events are not processed; this service is used through the reference stored in the
     * controller.
     */
    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public final void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        AccessibilityController accessibilityController = AccessibilityController.INSTANCE;
        PointerOverlay pointerOverlay = AccessibilityController.pointerOverlay;
        if (pointerOverlay != null) {
            // The runnable runs later on the overlay's handler, so the controller fields below are
            // already cleared when it executes.
            pointerOverlay.handler.post(new OverlayRunnable(pointerOverlay, 0));
        }
        AccessibilityController.pointerOverlay = null;
        AccessibilityController.overlayVisible = false;
        AccessibilityController.service = null;
        // Cleared before super.onDestroy so the controller keeps no state tied to this instance.
        AccessibilityController.callbacks.clear();
        super.onDestroy();
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        AccessibilityController accessibilityController = AccessibilityController.INSTANCE;
        // Set before the overlay is rebuilt, so a reconnect replaces any earlier service
        // reference.
        AccessibilityController.service = this;
        PointerOverlay pointerView = AccessibilityController.pointerOverlay;
        if (pointerView != null) {
            pointerView.handler.post(new OverlayRunnable(pointerView, 0));
        }
        AccessibilityController.pointerOverlay = null;
        AccessibilityController.overlayVisible = false;
        PointerOverlay overlay = new PointerOverlay();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        overlay.scale = displayMetrics.density;
        overlay.screenWidth = displayMetrics.widthPixels;
        overlay.screenHeight = displayMetrics.heightPixels;
        // pointer is 80dp square
        int size = (int) (80.0f * overlay.scale);
        // "window" is the value of Context.WINDOW_SERVICE, which is why the cast to WindowManager
        // holds.
        Object one = getSystemService("window");
        overlay.windowManager = (WindowManager) one;
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.cursor);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        overlay.pointerView = imageView;
        // An application overlay drawn above other apps; not focusable and not touchable, so input
        // passes to whatever lies beneath, and no layout limits lets it be placed past the screen
        // edges.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(size, size, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT);
        // Top-start gravity makes the layout x and y offsets count from the top-left corner in
        // left-to-right layouts.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        overlay.layoutParams = layoutParams;
        PointerOverlay overlay2 = overlay;
        View pv = overlay2.pointerView;
        // The view is in the window after attach but invisible until its alpha is raised.
        if (pv != null) pv.setAlpha(0.0f);
        overlay2.attach();
        // Stored only after attach returns, so this method never publishes an unattached overlay.
        AccessibilityController.pointerOverlay = overlay;
    }
}
