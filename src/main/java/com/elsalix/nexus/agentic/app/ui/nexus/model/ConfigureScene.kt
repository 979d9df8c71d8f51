package com.elsalix.nexus.agentic.app.ui.nexus.model

/** Where the configure page runs: first-run onboarding, the settings page, or a provider switch. */
enum class ConfigureScene {
    Onboarding,
    Settings,
    ProviderSwitch,
}

/** Field a failed validation points at; the order follows ConfigureSwitchMaps' ordinals. */
enum class ConfigureFieldTarget {
    /**
     * Keep this declaration order, because other code matches these ordinals by position.
     */
    ApiKey,
    Endpoint,
    Model,
    Proxy,
}
