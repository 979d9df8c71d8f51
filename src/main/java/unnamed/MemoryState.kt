package unnamed

/** The memory settings page: the stored memories, the open editor or delete confirmation, the last error. */
data class MemorySettingsState(
    val items: List<String>,
    val isLoading: Boolean,
    val isBusy: Boolean,
    val editDialog: MemoryEntry?,
    val deleteDialog: MemoryDeleteConfirmationState?,
    val error: ErrorInfo?,
)

/**
 * This is the same type, so a MemoryState and a MemorySettingsState are interchangeable.
 */
typealias MemoryState = MemorySettingsState

/** The memory editor: the index of the edited entry (null for a new one) and its text. */
data class MemoryEntry(val index: Int?, val text: String)

typealias EditDialogState = MemoryEntry
/**
 * This is the editor type, not a list element; the items are plain Strings.
 */
typealias MemoryItem = MemoryEntry

sealed interface MemoryIntent {
    /**
     * Indices in these intents are positions in items.
     */
    data object Load : MemoryIntent
    data object AddItem : MemoryIntent
    data class EditItem(val index: Int) : MemoryIntent
    data class EditTextChanged(val text: String) : MemoryIntent
    data object DismissEditDialog : MemoryIntent
    data object SaveEditDialog : MemoryIntent
    data class RequestDelete(val index: Int) : MemoryIntent
    data object CancelDelete : MemoryIntent
    data object ConfirmDelete : MemoryIntent
}

sealed interface MemoryEffect

/** A memory was deleted: the list before the delete, the index and how many went. */
data class ItemDeleted(val items: List<String>, val index: Int, val count: Int) : MemoryEffect

/**
 * Extending ErrorInfo lets a memory failure fill MemorySettingsState.error.
 */
interface MemoryOperationError : ErrorInfo

/**
 * LoadData is the Load object itself, so it matches Load in a when.
 */
typealias LoadData = MemoryIntent.Load
