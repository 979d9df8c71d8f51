package com.elsalix.nexus.agentic.repo

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import unnamed.AppState
import unnamed.JsonHelpers

/**
 * Codec of app.state: {"onboarding_completed","startup_assistant_ui","last_opened_agent_id","last_opened_conversation_id"}.
 */
internal object AppStateSettingsStore {
    fun fromJson(json: String): AppState {
        val o = JsonHelpers.parseObject(json)
        // A missing flag reads as false, so onboarding is shown again; blank values fall back to
        // "auto" and "main".
        return AppState(
            JsonHelpers.string(o, "startup_assistant_ui").ifBlank { "auto" },
            JsonHelpers.string(o, "last_opened_agent_id").ifBlank { "main" },
            JsonHelpers.string(o, "last_opened_conversation_id"),
            JsonHelpers.boolean(o, "onboarding_completed", false),
        )
    }

    fun toJson(state: AppState): String = JsonObject(
        mapOf(
            "onboarding_completed" to JsonPrimitive(state.onboardingCompleted),
            "startup_assistant_ui" to JsonPrimitive(state.startupAssistantUi),
            "last_opened_agent_id" to JsonPrimitive(state.lastOpenedAgentId),
            "last_opened_conversation_id" to JsonPrimitive(state.lastOpenedConversationId),
        )
    ).toString()
}
