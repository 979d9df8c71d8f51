package unnamed

import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.nexus.route.backArrowIcon
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode

/**
 * Intents, form and effects of the execution rule settings (ExecutionRulesSettingsViewModel).
 */
interface ExecutionRuleIntent

object LoadRulesAction : ExecutionRuleIntent

/** Starts a new rule. */
object ResetDraftAction : ExecutionRuleIntent

class SelectRuleAction(val index: Int) : ExecutionRuleIntent

class EditPatternsAction(val value: String) : ExecutionRuleIntent

class EditModeAction(val mode: RuntimeExecutionRuleEnabledMode) : ExecutionRuleIntent

/** Opens the delete confirmation of the rule under edit. */
object ShowDetailAction : ExecutionRuleIntent

/** Closes the delete confirmation and clears the error. */
object DismissErrorAction2 : ExecutionRuleIntent

object DeleteCurrentAction : ExecutionRuleIntent

/** A rule as saved: trimmed name, mode and the non-blank pattern lines. */
data class ExecutionRuleSettings(val name: String, val mode: RuntimeExecutionRuleEnabledMode, val patterns: List<String>)

/**
 * The editor form. originalKey is the saved rule's key (its name when saved), null for a new rule;
 * saved is what was last loaded or saved; the errors are string resources.
 */
data class ExecutionRuleForm(
    @JvmField val originalKey: String? = null,
    @JvmField val name: String = "",
    @JvmField val enabledMode: RuntimeExecutionRuleEnabledMode = RuntimeExecutionRuleEnabledMode.Enabled,
    @JvmField val patterns: String = "",
    @JvmField val nameError: Int? = null,
    @JvmField val patternsError: Int? = null,
    @JvmField val saved: ExecutionRuleSettings? = null,
)

/** The delete confirmation of the rule named target. */
data class DeleteConfirmation(@JvmField val target: String)

/** A failed load, save or delete of rules.execution. */
data class ExecutionRuleError(val message: String?) : InlineError

/**
 * Sealed, so a when over the events needs no else branch.
 */
sealed interface ExecutionRuleEvent

object SavedEvent : ExecutionRuleEvent

object NameRequiredEvent : ExecutionRuleEvent

/** Sent when the name passed and the patterns are missing: the focus moves to them. */
object ValidationPassedEvent : ExecutionRuleEvent

/** The execution rule detail page: the rule at index of the list (named name), or a new rule. */
data class ItemChangeEvent(val index: Int, val name: String, val isNew: Boolean) : QueueSource {
    /**
     * The page has no playback: isPlaying is always false and there is never a next item.
     */
    override fun isPlaying(): Boolean = false

    override fun getCurrentItem(): Toolbar = Toolbar(backArrowIcon())

    /**
     * The title is the page key, "execution-rule:new" for a new rule or else index and name, e.g.
     * "execution-rule:2:build". Index and name together keep two saved rules apart.
     */
    override fun getTitle(): String = "execution-rule:" + if (isNew) "new" else "$index:$name"

    override fun getNextItem(): Toolbar? = null

    /**
     * The header is the execution rules group title resource.
     */
    override fun getQueue(): PageHeader = StringTitle(R.string.ui_settings_group_execution_rules)
}

/**
 * A second name for the same type; both refer to ItemChangeEvent.
 */
typealias RuleItemEvent = ItemChangeEvent
