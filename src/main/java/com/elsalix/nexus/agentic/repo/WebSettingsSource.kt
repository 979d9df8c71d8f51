/*
 * Declares two constants, Cache and Network, with no attached data or behavior.
 */
package com.elsalix.nexus.agentic.repo

enum class WebSettingsSource {
    Cache,
    Network,
}
