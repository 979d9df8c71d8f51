package com.elsalix.nexus.agentic.app.overlay

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager

/** The pointer the accessibility service shows over other apps; its view is changed on [handler]. */
class PointerOverlay {
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var scale = 1f
    @JvmField var screenWidth = 0
    @JvmField var screenHeight = 0
    @JvmField var windowManager: WindowManager? = null
    @JvmField var pointerView: View? = null
    @JvmField var layoutParams: WindowManager.LayoutParams? = null
    @JvmField var currentX = 0f
    @JvmField var currentY = 0f
    @JvmField var currentAngle = 0f

    fun attach() {
        // Does nothing while windowManager is null.
        windowManager?.addView(pointerView, layoutParams)
    }

    /** Puts the pointer at ([x], [y]), turned by [angle] degrees, and shows it. */
    fun updatePointer(x: Float, y: Float, angle: Float) {
        // Returns quietly until both the view and its params are set.
        val view = pointerView ?: return
        val params = layoutParams ?: return
        // Truncates toward zero, so 12.9 becomes 12.
        params.x = x.toInt()
        params.y = y.toInt()
        view.rotation = angle
        view.alpha = 1f
        // Before attach, only the params change. attach passes this same params object, so the
        // view appears where the last update put it.
        if (view.isAttachedToWindow) windowManager?.updateViewLayout(view, params)
    }
}
