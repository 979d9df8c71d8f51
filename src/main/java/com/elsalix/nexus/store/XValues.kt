package com.elsalix.nexus.store

/**
 * 身份解析结果，用于在 XIpcBridge 中选择传输方式。
 *
 * - [Me]      – 调用者是 Nexus 模块自身的进程。
 * - [Host]    – 调用者是 Xposed 注入的宿主 App。
 * - [Unknown] – 任何其他调用者；不被支持。
 */
object XValues {

    /**
     * Picks the transport in XIpcBridge; Unknown makes resolveTransport throw.
     */
    enum class AppType {
        Me,
        Host,
        Unknown,
    }
}
