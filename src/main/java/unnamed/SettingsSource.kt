package unnamed

import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.agentic.repo.RepositoryHandle
import com.elsalix.nexus.agentic.runtime.RuntimeBridge

/**
 * What the chat runtime reads its settings through: an agent's LLM profile and the tool
 * repositories.
 */
class SettingsSource(val repositories: RepositoryHandle, val bridge: RuntimeBridge) {

    /**
     * Both reads go through AgenticRepositories.mainStore, not the repositories held by this
     * object.
     */
    suspend fun loadProfile(agentId: String): LlmProfile {
        val config = AgenticRepositories.mainStore.getLlmConfig(agentId)
        @Suppress("UNCHECKED_CAST")
        val memories = AgenticRepositories.mainStore.getMemories(agentId) as List<String>
        // memoryPrompt goes out as legacyMemory alongside the memory list. options stays empty.
        return LlmProfile(
            baseUrl = config.endpoint,
            apiKey = config.apiKey,
            apiType = config.provider,
            model = config.model,
            instructions = config.prompt,
            memories = memories,
            legacyMemory = config.memoryPrompt,
        )
    }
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
