package com.elsalix.nexus.agentic.chat.agentic.accessibility

import android.accessibilityservice.AccessibilityService
import com.elsalix.nexus.agentic.app.overlay.PointerOverlay
import java.util.concurrent.CopyOnWriteArrayList

/** 无障碍工具控制器 */
object AccessibilityController {
    /** The connected service, null while none is bound. */
    @JvmField
    var service: AccessibilityService? = null

    @JvmField
    var pointerOverlay: PointerOverlay? = null

    @JvmField
    var overlayVisible = false

    /** Callbacks waiting for the service. */
    @JvmField
    val callbacks = CopyOnWriteArrayList<Any>()

    /** Shell 身份 */
    private enum class ShellIdentity {
        /**
         * Identity under which shell commands would run; NONE means no shell access is available.
         */
        ROOT,
        SHIZUKU,
        USER,
        NONE
    }
}
