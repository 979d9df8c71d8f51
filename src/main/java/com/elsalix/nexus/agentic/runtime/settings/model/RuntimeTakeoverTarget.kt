package com.elsalix.nexus.agentic.runtime.settings.model

/**
 * Where a takeover goes: to the native assistant or to Nexus.
 */
enum class RuntimeTakeoverTarget {
    NATIVE_ASSISTANT,
    NEXUS,
}
