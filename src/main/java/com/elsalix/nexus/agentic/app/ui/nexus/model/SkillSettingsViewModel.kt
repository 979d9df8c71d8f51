/*
 * A view model for the skill settings screen that turns intents into state updates and one-off
 * effects, backed by AgenticRepositories.ruleStore. It lists, edits, saves, toggles, imports and
 * deletes skills. handleIntent sends each intent to a handler. Each handler sets a busy flag
 * (isLoading, isSaving or isImporting), calls the repository, then clears the flag and either
 * stores an error in state or sends an effect. Delete and overwriting import take two steps: a
 * request stores pendingDelete or pendingImport, and the matching confirm reads that value and
 * clears it before calling the repository.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.model

import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.base.BaseMviViewModel
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import unnamed.ConfirmDeleteAction
import unnamed.ConfirmImportAction
import unnamed.DeleteError
import unnamed.DismissDeleteAction
import unnamed.DismissImportAction
import unnamed.ImportAction
import unnamed.ImportCancelled
import unnamed.ImportCancelledEffect
import unnamed.ImportConflict
import unnamed.ImportFailed
import unnamed.ImportFailure
import unnamed.ImportSuccess
import unnamed.LoadAction
import unnamed.LoadDetailAction
import unnamed.LocalizedError
import unnamed.PendingDelete
import unnamed.PendingImport
import unnamed.RequestDeleteAction
import unnamed.SaveAction
import unnamed.SaveError
import unnamed.SkillDeleted
import unnamed.SkillDraft
import unnamed.SkillIntent
import unnamed.SkillItem
import unnamed.SkillSettingsEffect
import unnamed.SkillSettingsState
import unnamed.ToggleAction
import unnamed.UpdateContentAction

/**
 * Skill 设置页面的 ViewModel。
 */
