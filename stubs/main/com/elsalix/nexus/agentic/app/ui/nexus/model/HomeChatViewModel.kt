package com.elsalix.nexus.agentic.app.ui.nexus.model

import androidx.lifecycle.ViewModel

/**
 * Stands for src/main/java/.../app/ui/nexus/model/HomeChatViewModel.kt until the home chat issue
 * brings that file into the build (it needs the chat runtime); delete this file then.
 * NexusAppKt's deleteActiveConversation is its only user so far.
 */
class HomeChatViewModel : ViewModel() {
    suspend fun deleteConversationNow(conversationId: String) {
        error("Conversations come with the home chat issue: $conversationId")
    }
}
