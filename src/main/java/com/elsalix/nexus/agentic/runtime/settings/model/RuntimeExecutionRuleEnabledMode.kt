package com.elsalix.nexus.agentic.runtime.settings.model

/**
 * Reordering the entries changes their ordinals, and with them the labels 0, 1 and 2.
 */
enum class RuntimeExecutionRuleEnabledMode {
    /**
     * Declaration order sets the labels: 0 enabled, 1 locked only, 2 disabled.
     */
    Enabled,
    LockedOnly,
    Disabled,
}
