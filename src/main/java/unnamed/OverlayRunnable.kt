package unnamed

import com.elsalix.nexus.agentic.app.overlay.PointerOverlay

/** Kind 0: takes the overlay's pointer view off the screen. */
class OverlayRunnable(private val overlay: PointerOverlay, private val kind: Int) : Runnable {
    /**
     * Kind is not checked here, so every instance does the same removal.
     */
    override fun run() {
        // removeView on a view that is not attached throws, so the attach check comes first.
        overlay.pointerView?.let { view -> if (view.isAttachedToWindow) overlay.windowManager?.removeView(view) }
    }
}
