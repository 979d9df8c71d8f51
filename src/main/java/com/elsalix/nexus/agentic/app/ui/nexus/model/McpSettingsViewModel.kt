/*
 * Backs a settings screen that lists MCP server entries and edits one entry at a time through a
 * form, using an intent-in, state-out pattern. handleIntent either updates state directly or calls
 * load, save, toggleItemEnabled or deleteCurrent. Those methods call the rule store's
 * "tools.mcp.servers" list and then copy the outcome into state. Stored entries are matched by
 * name, while the screen's list and form are matched by index. After each successful save, toggle
 * or delete, a Unit goes out on the companion's events flow, which every instance shares and which
 * each instance also collects from its init block.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.model

import unnamed.StateCollector
import androidx.lifecycle.viewModelScope
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.base.BaseMviViewModel
import java.net.URI
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.HeadersParseResult
import unnamed.ItemEnabledChanged
import unnamed.McpBackEvent
import unnamed.McpDeleteError
import unnamed.McpDeleteRequest as McpDeleteConfirmation
import unnamed.McpEditHeadersEvent
import unnamed.McpEditNameEvent
import unnamed.McpEditUrlEvent
import unnamed.McpForm as McpFormState
import unnamed.McpLoadError
import unnamed.McpSaveError
import unnamed.McpServerEntry as McpServerConfig
import unnamed.McpServerEntry as McpServerItem
import unnamed.McpSettingsIntent
import unnamed.McpSettingsState
import unnamed.McpUiEvent as McpSettingsEffect
import unnamed.headersText
import unnamed.parseHeaders
import unnamed.tryOrNull

class McpSettingsViewModel : BaseMviViewModel<McpSettingsIntent, McpSettingsState, McpSettingsEffect>() {

    /**
     * Every instance collects the companion's shared events flow for as long as viewModelScope
     * lives, passing each value to a StateCollector built with 5 and this view model.
     */
    init {
        viewModelScope.launch {
            events.collect(StateCollector(5, this@McpSettingsViewModel))
        }
    }

    /**
     * The state starts with isLoading true and an empty list, and stays that way until load
     * finishes.
     */
    override fun initialState() = McpSettingsState(
        items = emptyList(),
        formState = McpFormState(),
        isLoading = true,
        isSaving = false,
        inlineError = null,
        deleteConfirmation = null
    )

    override suspend fun handleIntent(intent: McpSettingsIntent) {
        when (intent) {
            McpSettingsIntent.Load -> load()

            McpSettingsIntent.NewServer -> {
                // A blank form with no index means the next save appends a new entry instead of
                // replacing one.
                stateFlow.update { it.copy(formState = McpFormState().withSnapshot(), inlineError = null) }
            }

            is McpSettingsIntent.EditServer -> {
                // An out-of-range index is ignored, so the form stays as it was.
                val item = state.value.items.getOrNull(intent.index) ?: return
                state.update {
                    it.copy(
                        formState = (
                            McpFormState(
                                index = intent.index,
                                name = item.name,
                                url = item.url,
                                enabled = item.enabled,
                                headers = headersText(item.headers)
                            )
                        ).withSnapshot(),
                        inlineError = null
                    )
                }
            }

            is ItemEnabledChanged -> {
                toggleItemEnabled(intent.index, intent.value)
            }

            is McpSettingsIntent.NameChanged -> state.update {
                // Each field edit clears only that field's error plus the inline error;
                // EnabledChanged has no field error to clear.
                it.copy(formState = it.formState.copy(name = intent.value, nameError = null), inlineError = null)
            }

            is McpSettingsIntent.EnabledChanged -> state.update {
                it.copy(formState = it.formState.copy(enabled = intent.value), inlineError = null)
            }

            is McpSettingsIntent.UrlChanged -> state.update {
                it.copy(formState = it.formState.copy(url = intent.value, urlError = null), inlineError = null)
            }

            is McpSettingsIntent.HeadersChanged -> state.update {
                it.copy(formState = it.formState.copy(headers = intent.value, headersError = null), inlineError = null)
            }

            McpSettingsIntent.Save -> save()

            McpSettingsIntent.DeleteRequested -> {
                // Deleting needs a form that is editing an existing entry; for a new-server form
                // or a stale index, the intent does nothing.
                val index = state.value.formState.index ?: return
                val name = state.value.items.getOrNull(index)?.name ?: return
                state.update { it.copy(inlineError = null, deleteConfirmation = McpDeleteConfirmation(name)) }
            }

            McpSettingsIntent.DeleteDismissed -> state.update { it.copy(deleteConfirmation = null) }

            McpSettingsIntent.DeleteConfirmed -> {
                // The dialog is cleared before deleting, so a repeated confirm that arrives while
                // deleteConfirmation is null does nothing.
                if (state.value.deleteConfirmation != null) {
                    state.update { it.copy(deleteConfirmation = null) }
                    deleteCurrent()
                }
            }
        }
    }

    suspend fun load() {
        // On failure the previous items stay in place; only isLoading and the inline error change.
        state.update { it.copy(isLoading = true) }
        runCatching { AgenticRepositories.ruleStore.loadMcpServers() }
            .onSuccess { servers ->
                val items = servers.map {
                    McpServerItem(it.name, it.url, it.enabled, it.headers)
                }
                state.update { it.copy(items = items, isLoading = false, inlineError = null) }
            }
            .onFailure { cause ->
                if (cause is CancellationException) throw cause
                state.update { st ->
                    st.copy(isLoading = false, inlineError = McpLoadError(cause.message))
                }
            }
    }

    suspend fun save() {
        val formState = state.value.formState
        val name = formState.name.trim()
        val url = formState.url.trim()
        val currentIndex = formState.index
        val parsedHeaders = parseHeaders(formState.headers)

        var hasErrors = false
        val nameErr = when {
            name.isEmpty() -> R.string.mcp_error_name_required
            // A name that matches any other entry counts as a duplicate. For example, with items
            // [A, B]: editing index 1 and typing "A" is a duplicate, keeping "B" at index 1 is
            // not, and a new form (index null) with "B" is a duplicate.
            state.value.items.withIndex().any { (i, s) -> s.name == name && (currentIndex == null || i != currentIndex) } ->
                R.string.mcp_error_name_duplicate

            else -> null
        }
        if (nameErr != null) hasErrors = true

        val urlErr = when {
            url.isEmpty() -> R.string.mcp_error_url_required
            !isValidUrl(url) -> R.string.mcp_error_url_invalid
            else -> null
        }
        if (urlErr != null) hasErrors = true

        // Only an Error result from parseHeaders gives a headers error.
        val headersErr = (parsedHeaders as? HeadersParseResult.Error)?.messageRes
        if (headersErr != null) hasErrors = true

        if (hasErrors) {
            state.update {
                it.copy(
                    formState = formState.copy(
                        name = name,
                        url = url,
                        nameError = nameErr,
                        urlError = urlErr,
                        headersError = headersErr
                    ),
                    isSaving = false,
                    inlineError = null
                )
            }
            // Only one effect is sent, chosen in the order name, then URL, then headers, so the
            // first field with an error gets the effect.
            val errorEffect = when {
                nameErr != null -> McpEditNameEvent
                urlErr != null -> McpEditUrlEvent
                else -> McpEditHeadersEvent
            }
            sendEffect(errorEffect)
            return
        }

        // Reaching this line means the parse was not an Error, and the cast expects Success to be
        // the only other result.
        val headers = (parsedHeaders as HeadersParseResult.Success).headers

        state.update {
            it.copy(
                formState = formState.copy(
                    name = name,
                    url = url,
                    nameError = null,
                    urlError = null,
                    headersError = null
                ),
                isSaving = true,
                inlineError = null
            )
        }

        // The old name is read before the store call so that a rename can find the stored entry
        // under its previous name.
        val oldName = currentIndex?.let { state.value.items.getOrNull(it)?.name }
        val displayItem = McpServerItem(
            name = name,
            url = url,
            enabled = formState.enabled,
            headers = headers
        )

        // The edited entry replaces its row in place, or is appended for a new server or an index
        // that is no longer in range.
        val newItems = state.value.items.toMutableList()
        if (currentIndex != null && currentIndex in newItems.indices) {
            newItems[currentIndex] = displayItem
        } else {
            newItems.add(displayItem)
        }

        // This list is built before the suspending store call and is written back as it stands on
        // success.
        runCatching {
            val config = McpServerConfig(name, url, formState.enabled, headers)
            // When the name changed, the stored entry under the old name is replaced. Otherwise
            // the entry is upserted: it replaces a stored entry of the same name, or it is
            // appended.
            if (oldName != null && oldName != name) {
                // Replace the entry stored under the previous name
                AgenticRepositories.ruleStore.updateList("tools.mcp.servers") { servers ->
                    servers.map { if (it.name == oldName) config else it }
                }
            } else {
                AgenticRepositories.ruleStore.updateList("tools.mcp.servers") { servers ->
                    if (servers.any { it.name == config.name }) {
                        servers.map { if (it.name == config.name) config else it }
                    } else {
                        servers + config
                    }
                }
            }
        }.onSuccess {
            state.update { old ->
                old.copy(
                    items = newItems,
                    formState = formState.copy(index = newItems.indexOf(displayItem), name = name, url = url),
                    isSaving = false
                )
            }
            // tryEmit does not suspend; with a buffer of one, an emit that finds the buffer still
            // full is dropped.
            events.tryEmit(Unit)
            sendEffect(McpBackEvent)
        }.onFailure { cause ->
            if (cause is CancellationException) throw cause
            stateFlow.update { old -> old.copy(isSaving = false, inlineError = McpSaveError(cause.message)) }
        }
    }

    suspend fun toggleItemEnabled(index: Int, enabled: Boolean) {
        // An invalid index is ignored. The list is switched in state before the store call, so the
        // toggle shows at once.
        val item = state.value.items.getOrNull(index) ?: return
        val previousItems = state.value.items

        val newItems = previousItems.toMutableList()
        newItems[index] = McpServerItem(
            name = item.name,
            url = item.url,
            enabled = enabled,
            headers = item.headers
        )
        state.update { it.copy(items = newItems) }

        runCatching {
            // The store entry is found by name, so any stored entry with that name gets the new
            // flag.
            AgenticRepositories.ruleStore.updateList("tools.mcp.servers") { servers ->
                servers.map { if (it.name == item.name) it.copy(enabled = enabled) else it }
            }
        }.onSuccess {
            state.update { it.copy(isSaving = false) }
            events.tryEmit(Unit)
        }.onFailure { cause ->
            if (cause is CancellationException) throw cause
            // Roll back to the list shown before the toggle
            state.update { it.copy(items = previousItems) }
        }
    }

    suspend fun deleteCurrent() {
        // Deletion removes the form's row from the list, and the stored entry whose name matches
        // that row.
        val index = state.value.formState.index ?: return
        val item = state.value.items.getOrNull(index) ?: return
        state.update { it.copy(isSaving = true) }

        // The filtered list is built from the items as they were before the store call; on success
        // it replaces the items and the form is reset to blank.
        val newItems = state.value.items.filterIndexed { i, _ -> i != index }
        runCatching {
            AgenticRepositories.ruleStore.updateList("tools.mcp.servers") { servers ->
                servers.filterNot { it.name == item.name }
            }
        }.onSuccess {
            state.update { old ->
                old.copy(
                    items = newItems,
                    formState = McpFormState(),
                    isSaving = false,
                    inlineError = null
                )
            }
            events.tryEmit(Unit)
            sendEffect(McpBackEvent)
        }.onFailure { cause ->
            if (cause is CancellationException) throw cause
            // On failure, items and form are kept and only the error is shown.
            stateFlow.update { it.copy(isSaving = false, inlineError = McpDeleteError(cause.message)) }
        }
    }

    // A failed check counts as an invalid URL
    private fun isValidUrl(url: String): Boolean =
        tryOrNull("McpSettingsState.isValidUrl") {
            val uri = URI(url)
            !uri.scheme.isNullOrBlank() && !uri.host.isNullOrBlank()
        } ?: false

    companion object {
        /**
         * This flow lives in the companion, so it is shared by every instance, and one instance's
         * tryEmit reaches the collectors of all of them.
         */
        val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

        // The names the pages' reload collector (StateCollector kind 5) uses.
        val reloadSignal: MutableSharedFlow<Unit> get() = events
    }

    /**
     * Delegates to load, so it also shows the loading state and keeps the old items if the load
     * fails.
     */
    suspend fun reload() = load()
}
