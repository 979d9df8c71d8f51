/*
 * Drives the memory settings screen: intents go through handleIntent, which opens and closes the
 * edit and delete dialogs in state and sends loads, saves and deletes to the shared memory
 * repository. Each write sets isBusy, calls the repository, then emits on a refresh flow held in
 * the companion object, so every instance shares one signal. The init block collects that flow. A
 * delete needs RequestDelete to fill deleteDialog and then ConfirmDelete to read it. Failures
 * other than cancellation become typed errors in state.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.model

import unnamed.StateCollector
import androidx.lifecycle.viewModelScope
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.base.BaseMviViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.DeleteFailedError
import unnamed.EditDialogState
import unnamed.ItemDeleted
import unnamed.LoadFailure
import unnamed.MemoryDeleteConfirm
import unnamed.MemoryIntent as MemorySettingsIntent
import unnamed.SaveFailure

typealias MemorySettingsState = unnamed.MemoryState
typealias MemorySettingsEffect = unnamed.MemoryEffect
typealias MemoryItemDraft = EditDialogState

class MemorySettingsViewModel : BaseMviViewModel<
        MemorySettingsIntent,
        MemorySettingsState,
        MemorySettingsEffect>() {

    init {
        // Reload whenever a change is signalled
        viewModelScope.launch {
            // The collector gets this view model, and a signal emitted from any instance reaches
            // it while viewModelScope lives.
            refreshEvents.collect(StateCollector(6, this@MemorySettingsViewModel))
        }
    }

    /**
     * isLoading starts true, and items stays empty until a load succeeds.
     */
    override fun initialState() = MemorySettingsState(
        items = emptyList(),
        isLoading = true,
        isBusy = false,
        editDialog = null,
        deleteDialog = null,
        error = null,
    )

    override suspend fun handleIntent(intent: MemorySettingsIntent) {
        when (intent) {
            MemorySettingsIntent.Load -> load()
            MemorySettingsIntent.AddItem ->
                updateState { copy(editDialog = MemoryItemDraft(index = null, text = ""), deleteDialog = null, error = null) }

            is MemorySettingsIntent.EditItem -> {
                // An index outside items is ignored, so a stale edit request opens nothing.
                state.value.items.getOrNull(intent.index)?.also {
                    updateState { copy(editDialog = MemoryItemDraft(index = intent.index, text = it), deleteDialog = null, error = null) }
                }
            }
            is MemorySettingsIntent.EditTextChanged -> state.value.editDialog?.also { current ->
                updateState { copy(editDialog = current.copy(text = intent.text), error = null) }
            }

            MemorySettingsIntent.DismissEditDialog -> updateState { copy(editDialog = null, error = null) }
            MemorySettingsIntent.SaveEditDialog -> saveEditDialog()
            is MemorySettingsIntent.RequestDelete -> {
                // Delete is refused while the edit dialog is open, and the return leaves
                // handleIntent with state unchanged.
                if (state.value.editDialog != null) return
                state.value.items.getOrNull(intent.index)?.also {
                    updateState {
                        copy(
                            deleteDialog = MemoryDeleteConfirm(intent.index, it),
                            error = null,
                        )
                    }
                }
            }
            MemorySettingsIntent.CancelDelete -> updateState { copy(deleteDialog = null, error = null) }
            // The confirmation is cleared before the repository call, so a later ConfirmDelete
            // finds deleteDialog null and is ignored.
            MemorySettingsIntent.ConfirmDelete -> state.value.deleteDialog?.also { confirm ->
                updateState { copy(deleteDialog = null) }
                deleteItem(confirm.index)
            }
        }
    }

    private suspend fun deleteItem(index: Int) {
        // This snapshot goes into the ItemDeleted effect. It is also the fallback list if the
        // reload after a failed delete fails too.
        val current = state.value.items
        if (index !in current.indices) return
        updateState { copy(isBusy = true, deleteDialog = null, error = null) }

        try {
            // Items in state are not edited here; the emit below is what signals a reload.
            AgenticRepositories.memory.deleteItem(index)
            updateState { copy(isBusy = false) }
            sendEffect(ItemDeleted(current, index, 1))
            refreshEvents.tryEmit(Unit)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still stops, and every other failure is
            // turned into state.
            if (e is CancellationException) throw e
            // Reloads to show what the repository now holds.
            val reloaded = runCatching { AgenticRepositories.memory.load() as List<String> }.getOrDefault(current)
            updateState {
                copy(
                    items = reloaded,
                    isBusy = false,
                    deleteDialog = null,
                    error = DeleteFailedError(e.message),
                )
            }
        }
    }

    private suspend fun load() {
        updateState { copy(isLoading = true) }
        try {
            val items = AgenticRepositories.memory.load() as List<String>
            updateState { copy(items = items, isLoading = false, deleteDialog = null, error = null) }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Existing items are kept on failure, and only the loading flag and the error change.
            updateState { copy(isLoading = false, error = LoadFailure(e.message)) }
        }
    }

    private suspend fun saveEditDialog() {
        val current = state.value.editDialog ?: return
        val index = current.index
        val text = current.text.trim()
        // Blank or whitespace-only text closes the dialog without saving, whether the draft is new
        // or existing.
        if (text.isEmpty()) {
            updateState { copy(editDialog = null, error = null) }
            return
        }

        updateState { copy(isBusy = true, error = null) }

        try {
            // The list is built from items at save time. A null or out-of-range index appends, and
            // a valid index replaces in place, e.g. items [a, b], index 1, text " c " gives [a,
            // c].
            val updated = state.value.items.toMutableList().apply {
                if (index == null || index !in indices) {
                    add(text)
                } else {
                    set(index, text)
                }
            }
            if (index == null) {
                AgenticRepositories.memory.addItem(text)
            } else {
                AgenticRepositories.memory.updateItem(index, text)
            }
            // State changes only after the repository call returns. On failure the dialog stays
            // open with the error, so the typed text is kept.
            updateState {
                copy(
                    items = updated,
                    isBusy = false,
                    editDialog = null,
                    deleteDialog = null,
                    error = null,
                )
            }
            // tryEmit does not suspend, and if the one-slot buffer is still full the signal is
            // dropped.
            refreshEvents.tryEmit(Unit)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            updateState { copy(isBusy = false, error = SaveFailure(e.message)) }
        }
    }

    companion object {
        /**
         * Because it lives in the companion object, all instances share this flow. The extra
         * buffer slot lets tryEmit succeed without waiting for the collector.
         */
        private val refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

        // The signal and reload as the page's state collector (unnamed/StateCollector.kt) calls them.
        val reloadSignal: MutableSharedFlow<Unit> get() = refreshEvents
    }

    /**
     * This is the public entry to load, with the same loading flag and error handling.
     */
    suspend fun reload() = load()
}
