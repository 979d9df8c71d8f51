package com.elsalix.nexus.agentic.app.ui.nexus.model

import unnamed.StateCollector
import androidx.lifecycle.viewModelScope
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.base.BaseMviViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.ConfirmDeleteCustomTool
import unnamed.CustomToolCommandRequiredEvent
import unnamed.CustomToolDeleteDialogState
import unnamed.CustomToolDescriptionRequiredEvent
import unnamed.CustomToolEvent
import unnamed.CustomToolForm
import unnamed.CustomToolIntent
import unnamed.CustomToolNameRequiredEvent
import unnamed.CustomToolSavedEvent
import unnamed.CustomToolUiState
import unnamed.DismissDeleteCustomTool
import unnamed.RequestDeleteCustomTool
import unnamed.SaveCustomToolIntent
import unnamed.SelectCustomTool
import unnamed.ShellTool
import unnamed.StartEditCustomTool
import unnamed.StartNewCustomTool
import unnamed.ToggleToolEnabledIntent
import unnamed.ToolRecord
import unnamed.UpdateToolCommandIntent
import unnamed.UpdateToolDescriptionIntent
import unnamed.UpdateToolNameIntent

/**
 * The custom shell tool editor: the list of tools.custom, the form of one tool, save and delete.
 */
class CustomToolSettingsViewModel : BaseMviViewModel<CustomToolIntent, CustomToolUiState, CustomToolEvent>() {

    /**
     * All instances share this flow. With a buffer of one, tryEmit never suspends, and a signal
     * sent while no instance collects is dropped.
     */
    companion object {
        // Signals that tools.custom was changed; every instance reloads its list on it.
        val reloadSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    }

    /**
     * Collects for the life of viewModelScope, so each instance listens until it is cleared.
     */
    init {
        viewModelScope.launch { reloadSignal.collect(StateCollector(1, this@CustomToolSettingsViewModel)) }
    }

    override fun initialState() = CustomToolUiState()

    /**
     * A failure keeps the old tool list and only sets the error; cancellation is rethrown so
     * runCatching does not swallow it.
     */
    suspend fun reload() {
        runCatching { AgenticRepositories.customTools.getAll() }
            .onSuccess { tools ->
                reduceState { it.copy(tools = tools.map { t -> ShellTool(t.name, t.description, t.command, t.enabled) }, error = null) }
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                reduceState { it.copy(error = error.message) }
            }
    }

    override suspend fun handleIntent(intent: CustomToolIntent) {
        when (intent) {
            StartNewCustomTool -> reduceState { it.copy(form = CustomToolForm(), deleteDialog = null, error = null) }
            StartEditCustomTool -> reload()
            is SelectCustomTool -> {
                // An index out of range leaves the state unchanged.
                val tool = currentState.tools.getOrNull(intent.index) ?: return
                reduceState {
                    it.copy(form = CustomToolForm(tool.name, tool.name, null, tool.description, null, tool.command, null, null, tool.enabled, tool), error = null)
                }
            }
            is UpdateToolNameIntent -> reduceState { it.copy(form = it.form.copy(name = intent.value, nameError = null)) }
            is UpdateToolDescriptionIntent -> reduceState { it.copy(form = it.form.copy(description = intent.value, descriptionError = null)) }
            is UpdateToolCommandIntent -> reduceState { it.copy(form = it.form.copy(command = intent.value, commandError = null)) }
            is ToggleToolEnabledIntent -> reduceState { it.copy(form = it.form.copy(enabled = intent.enabled)) }
            SaveCustomToolIntent -> save()
            RequestDeleteCustomTool -> {
                // Without an original name no delete dialog opens.
                val name = currentState.form.originalName ?: return
                reduceState { it.copy(deleteDialog = CustomToolDeleteDialogState(name)) }
            }
            DismissDeleteCustomTool -> reduceState { it.copy(deleteDialog = null) }
            ConfirmDeleteCustomTool -> {
                // A confirm that arrives after the dialog was dismissed deletes nothing.
                val dialog = currentState.deleteDialog ?: return
                // busy is set before the write; write clears it on both success and failure.
                reduceState { it.copy(deleteDialog = null, busy = true) }
                write { AgenticRepositories.customTools.config.delete(dialog.name) }
            }
        }
    }

    private suspend fun save() {
        val form = currentState.form
        // The fields are trimmed, so input of only spaces counts as missing.
        val name = form.name.trim()
        val description = form.description.trim()
        val command = form.command.trim()
        val required = R.string.ui_settings_configure_error_required
        // All three errors are set at once; a filled field gets null, which clears any earlier
        // error on it.
        if (name.isEmpty() || description.isEmpty() || command.isEmpty()) {
            reduceState {
                it.copy(
                    form = form.copy(
                        nameError = required.takeIf { name.isEmpty() },
                        descriptionError = required.takeIf { description.isEmpty() },
                        commandError = required.takeIf { command.isEmpty() },
                    )
                )
            }
            // One effect, for the first missing field, moves the focus there.
            sendEffect(
                when {
                    name.isEmpty() -> CustomToolNameRequiredEvent
                    description.isEmpty() -> CustomToolDescriptionRequiredEvent
                    else -> CustomToolCommandRequiredEvent
                }
            )
            return
        }
        reduceState { it.copy(busy = true, error = null) }
        write {
            // After the write the form is rebuilt with the new name as its original name, so a
            // later save or delete targets this entry.
            AgenticRepositories.customTools.config.save(form.originalName, ToolRecord(name, description, command, form.enabled))
            reduceState { it.copy(form = CustomToolForm(name, name, null, description, null, command, null, null, form.enabled, ShellTool(name, description, command, form.enabled))) }
        }
    }

    /** Runs a write of tools.custom; on success every instance reloads and the page closes. */
    private suspend fun write(block: suspend () -> Unit) {
        runCatching { block() }
            .onSuccess {
                reduceState { it.copy(busy = false) }
                reloadSignal.tryEmit(Unit)
                sendEffect(CustomToolSavedEvent)
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                // Falls back to the exception's class name when there is no message, so error is
                // never null after a failed write.
                reduceState { it.copy(busy = false, error = error.message ?: error.javaClass.simpleName) }
            }
    }
}
