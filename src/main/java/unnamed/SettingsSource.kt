package unnamed

import com.elsalix.nexus.agentic.repo.RepositoryHandle

class SettingsSource(val repositories: RepositoryHandle, val profiles: MutableMap<String, LlmProfile> = mutableMapOf()) {
    suspend fun loadProfile(agentId: String): LlmProfile = profiles.getValue(agentId)
}

class LlmProfile(
    val baseUrl: String,
    val apiKey: String,
    val apiType: String,
    val model: String,
    val instructions: String,
    val memories: List<String>,
    val legacyMemory: String,
    val options: Map<String, String> = emptyMap(),
)