internal class SkillSettingsViewModel :
    BaseMviViewModel<SkillIntent, SkillSettingsState, SkillSettingsEffect>() {

    /**
     * One repository instance serves every handler, so each read and write in this class goes
     * through the same rule store.
     */
    private val repository = AgenticRepositories.ruleStore

    /**
     * UpdateContentAction changes only draft.content and leaves savedContent alone, so the draft
     * counts as unsaved until save copies content into savedContent.
     */
    override suspend fun handleIntent(intent: SkillIntent) {
        when (intent) {
            LoadAction -> load()
            is ToggleAction -> toggleEnabled(intent.name, intent.enabled)
            is LoadDetailAction -> loadDetail(intent.name, intent.fallbackDisplayName)
            is UpdateContentAction -> _state.update { current ->
                current.copy(draft = current.draft.copy(content = intent.content), error = null)
            }

            SaveAction -> save()
            // This only opens the delete confirmation and calls no repository method. If
            // displayName is blank, the label falls back to the name, so name "foo" with
            // displayName "" gives PendingDelete("foo", "foo").
            RequestDeleteAction -> {
                val draft = currentState.draft
                val name = draft.name
                // 名称为空时不弹出删除确认
                if (name.isNotBlank()) {
                    _state.update {
                        it.copy(
                            error = null,
                            pendingDelete = PendingDelete(name, draft.displayName.ifBlank { name })
                        )
                    }
                }
            }

            // Dismissing clears the pending delete without touching the repository.
            DismissDeleteAction -> _state.update { it.copy(pendingDelete = null) }
            ConfirmDeleteAction -> confirmDelete()
            is ImportAction -> importSkill(intent.file)
            ConfirmImportAction -> confirmImport()
            // Dismissing a conflicting import drops the kept file reference, so a later
            // ConfirmImportAction returns early.
            DismissImportAction -> _state.update { it.copy(pendingImport = null) }
        }
    }

    /**
     * Starts with isLoading true and an empty draft, so the screen shows loading until load or
     * loadDetail finishes.
     */
    override fun initialState(): SkillSettingsState =
        SkillSettingsState(
            skills = emptyList(),
            draft = SkillDraft("", "", "", ""),
            isLoading = true,
            isSaving = false,
            isImporting = false,
            error = null,
            pendingImport = null,
            pendingDelete = null
        )

    private suspend fun save() {
        // The draft is captured before the call; the repository reports failure by returning an
        // error object and success by returning null.
        val draft = currentState.draft
        _state.update { it.copy(isSaving = true, error = null) }
        try {
            val error = repository.saveSkillContent(draft.name, draft.content)
            if (error != null) {
                _state.update { it.copy(isSaving = false, error = SaveError(error.message)) }
                return
            }
            // On success the captured draft, with savedContent set to the content that was saved,
            // becomes state.draft.
            _state.update { current ->
                current.copy(
                    draft = draft.copy(savedContent = draft.content),
                    isSaving = false,
                    error = null
                )
            }
        } catch (error: Throwable) {
            // Cancellation is rethrown, not shown as a save error, so cancelling the coroutine
            // still ends it.
            if (error is CancellationException) throw error
            _state.update { it.copy(isSaving = false, error = SaveError(error.message)) }
        }
    }

    private suspend fun importSkill(file: File) {
        _state.update { it.copy(isImporting = true, error = null) }
        try {
            // The first attempt never overwrites (asUpdate = false). Each of the four outcomes
            // clears isImporting.
            when (val outcome = repository.importSkill(file = file, asUpdate = false)) {
                is ImportSuccess -> {
                    _state.update { it.copy(isImporting = false) }
                    // Reloads the list so the newly imported skill appears.
                    load()
                }

                is ImportCancelled -> {
                    _state.update { it.copy(isImporting = false) }
                    sendEffect(ImportCancelledEffect)
                }

                is ImportConflict -> {
                    // Keeps the file and the conflicting skill so confirmImport can run the same
                    // import again with asUpdate = true.
                    _state.update {
                        it.copy(
                            isImporting = false,
                            pendingImport = PendingImport(
                                file = file,
                                skill = outcome.skill
                            )
                        )
                    }
                }

                is ImportFailure -> {
                    _state.update { it.copy(isImporting = false) }
                    // Import failures go out as an effect, not as state.error.
                    sendEffect(ImportFailed(outcome.message))
                }
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            _state.update { it.copy(isImporting = false) }
            sendEffect(ImportFailed(error.message))
        }
    }

    /**
     * 用户确认覆盖导入。
     */
    private suspend fun confirmImport() {
        // Without a pending conflict there is nothing to confirm.
        val pending = currentState.pendingImport ?: return

        // pendingImport is cleared before the call, so the dialog closes and a second confirm
        // returns at the check above.
        _state.update { it.copy(isImporting = true, pendingImport = null, error = null) }
        try {
            val outcome = repository.importSkill(
                file = pending.file,
                asUpdate = true
            )
            // Any outcome other than success, including another conflict or a cancel, is reported
            // as ImportFailed with a null message.
            if (outcome !is ImportSuccess) {
                _state.update { it.copy(isImporting = false) }
                sendEffect(ImportFailed(null))
                return
            }
            _state.update { it.copy(isImporting = false) }
            load()
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            _state.update { it.copy(isImporting = false) }
            sendEffect(ImportFailed(error.message))
        }
    }

    private suspend fun confirmDelete() {
        // Like confirmImport, this does nothing unless a delete request was stored first.
        val pending = currentState.pendingDelete ?: return
        // Delete reuses the isSaving flag as its busy indicator.
        _state.update { it.copy(isSaving = true, error = null, pendingDelete = null) }
        try {
            val error = repository.deleteSkill(pending.name)
            if (error != null) {
                _state.update { it.copy(isSaving = false, error = DeleteError(error.message)) }
                return
            }
            _state.update { it.copy(isSaving = false, error = null) }
            // Success only sends SkillDeleted; the skills list is not reloaded here.
            sendEffect(SkillDeleted)
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            _state.update { it.copy(isSaving = false, error = DeleteError(error.message)) }
        }
    }

    /**
     * Applies the toggle to the list at once and restores the old list if the repository rejects
     * it.
     */
    private suspend fun toggleEnabled(name: String, enabled: Boolean) {
        val previousSkills = currentState.skills
        // An unknown name is ignored and leaves the state unchanged.
        val target = previousSkills.firstOrNull { it.name == name } ?: return

        val nextSkills = previousSkills.map { skill ->
            if (skill.name == name) skill.copy(enabled = enabled) else skill
        }
        // The changed list is shown before the write finishes; previousSkills keeps the list to
        // put back on failure.
        _state.update { it.copy(isSaving = true, error = null, skills = nextSkills) }

        try {
            val error = repository.setSkillEnabled(target.name, enabled)
            if (error != null) {
                // 保存失败时恢复原列表
                _state.update { current ->
                    current.copy(
                        skills = previousSkills,
                        isSaving = false,
                        error = SaveError(error.message)
                    )
                }
                return
            }
            // Success keeps the already updated list and only clears the busy flag.
            _state.update { it.copy(isSaving = false, error = null) }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            // A thrown error restores the list just as a returned error does.
            _state.update { current ->
                current.copy(
                    skills = previousSkills,
                    isSaving = false,
                    error = SaveError(error.message)
                )
            }
        }
    }

    private suspend fun load() {
        _state.update { it.copy(isLoading = true, error = null) }
        try {
            // The skill's id is its name here; a blank front-matter name shows the id.
            val skills = repository.listSkills().map {
                SkillItem(
                    name = it.id,
                    displayName = it.name.ifBlank { it.id },
                    description = it.description,
                    enabled = it.enabled
                )
            }
            // The loaded list replaces the old one completely.
            _state.update { it.copy(skills = skills, isLoading = false, error = null) }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            _state.update {
                it.copy(
                    isLoading = false,
                    error = LocalizedError(error.message, R.string.error_skill_load_failed)
                )
            }
        }
    }

    /**
     * Fills the editor draft for one skill, keyed by the id that load placed in SkillItem.name.
     */
    private suspend fun loadDetail(name: String, fallbackDisplayName: String) {
        _state.update { it.copy(isLoading = true, error = null) }
        try {
            val skill = repository.getSkillDetail(name)
            // A missing skill is shown as a read failure with a fixed message.
            if (skill == null) {
                _state.update {
                    it.copy(
                        isLoading = false,
                        error = LocalizedError("Skill not found.", R.string.error_skill_read_failed)
                    )
                }
                return
            }
            // Display name fallback chain: skill.name "", fallback "My Skill" gives "My Skill"; if
            // both are blank, the id is used.
            val displayName = skill.name.ifBlank { fallbackDisplayName.ifBlank { skill.id } }
            // content and savedContent start equal, so a freshly opened skill has no unsaved
            // changes.
            _state.update { current ->
                current.copy(
                    draft = SkillDraft(
                        name = skill.id,
                        displayName = displayName,
                        content = skill.content,
                        savedContent = skill.content
                    ),
                    isLoading = false,
                    error = null
                )
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            _state.update {
                it.copy(
                    isLoading = false,
                    error = LocalizedError(error.message, R.string.error_skill_read_failed)
                )
            }
        }
    }
}
