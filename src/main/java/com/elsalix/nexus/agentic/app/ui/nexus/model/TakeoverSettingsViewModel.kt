/*
 * Backs a settings screen for takeover rules in an MVI loop: intents arrive in handleIntent, which
 * either edits a draft held in state or calls the suspend helpers that read or write the rule
 * store through AgenticRepositories. Each write (save, delete, default target, toggle) sets
 * isSaving, runs inside runCatching, updates the in-memory item list instead of reloading, and on
 * success emits into the shared events flow. The draft carries index, originalId and id from
 * selection, and save and delete rely on them to find both the stored rule and the list slot.
 * Failures set a typed TakeoverError, while cancellation is rethrown rather than shown.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.model

import unnamed.StateCollector
import androidx.lifecycle.viewModelScope
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeTakeoverTarget
import com.elsalix.nexus.base.BaseMviViewModel
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.DispatchLambda5
import unnamed.PatternsChanged
import unnamed.PendingDelete
import unnamed.TakeoverDraft
import unnamed.TakeoverEffect
import unnamed.TakeoverError
import unnamed.TakeoverIntent
import unnamed.TakeoverItem
import unnamed.TakeoverRule
import unnamed.TakeoverSettingsState

class TakeoverSettingsViewModel : BaseMviViewModel<TakeoverIntent, TakeoverSettingsState, TakeoverEffect>() {

    companion object {
        // Signals that the takeover rules were changed
        val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        /**
         * Returns the same flow object as events, so emitting through either name reaches the same
         * collectors.
         */
        val reloadSignal: MutableSharedFlow<Unit> get() = events
    }

    init {
        // Collection runs until viewModelScope is cancelled; because this instance also emits into
        // events after its own writes, its own collector receives those signals too.
        viewModelScope.launch {
            events.collect(StateCollector(15, this@TakeoverSettingsViewModel))
        }
    }

    /**
     * Starts with isLoading true and an empty list until load completes; Nexus is shown as the
     * default target before the stored one is read.
     */
    override fun initialState() = TakeoverSettingsState(
        items = emptyList(),
        defaultTarget = TakeoverTarget.Nexus,
        draft = TakeoverDraft(),
        isLoading = true,
        isSaving = false,
        error = null,
        pendingDelete = null
    )

    override suspend fun handleIntent(intent: TakeoverIntent) {
        when (intent) {
            TakeoverIntent.Load -> load()
            // Any unsaved edits in the current draft are dropped.
            TakeoverIntent.NewRule -> stateFlow.update { it.copy(draft = SettingsStatesKt.toNormalizedTakeover(TakeoverDraft()), error = null) }
            is TakeoverIntent.SelectRule -> {
                // Looks the rule up by id rather than by position; an id that is not in the list
                // leaves state untouched.
                val index = stateFlow.value.items.indexOfFirst { it.id == intent.id }
                if (index < 0) return
                val item = stateFlow.value.items.getOrNull(index) ?: return
                // Patterns are flattened into one string joined by newlines for editing, so the
                // list a, b becomes a and b on two lines; index and originalId remember where the
                // rule came from, so save can replace it in place.
                val draft = TakeoverDraft(
                    index = index,
                    originalId = item.id,
                    id = item.id,
                    name = item.name,
                    target = item.target,
                    patterns = item.patterns.joinToString("\n"),
                    enabled = item.enabled
                )
                stateFlow.update { it.copy(draft = SettingsStatesKt.toNormalizedTakeover(draft), error = null) }
            }
            is TakeoverIntent.ToggleItem -> toggleItemEnabled(intent.index, intent.enabled)
            is TakeoverIntent.NameChanged -> stateFlow.update { it.copy(draft = it.draft.copy(name = intent.name, nameError = null), error = null) }
            is TakeoverIntent.TargetChanged -> stateFlow.update { it.copy(draft = it.draft.copy(target = intent.target), error = null) }
            is TakeoverIntent.EnabledChanged -> stateFlow.update { it.copy(draft = it.draft.copy(enabled = intent.enabled), error = null) }
            is PatternsChanged -> stateFlow.update { it.copy(draft = it.draft.copy(patterns = intent.value, patternsError = null), error = null) }
            TakeoverIntent.Save -> save()
            is TakeoverIntent.SetDefaultTarget -> setDefaultTarget(intent.target)
            TakeoverIntent.RequestDelete -> {
                // Deletion needs a selected rule: a draft with no index, or with an index past the
                // end of the list, is ignored, and only the rule's name is kept for the
                // confirmation.
                val index = stateFlow.value.draft.index ?: return
                val item = stateFlow.value.items.getOrNull(index) ?: return
                stateFlow.update { it.copy(pendingDelete = PendingDelete(item.name), error = null) }
            }
            TakeoverIntent.DismissDelete -> stateFlow.update { it.copy(pendingDelete = null) }
            TakeoverIntent.ConfirmDelete -> {
                // Guards against a confirm with no pending request; because pendingDelete is
                // cleared before the write starts, any later confirm returns here.
                if (stateFlow.value.pendingDelete == null) return
                stateFlow.update { it.copy(pendingDelete = null) }
                deleteCurrent()
            }
        }
    }

    /**
     * Public entry point to the same load, for callers outside the intent flow.
     */
    suspend fun reload() = load()

    private suspend fun load() {
        stateFlow.update { it.copy(isLoading = true) }
        // The rule list and the default target are read inside one runCatching, so if either call
        // throws, neither is applied and only isLoading and error change.
        runCatching {
            (AgenticRepositories.ruleStore.listRules() as List<TakeoverRule>).map { rule ->
                val uiTarget = when (rule.target) {
                    // Maps runtime targets onto the UI enum; the same two-case mapping recurs in
                    // save, in its success path and in setDefaultTarget.
                    RuntimeTakeoverTarget.NATIVE_ASSISTANT -> TakeoverTarget.NativeAssistant
                    RuntimeTakeoverTarget.NEXUS -> TakeoverTarget.Nexus
                }
                TakeoverItem(rule.id, rule.name, uiTarget, rule.patterns, rule.enabled)
            } to when (AgenticRepositories.ruleStore.getDefaultTarget() as RuntimeTakeoverTarget) {
                RuntimeTakeoverTarget.NATIVE_ASSISTANT -> TakeoverTarget.NativeAssistant
                RuntimeTakeoverTarget.NEXUS -> TakeoverTarget.Nexus
            }
        }.fold(
            onSuccess = { (rules, defaultTarget) ->
                stateFlow.update { it.copy(items = rules, defaultTarget = defaultTarget, isLoading = false, error = null) }
            },
            onFailure = { error ->
                if (error is CancellationException) throw error
                stateFlow.update { it.copy(isLoading = false, error = TakeoverError.Load(error.message)) }
            }
        )
    }

    private suspend fun save() {
        @Suppress("UNCHECKED_CAST")
        val patterns = SettingsStatesKt.toTakeoverSettings(stateFlow.value.draft).patterns as List<String>
        val draft = stateFlow.value.draft.copy(
            name = stateFlow.value.draft.name.trim(),
            patterns = patterns.joinToString("\n")
        )
        // Captured before the write so withTakeoverRule can replace the rule under its old id even
        // if the id changed.
        // (withTakeoverRule is the document upsert of DispatchLambda5 case 20.)
        val originalId = draft.originalId
        // An existing id is kept; a new rule gets the prefix takeover- followed by a random UUID.
        val rule = TakeoverRule(
            /* id = */ draft.id ?: "takeover-${UUID.randomUUID()}",
            /* name = */ draft.name,
            /* target = */ when (draft.target) {
                TakeoverTarget.NativeAssistant -> RuntimeTakeoverTarget.NATIVE_ASSISTANT
                TakeoverTarget.Nexus -> RuntimeTakeoverTarget.NEXUS
            },
            /* enabled = */ draft.enabled,
            /* patterns = */ patterns
        )
        val validationErrors = AgenticRepositories.validateTakeoverRule(rule)
        // Nothing is written on validation failure: each flag is set from whether its field name
        // appears among the errors. With errors on both name and patterns, both flags are set but
        // only NameRequired is sent.
        if (validationErrors.isNotEmpty()) {
            val fields = validationErrors.map { it.field }.toSet()
            val nameMissing = "name" in fields
            val patternsMissing = "patterns" in fields
            reduceState { it.copy(draft = draft.copy(nameError = nameMissing, patternsError = patternsMissing)) }
            sendEffect(if (nameMissing) TakeoverEffect.NameRequired else TakeoverEffect.PatternsRequired)
            return
        }
        // The rewritten draft is stored before the write, so the trimmed values stay even if the
        // write fails.
        stateFlow.update { it.copy(draft = draft, isSaving = true, error = null) }
        runCatching {
            AgenticRepositories.updateJson("rules.takeover") { DispatchLambda5(20, originalId, rule).invoke(it) as String }
        }
            .onSuccess {
                val rules = stateFlow.value.items.toMutableList()
                val item = TakeoverItem(rule.id, rule.name, when (rule.target) {
                    RuntimeTakeoverTarget.NATIVE_ASSISTANT -> TakeoverTarget.NativeAssistant
                    RuntimeTakeoverTarget.NEXUS -> TakeoverTarget.Nexus
                }, rule.patterns, rule.enabled)
                val targetIndex = draft.index
                // A valid draft index replaces that slot; otherwise the item is appended. For
                // example, with three items, index 1 overwrites the second one, while a new rule
                // with a null index lands at position 3.
                if (targetIndex != null && targetIndex in rules.indices) {
                    rules[targetIndex] = item
                } else {
                    rules.add(item)
                }
                // The index is recomputed from the updated list, and originalId and id are set to
                // the stored id, so saving the same draft again replaces this item instead of
                // adding another.
                val savedDraft = SettingsStatesKt.toNormalizedTakeover(draft.copy(index = rules.indexOf(item), originalId = rule.id, id = rule.id))
                stateFlow.update { it.copy(items = rules, draft = savedDraft, isSaving = false, error = null) }
                // Tells every collector of events that the rules changed; tryEmit does not wait
                // for collectors.
                events.tryEmit(Unit)
                sendEffect(TakeoverEffect.Saved)
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                stateFlow.update { it.copy(isSaving = false, error = TakeoverError.Save(error.message)) }
            }
    }

    private suspend fun deleteCurrent() {
        // A draft without an id has nothing to delete, so the call returns before isSaving is set.
        val id = stateFlow.value.draft.id ?: return
        val index = stateFlow.value.draft.index
        stateFlow.update { it.copy(isSaving = true) }
        runCatching {
            AgenticRepositories.updateConfig("rules.takeover") { it.withoutTakeoverRule(id) }
        }
            .onSuccess {
                // Removes by the draft's list position when it is known; otherwise it removes
                // every item whose id matches.
                val rules = if (index != null) stateFlow.value.items.filterIndexed { i, _ -> i != index } else stateFlow.value.items.filter { it.id != id }
                // The draft is reset to a blank TakeoverDraft because the rule it described no
                // longer exists.
                stateFlow.update { it.copy(items = rules, draft = TakeoverDraft(), isSaving = false, error = null) }
                events.tryEmit(Unit)
                sendEffect(TakeoverEffect.Saved)
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                stateFlow.update { it.copy(isSaving = false, error = TakeoverError.Delete(error.message)) }
            }
    }

    private suspend fun setDefaultTarget(target: TakeoverTarget) {
        val old = stateFlow.value.defaultTarget
        // Applied optimistically: the new target shows at once, and old is restored if the write
        // fails.
        stateFlow.update { it.copy(defaultTarget = target, isSaving = true, error = null) }
        runCatching {
            val runtimeTarget = when (target) {
                TakeoverTarget.NativeAssistant -> RuntimeTakeoverTarget.NATIVE_ASSISTANT
                TakeoverTarget.Nexus -> RuntimeTakeoverTarget.NEXUS
            }
            AgenticRepositories.updateConfig("rules.takeover") { it.withDefaultTarget(runtimeTarget) }
        }.onSuccess {
            // Unlike save and delete, this path sends no Saved effect.
            stateFlow.update { it.copy(isSaving = false) }
            events.tryEmit(Unit)
        }.onFailure { error ->
            if (error is CancellationException) throw error
            stateFlow.update { it.copy(isSaving = false, defaultTarget = old, error = TakeoverError.Save(error.message)) }
        }
    }

    private suspend fun toggleItemEnabled(index: Int, enabled: Boolean) {
        // An index outside the list is ignored and nothing is written.
        val item = stateFlow.value.items.getOrNull(index) ?: return
        // oldItems keeps the list from before the change and is restored on failure, so the switch
        // flips back.
        val oldItems = stateFlow.value.items
        val items = stateFlow.value.items.toMutableList()
        // Only enabled changes; id, name, target and patterns are copied from the existing item.
        items[index] = TakeoverItem(item.id, item.name, item.target, item.patterns, enabled)
        reduceState { it.copy(items = items, isSaving = true, error = null) }
        runCatching {
            // The store is addressed by the rule's id, not by its list index.
            AgenticRepositories.updateConfig("rules.takeover") { it.withTakeoverRuleEnabled(item.id, enabled) }
        }.onSuccess {
            stateFlow.update { it.copy(isSaving = false) }
            events.tryEmit(Unit)
        }.onFailure { error ->
            if (error is CancellationException) throw error
            reduceState { it.copy(items = oldItems, isSaving = false, error = TakeoverError.Toggle(error.message)) }
        }
    }
}
