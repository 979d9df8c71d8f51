/*
 * Five states for discovery, including a fallback to stale cached data.
 */
package com.elsalix.s3ss10n

enum class McpDiscoveryState {
    Idle,
    Discovering,
    Available,
    Failed,
    UsingStaleCache,
}
