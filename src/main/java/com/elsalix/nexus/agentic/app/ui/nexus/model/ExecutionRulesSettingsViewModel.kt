package com.elsalix.nexus.agentic.app.ui.nexus.model

import unnamed.StateCollector
import androidx.lifecycle.viewModelScope
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode
import com.elsalix.nexus.base.BaseMviViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.DeleteConfirmation
import unnamed.DeleteCurrentAction
import unnamed.DismissErrorAction2
import unnamed.EditModeAction
import unnamed.EditNameAction
import unnamed.EditPatternsAction
import unnamed.ExecutionRuleError
import unnamed.ExecutionRuleEvent
import unnamed.ExecutionRuleForm
import unnamed.ExecutionRuleIntent
import unnamed.ExecutionRuleSettings
import unnamed.ExecutionRulesUiState
import unnamed.LoadRulesAction
import unnamed.NameRequiredEvent
import unnamed.ResetDraftAction
import unnamed.RepoDeleteLambda
import unnamed.RepoWriteLambda
import unnamed.RuleDto
import unnamed.SaveAction
import unnamed.SavedEvent
import unnamed.SelectRuleAction
import unnamed.SettingsCodec
import unnamed.ShowDetailAction
import unnamed.ValidationPassedEvent

/**
 * The execution rules editor: the list of rules.execution, the form of one rule, save, mode change
 * and delete. A rule's key is its name, so a renamed rule replaces its old entry.
 */
