package com.elsalix.nexus.agentic.repo

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import unnamed.LlmSettingsInvalidInput
import unnamed.RuntimeLlmConfig

/**
 * The agents' LLM configurations, with the main agent's kept in memory after [refresh].
 */
internal class ConfigSource(private val appContext: AgenticRepositories) {
    @Volatile
    var main: RuntimeLlmConfig? = null
        private set

    suspend fun getConfig(agentId: String): RuntimeLlmConfig = appContext.mainStore.getLlmConfig(agentId)

    suspend fun saveConfig(agentId: String, config: RuntimeLlmConfig): LlmSettingsInvalidInput? =
        appContext.mainStore.saveLlmConfig(agentId, config).also { if (it == null) refresh() }

    suspend fun refresh() {
        // main stays null until the first refresh.
        main = getConfig("main")
    }

    /** The hook-adaptation config ("web_settings") the module's hooks read by dotted path. */
    suspend fun read(): Snapshot =
        Snapshot(runCatching { Json.parseToJsonElement(appContext.readJson("web_settings")) as? JsonObject }.getOrNull())

    class Snapshot(val root: JsonObject?)
}
