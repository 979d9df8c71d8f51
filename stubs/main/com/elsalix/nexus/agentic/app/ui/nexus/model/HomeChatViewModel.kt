package com.elsalix.nexus.agentic.app.ui.nexus.model

import androidx.lifecycle.ViewModel
import com.elsalix.nexus.agentic.app.conversation.ConversationRepo

/**
 * Stands for src/main/java/.../app/ui/nexus/model/HomeChatViewModel.kt until the home chat issue
 * brings that file into the build (it needs the chat runtime); delete this file then.
 * NexusAppKt's deleteActiveConversation is its only user so far: it deletes the row, as the real
 * deleteConversationNow does first (this one has no open conversation to reset).
 */
class HomeChatViewModel : ViewModel() {
    suspend fun deleteConversationNow(conversationId: String) {
        ConversationRepo.deleteConversation(conversationId)
    }
}
