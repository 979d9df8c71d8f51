package unnamed

import androidx.compose.ui.input.pointer.PointerInputChange

/** How a group page opens an item's page: (name, index, createMode). */
typealias EditorListener = (String, Int, Boolean) -> Unit

/** How the skills page opens a skill: (name, displayName). */
typealias SkillsListener = (String, String) -> Unit

/** How the takeover page opens a rule: (id, name, index, createMode). */
typealias TakeoverListener = (String, String, Int, Boolean) -> Unit

/** The model configuration's navigate(): pushes the provider pick page of the settings. */
class NavigationCallback(private val onNavigate: (QueueSource) -> Unit, private val kind: Int) : () -> Any? {
    /**
     * Returns Unit boxed as Any? to fit the () -> Any? type. kind is not read.
     */
    override fun invoke(): Any? {
        // The page is a single shared instance, so every call pushes the same object.
        onNavigate(SettingsProviderPickPage.INSTANCE)
        return Unit
    }
}

/** Opens an item's page for a group page: kind 1 a custom tool, 2 an MCP server, else an execution rule. */
typealias EditorNavigationCallback = EventForwarder

/** The pointer's position (boxed), for the Java event forwarder. */
fun pointerPosition(change: PointerInputChange): Any = change.position
