package com.elsalix.nexus.agentic.chat.agentic.accessibility

/** 无障碍交互方式：无障碍服务 / Shell 权限 */
enum class InteractionMethod {
    /**
     * ACCESSIBILITY acts through the accessibility service, SHELL through shell permissions.
     */
    ACCESSIBILITY,
    SHELL
}
