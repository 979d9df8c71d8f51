/*
 * Declares an enum of three app types: Me, Host and Unknown.
 */
package com.elsalix.nexus.ipc

object XValues {
    enum class AppType {
        Me, Host, Unknown
    }
}
