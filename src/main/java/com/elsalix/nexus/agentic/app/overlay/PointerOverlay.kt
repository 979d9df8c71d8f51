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

    fun attach() {
        windowManager?.addView(pointerView, layoutParams)
    }
}
