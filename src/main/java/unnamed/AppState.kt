package unnamed

/**
 * The app.state document.
 */
data class AppState(
    val startupAssistantUi: String = "auto",
    val lastOpenedAgentId: String = "main",
    val lastOpenedConversationId: String = "",
    val onboardingCompleted: Boolean = false,
)
