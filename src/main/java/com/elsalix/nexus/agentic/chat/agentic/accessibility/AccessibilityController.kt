package com.elsalix.nexus.agentic.chat.agentic.accessibility

/** 无障碍工具控制器 */
object AccessibilityController {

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
