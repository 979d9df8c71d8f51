package com.elsalix.nexus.agentic.app.ui.nexus.model

import com.elsalix.nexus.agentic.repo.AgenticRepositories
import unnamed.RuntimeLlmConfig

/**
 * Persistence boundary for one configure view model instance. (Kotlin form of the decompiled
 * ConfigureViewModelDependencies.java: the view model calls these as suspend functions.)
 */
data class ConfigureViewModelDependencies(
    /** Loads the current configuration used by the configure screen. */
    val loadLlmConfig: suspend () -> RuntimeLlmConfig,
    /** Persists one account access (provider, endpoint, api key, model) after validation. */
    val saveLlmAccess: suspend (String, String, String, String) -> Unit,
    /** Persists one complete runtime model configuration after validation. */
    val saveLlmConfig: suspend (RuntimeLlmConfig) -> Unit,
) {
    /**
     * Default always loads the config stored under "main"; copy() can replace any one of the three
     * functions and keep the other two.
     */
    companion object {
        /** Shared instance backed by AgenticRepositories for both save paths. */
        val Default = ConfigureViewModelDependencies(
            { AgenticRepositories.configStore.getConfig("main") },
            AgenticRepositories::saveLlmAccess,
            AgenticRepositories::saveLlm,
        )
    }
}
