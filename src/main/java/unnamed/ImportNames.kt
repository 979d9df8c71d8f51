package unnamed

// The names under which the Kotlin files import these types.
typealias MemoryDeleteConfirm = MemoryDeleteConfirmationState
/**
 * Each alias is only a second name for its type; renaming the target type changes every Kotlin
 * file that imports the alias.
 */
typealias ChatHistoryEntry = ChatTurn
typealias PageEntry = HomeEntry
typealias Navigator = NavigationRouter
typealias BottomBar = NavigationState
typealias NavigationController = PageStateHolder
typealias NexusPage = QueueSource
typealias SendMessage = HomeIntentSend
typealias ControllerSnapshot = RuntimeState
typealias ExitOutcome = CommandResult
typealias LaunchDecision = com.elsalix.nexus.agentic.app.ui.nexus.model.AppLaunchDecisionCompanion
