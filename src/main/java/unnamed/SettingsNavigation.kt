package unnamed

/** How a group page opens an item's page: (name, index, createMode). */
typealias EditorListener = (String, Int, Boolean) -> Unit

/** How the skills page opens a skill: (name, displayName). */
typealias SkillsListener = (String, String) -> Unit

/** How the takeover page opens a rule: (id, name, index, createMode). */
typealias TakeoverListener = (String, String, Int, Boolean) -> Unit

/** The model configuration's navigate(): pushes the provider pick page of the settings. */
class NavigationCallback(private val onNavigate: (QueueSource) -> Unit, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        onNavigate(SettingsProviderPickPage.INSTANCE)
        return Unit
    }
}
