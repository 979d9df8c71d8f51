package unnamed

import com.elsalix.nexus.agentic.app.ui.nexus.model.SkillSettingsViewModel
import java.io.File

/**
 * State, intents and effects of SkillSettingsViewModel, and the answers of an import
 * (RuleStore.importSkill).
 */
data class SkillSettingsState(
    val skills: List<SkillItem>,
    val draft: SkillDraft,
    val isLoading: Boolean,
    val isSaving: Boolean,
    val isImporting: Boolean,
    val error: SkillSettingsError?,
    val pendingImport: PendingImport?,
    val pendingDelete: PendingDelete?,
)

data class SkillItem(val name: String, val displayName: String, val description: String, val enabled: Boolean)

data class SkillDraft(val name: String, val displayName: String, val content: String, val savedContent: String)

data class PendingImport(val file: File, val skill: String)

// The skill page's delete asks with the display name; a takeover rule's delete has only its name.
data class PendingDelete(val name: String, val displayName: String = name)

sealed interface SkillSettingsError { val message: String? }

data class SaveError(override val message: String?) : SkillSettingsError

data class DeleteError(override val message: String?) : SkillSettingsError

/**
 * Carries a string resource id next to the plain message.
 */
data class LocalizedError(override val message: String?, val resId: Int) : SkillSettingsError

sealed interface SkillIntent

object LoadAction : SkillIntent

data class ToggleAction(val name: String, val enabled: Boolean) : SkillIntent

data class LoadDetailAction(val name: String, val fallbackDisplayName: String) : SkillIntent

data class UpdateContentAction(val content: String) : SkillIntent

/** Save: the skill page and the execution rule page send the one intent. */
object SaveAction : SkillIntent, ExecutionRuleIntent

object RequestDeleteAction : SkillIntent

object DismissDeleteAction : SkillIntent

object ConfirmDeleteAction : SkillIntent

data class ImportAction(val file: File) : SkillIntent

object ConfirmImportAction : SkillIntent

object DismissImportAction : SkillIntent

sealed interface SkillSettingsEffect

object ImportCancelledEffect : SkillSettingsEffect

data class ImportFailed(val message: String?) : SkillSettingsEffect

object SkillDeleted : SkillSettingsEffect

sealed interface SkillImportOutcome

object ImportSuccess : SkillImportOutcome

// The folder holds no SKILL.md.
object ImportCancelled : SkillImportOutcome

// A skill of the same id exists; the import overwrites it only when asked again.
data class ImportConflict(val skill: String) : SkillImportOutcome

data class ImportFailure(val message: String?) : SkillImportOutcome

// The names the skill screens' R8-merged Kotlin files give the same types.
internal typealias SkillsModel = SkillSettingsViewModel
/**
 * These aliases are the same classes under other names; type checks on an alias match its target.
 */
typealias ImportSkillIntent = ImportAction
typealias SkillImportResult = SkillSettingsEffect
/**
 * SkillImportSuccess is the same type as SkillDeleted, so checks on either match both.
 */
typealias SkillImportSuccess = SkillDeleted
typealias SkillImportNoFile = ImportCancelledEffect
typealias SkillImportFailure = ImportFailed
