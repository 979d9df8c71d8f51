/*
 * Declares five constant failure categories, each carrying no data or behavior.
 */
package com.elsalix.nexus.agentic.repo

enum class WebSettingsFailureReason {
    NetworkUnavailable,
    ServerError,
    UnsupportedVersion,
    InvalidConfig,
    IpcUnreachable,
}
