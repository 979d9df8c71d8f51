/*
 * Declares a plain enum of four constants with no fields or methods.
 */
package com.elsalix.s3ss10n

enum class McpCachePolicy {
    NoUsableCache,
    UsingStaleCache,
    CacheUpdated,
    IgnoredBecauseConfigChanged,
}
