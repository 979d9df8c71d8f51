/*
 * Enumerates the agent memory modes that the runtime settings can choose between.
 */
package com.elsalix.nexus.agentic.runtime.settings.model

enum class RuntimeAgentMemoryMode {
    Disabled,
    SharedMain,
}
