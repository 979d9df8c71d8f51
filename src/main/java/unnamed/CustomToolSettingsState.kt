package unnamed

import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.nexus.route.backArrowIcon

/**
 * Intents, state and effects of the custom shell tool settings (CustomToolSettingsViewModel).
 */
interface CustomToolIntent

object StartNewCustomTool : CustomToolIntent

/** Loads the list; the detail page then selects the tool by its index. */
object StartEditCustomTool : CustomToolIntent

/**
 * index is a position in the loaded tools list.
 */
class SelectCustomTool(val index: Int) : CustomToolIntent

class UpdateToolNameIntent(val value: String) : CustomToolIntent

class UpdateToolDescriptionIntent(val value: String) : CustomToolIntent

class UpdateToolCommandIntent(val value: String) : CustomToolIntent

class ToggleToolEnabledIntent(val enabled: Boolean) : CustomToolIntent

object SaveCustomToolIntent : CustomToolIntent

object RequestDeleteCustomTool : CustomToolIntent

object DismissDeleteCustomTool : CustomToolIntent

object ConfirmDeleteCustomTool : CustomToolIntent

/**
 * The editor form. originalName is the saved tool's name (its identity in tools.custom), null for
 * a new tool; saved is what was last loaded or saved; the errors are string resources.
 */
data class CustomToolForm(
    @JvmField val originalName: String? = null,
    @JvmField val name: String = "",
    @JvmField val nameError: Int? = null,
    @JvmField val description: String = "",
    @JvmField val descriptionError: Int? = null,
    @JvmField val command: String = "",
    @JvmField val commandError: Int? = null,
    @JvmField val commandSupportingText: String? = null,
    @JvmField val enabled: Boolean = true,
    @JvmField val saved: ShellTool? = null,
)

/** The delete confirmation of the tool named name. */
data class CustomToolDeleteDialogState(@JvmField val name: String)

/**
 * deleteDialog is non-null while the delete question is shown for the tool it names.
 */
data class CustomToolUiState(
    @JvmField val tools: List<ShellTool> = emptyList(),
    @JvmField val form: CustomToolForm = CustomToolForm(),
    @JvmField val busy: Boolean = false,
    @JvmField val deleteDialog: CustomToolDeleteDialogState? = null,
    @JvmField val error: String? = null,
)

typealias CustomToolListState = CustomToolUiState

/**
 * Sealed, so a when over events must cover all four objects.
 */
sealed interface CustomToolEvent

object CustomToolSavedEvent : CustomToolEvent

object CustomToolNameRequiredEvent : CustomToolEvent

object CustomToolDescriptionRequiredEvent : CustomToolEvent

object CustomToolCommandRequiredEvent : CustomToolEvent

/** Turns one tool's switch on or off in tools.custom; toolId is the tool's name. */
class ToolUpdateRequest(val kind: Int, val toolId: String, val enabled: Boolean)

/** The custom tool detail page: the tool at index of the list (named name), or a new tool. */
data class ComposableContent(val index: Int, val name: String, val isNew: Boolean) : QueueSource {
    override fun isPlaying(): Boolean = false

    override fun getCurrentItem(): Toolbar = Toolbar(backArrowIcon())

    /**
     * For example, index 2 and name ls give custom-tool:2:ls, while a new tool gives
     * custom-tool:new whatever its index and name.
     */
    override fun getTitle(): String = "custom-tool:" + if (isNew) "new" else "$index:$name"

    override fun getNextItem(): Toolbar? = null

    /**
     * The same group title is shown for new and existing tools.
     */
    override fun getQueue(): PageHeader = StringTitle(R.string.ui_settings_group_custom_shell_tools)
}

typealias CustomToolDetailTarget = ComposableContent

typealias ToggleChangedEvent = SettingChanged