class ExecutionRulesSettingsViewModel :
    BaseMviViewModel<ExecutionRuleIntent, ExecutionRulesUiState, ExecutionRuleEvent>() {

    /**
     * This flow is shared like the custom tools one: it holds one buffered signal and drops any
     * signal sent while no instance collects.
     */
    companion object {
        // Signals that rules.execution was changed; every instance reloads its list on it.
        val reloadSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    }

    init {
        viewModelScope.launch { reloadSignal.collect(StateCollector(2, this@ExecutionRulesSettingsViewModel)) }
    }

    /**
     * The page starts in the loading state with an empty list; isLoading stays true until the
     * first reload ends.
     */
    override fun initialState() = ExecutionRulesUiState(emptyList<RuleDto>(), ExecutionRuleForm(), true, false, null, null)

    @Suppress("UNCHECKED_CAST")
    private val items: List<RuleDto> get() = currentState.items as List<RuleDto>

    /**
     * Every change rebuilds the whole state; any argument left out keeps its current value, so
     * each call names only what it changes.
     */
    private fun update(
        items: List<RuleDto> = this.items,
        form: ExecutionRuleForm = currentState.formState,
        isLoading: Boolean = currentState.isLoading,
        isSaving: Boolean = currentState.isSaving,
        error: ExecutionRuleError? = currentState.inlineError as ExecutionRuleError?,
        deleteConfirmation: DeleteConfirmation? = currentState.deleteConfirmation,
    ) = reduceState { ExecutionRulesUiState(items, form, isLoading, isSaving, error, deleteConfirmation) }

    /**
     * On failure the list is kept and isLoading still goes false; cancellation is rethrown.
     */
    suspend fun reload() {
        runCatching { AgenticRepositories.delayExecutionRepository.listRules() }
            .onSuccess {
                @Suppress("UNCHECKED_CAST")
                update(items = it as List<RuleDto>, isLoading = false)
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                update(isLoading = false, error = ExecutionRuleError(error.message))
            }
    }

    override suspend fun handleIntent(intent: ExecutionRuleIntent) {
        // Read once before the when; the branches work on this snapshot.
        val form = currentState.formState
        when (intent) {
            LoadRulesAction -> reload()
            ResetDraftAction -> update(form = ExecutionRuleForm(), error = null, deleteConfirmation = null)
            is SelectRuleAction -> {
                val rule = items.getOrNull(intent.index) ?: return
                // A rule with no patterns gets an empty list; the form shows them one per line, so
                // ["a", "b"] becomes "a\nb".
                val patterns = rule.patterns.orEmpty().map { it.toString() }
                val saved = ExecutionRuleSettings(rule.ruleName, rule.enabledMode, patterns)
                update(form = ExecutionRuleForm(rule.ruleId, rule.ruleName, rule.enabledMode, patterns.joinToString("\n"), saved = saved), error = null)
            }
            is EditNameAction -> update(form = form.copy(name = intent.value, nameError = null))
            is EditPatternsAction -> update(form = form.copy(patterns = intent.value, patternsError = null))
            is EditModeAction -> setMode(intent.mode)
            ShowDetailAction -> {
                // A rule that was never saved has no key, so no delete confirmation opens.
                if (form.originalKey == null) return
                update(deleteConfirmation = DeleteConfirmation(form.name))
            }
            DismissErrorAction2 -> update(error = null, deleteConfirmation = null)
            SaveAction -> save()
            DeleteCurrentAction -> {
                // Closes the confirmation before writing; on success the form resets to an empty
                // one.
                val key = form.originalKey ?: return
                update(deleteConfirmation = null)
                @Suppress("UNCHECKED_CAST")
                write(ExecutionRuleForm(), document = RepoDeleteLambda(17, null, key) as (String) -> Any?)
            }
        }
    }

    private suspend fun save() {
        val form = currentState.formState
        val settings = SettingsStatesKt.toExecutionRuleSettings(form)
        val required = R.string.ui_settings_configure_error_required
        if (settings.name.isEmpty() || settings.patterns.isEmpty()) {
            update(
                form = form.copy(
                    nameError = required.takeIf { settings.name.isEmpty() },
                    patternsError = required.takeIf { settings.patterns.isEmpty() },
                )
            )
            sendEffect(if (settings.name.isEmpty()) NameRequiredEvent else ValidationPassedEvent)
            return
        }
        // The name is both id and name, so a rule's key changes with its name.
        val rule = RuleDto(settings.name, settings.name, settings.mode, settings.patterns)
        // On success the form is replaced by this one, keyed by the new name, with no field
        // errors.
        val saved = ExecutionRuleForm(rule.ruleId, settings.name, settings.mode, settings.patterns.joinToString("\n"), saved = settings)
        // A renamed rule's old entry goes; an entry of the same key is replaced in place, a new key
        // is appended.
        write(saved, document = RepoWriteLambda(form.originalKey, rule, null as Any?, 7))
    }

    /** Sets the form's mode; a saved rule's mode is written at once. */
    private suspend fun setMode(mode: RuntimeExecutionRuleEnabledMode) {
        val form = currentState.formState
        val key = form.originalKey
        // A rule not yet saved only changes the form; nothing is written.
        if (key == null) {
            update(form = form.copy(enabledMode = mode))
            return
        }
        // close is false so the page stays open; the saved copy takes the new mode too.
        write(form.copy(enabledMode = mode, saved = form.saved?.copy(mode = mode)), close = false, RepoWriteLambda(null, key, mode, 8))
    }

    /**
     * Rewrites rules.execution through document; an emptied list is written as the explicit empty
     * document. On success every instance reloads and, unless close is false, the page closes.
     */
    private suspend fun write(form: ExecutionRuleForm, close: Boolean = true, document: (String) -> Any?) {
        update(isSaving = true, error = null)
        runCatching {
            // The whole rules.execution document passes through document, which returns the new
            // text.
            AgenticRepositories.updateJson("rules.execution") { json -> document(json) as String }
        }
            .onSuccess {
                // The form is replaced only on success, so a failed write keeps the user's edits.
                update(form = form, isSaving = false)
                reloadSignal.tryEmit(Unit)
                if (close) sendEffect(SavedEvent)
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                update(isSaving = false, error = ExecutionRuleError(error.message))
            }
    }
}
