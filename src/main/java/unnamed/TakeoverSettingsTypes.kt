package unnamed

import com.elsalix.nexus.agentic.app.ui.nexus.model.TakeoverTarget

/**
 * State, intents and effects of TakeoverSettingsViewModel.
 */
data class TakeoverSettingsState(
    val items: List<TakeoverItem>,
    val defaultTarget: TakeoverTarget,
    val draft: TakeoverDraft,
    val isLoading: Boolean,
    val isSaving: Boolean,
    val error: TakeoverError?,
    val pendingDelete: PendingDelete?,
) {
    /**
     * This is the same value as pendingDelete, under the delete dialog's name.
     */
    val dialog: PendingDelete? get() = pendingDelete
}

// ComposeLambda3's name for the page's state.
typealias TakeoverUiState = TakeoverSettingsState

/**
 * Here patterns is a list, while TakeoverDraft holds them as one string with one pattern per line.
 */
data class TakeoverItem(val id: String, val name: String, val target: TakeoverTarget, val patterns: List<String>, val enabled: Boolean)

/**
 * The rule page's form: patterns one a line; saved is the normalised form last loaded or saved,
 * so the page can tell unsaved edits.
 */
data class TakeoverDraft(
    val index: Int? = null,
    val originalId: String? = null,
    val id: String? = null,
    val name: String = "",
    val target: TakeoverTarget = TakeoverTarget.Nexus,
    val patterns: String = "",
    val enabled: Boolean = true,
    val saved: TakeoverRuleFormSnapshot? = null,
    val nameError: Boolean? = null,
    val patternsError: Boolean? = null,
)

/**
 * The case names the operation that failed, and the message may be null.
 */
sealed interface TakeoverError {
    val message: String?

    data class Load(override val message: String?) : TakeoverError
    data class Save(override val message: String?) : TakeoverError
    data class Delete(override val message: String?) : TakeoverError
    data class Toggle(override val message: String?) : TakeoverError
}

sealed interface TakeoverEffect {
    /**
     * Effects carry no data: NameRequired and PatternsRequired each name the empty field.
     */
    object NameRequired : TakeoverEffect
    object PatternsRequired : TakeoverEffect
    object Saved : TakeoverEffect
}

// Not sealed: the patterns field's event (PatternsChanged) is a Java class.
interface TakeoverIntent {
    object Load : TakeoverIntent
    object NewRule : TakeoverIntent
    data class SelectRule(val id: String) : TakeoverIntent
    data class ToggleItem(val index: Int, val enabled: Boolean) : TakeoverIntent
    data class NameChanged(val name: String) : TakeoverIntent
    data class TargetChanged(val target: TakeoverTarget) : TakeoverIntent
    data class EnabledChanged(val enabled: Boolean) : TakeoverIntent
    object Save : TakeoverIntent
    data class SetDefaultTarget(val target: TakeoverTarget) : TakeoverIntent
    object RequestDelete : TakeoverIntent
    object DismissDelete : TakeoverIntent
    object ConfirmDelete : TakeoverIntent
}

// A field of a settings document that failed validation.
class InvalidField(val field: String, val message: String)
