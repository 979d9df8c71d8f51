package unnamed

import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.nexus.route.backArrowIcon

/** A skill's page (SKILL.md editor, delete), opened from the skills group page. */
data class SkillPage(val name: String, val displayName: String) : QueueSource {
    override fun isPlaying(): Boolean = false

    override fun getCurrentItem(): Toolbar = Toolbar(backArrowIcon())

    /**
     * The title is keyed by skill name only, so two pages for the same skill share it.
     */
    override fun getTitle(): String = "settings-skill:$name"

    override fun getNextItem(): Toolbar? = null

    override fun getQueue(): PageHeader = LiteralTitle(displayName)
}

/** A takeover rule's page, opened from the takeover group page; createMode for a new rule. */
data class TakeoverRulePage(val id: String, val name: String, val index: Int, val createMode: Boolean) : QueueSource {
    override fun isPlaying(): Boolean = false

    override fun getCurrentItem(): Toolbar = Toolbar(backArrowIcon())

    /**
     * Keyed by index and createMode rather than id, so the title changes when a rule's position
     * changes.
     */
    override fun getTitle(): String = "settings-takeover-rule:$index:$createMode"

    override fun getNextItem(): Toolbar? = null

    /**
     * A new rule has no name yet, so its header is the fixed resource string.
     */
    override fun getQueue(): PageHeader = if (createMode) StringTitle(R.string.takeover_new_rule) else LiteralTitle(name)
}

/** The skills page's listener: opens a skill's page (kind and flag are unused). */
class SkillsNavigationCallback(private val onNavigate: (QueueSource) -> Unit, private val kind: Int, private val flag: Byte) : (String, String) -> Unit {
    /**
     * Only the name and display name reach the page.
     */
    override fun invoke(name: String, displayName: String) = onNavigate(SkillPage(name, displayName))
}

/** The takeover page's listener: opens a rule's page. */
class TakeoverNavigationCallback(private val kind: Int, private val onNavigate: (QueueSource) -> Unit) : (String, String, Int, Boolean) -> Unit {
    /**
     * All four values go to the page unchanged; kind is not read.
     */
    override fun invoke(id: String, name: String, index: Int, createMode: Boolean) = onNavigate(TakeoverRulePage(id, name, index, createMode))
}
