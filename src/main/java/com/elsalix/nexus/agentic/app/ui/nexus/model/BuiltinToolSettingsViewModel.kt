/*
 * Drives the built-in tool settings screen as an MVI view model, routing intents either to a full
 * load of the tool list or to a toggle of one tool's enabled flag. Toggles are optimistic: the
 * list is changed in state first, the store is then asked to persist it, and state is afterwards
 * refreshed from the store or rolled back to the prior list.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.model

import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.chat.agentic.buildin.BuiltinToolStore
import com.elsalix.nexus.base.BaseMviViewModel
import kotlinx.coroutines.CancellationException
import com.elsalix.nexus.agentic.chat.agentic.buildin.BuiltinToolSetting as BuiltinTool
import unnamed.BuiltinToolIntent
import unnamed.BuiltinToolState
import unnamed.toMessageRes

class BuiltinToolSettingsViewModel : BaseMviViewModel<BuiltinToolIntent, BuiltinToolState, Any>() {
    private val builtinTools = BuiltinToolStore()

    /**
     * Starts as loading with no tools, so the loading message shows until the first Load intent
     * finishes.
     */
    override fun initialState(): BuiltinToolState = BuiltinToolState(
        tools = emptyList(),
        isLoading = true,
        loaded = false,
        messageRes = R.string.builtin_tool_loading,
        errorText = null,
    )

    override suspend fun handleIntent(intent: BuiltinToolIntent) {
        when (intent) {
            BuiltinToolIntent.Load -> load()
            is BuiltinToolIntent.SetEnabled -> setEnabled(intent.id, intent.enabled)
        }
    }

    /**
     * On failure the previous tools stay in state and the error text falls back to the exception's
     * class name when it has no message.
     */
    suspend fun load() {
        setState {
            copy(
                isLoading = true,
                messageRes = R.string.builtin_tool_loading,
                errorText = null,
            )
        }
        // runCatching also catches CancellationException, so each onFailure rethrows it to keep
        // coroutine cancellation working instead of showing it as an error.
        runCatching {
            builtinTools.fetchTools()
        }.onSuccess { tools ->
            setState {
                copy(
                    tools = tools,
                    isLoading = false,
                    messageRes = tools.toMessageRes(),
                    errorText = null,
                )
            }
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            setState {
                copy(
                    isLoading = false,
                    messageRes = R.string.builtin_tool_load_failed,
                    errorText = throwable.message ?: throwable.javaClass.simpleName,
                )
            }
        }
    }

    /**
     * Runs only after a successful save; if the refetch fails, the saved list passed in is kept
     * and no error is shown, since the write itself went through.
     */
    suspend fun refreshAfterSave(fallbackTools: List<BuiltinTool>) {
        runCatching {
            builtinTools.fetchTools()
        }.onSuccess { tools ->
            setState {
                copy(
                    tools = tools,
                    loaded = false,
                    messageRes = tools.toMessageRes(),
                    errorText = null,
                )
            }
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            setState {
                copy(
                    tools = fallbackTools,
                    loaded = false,
                    messageRes = fallbackTools.toMessageRes(),
                    errorText = null,
                )
            }
        }
    }

    suspend fun setEnabled(id: String, enabled: Boolean) {
        // Snapshot taken before the edit so both failure paths can restore it.
        val previousTools = currentState.tools
        // An id that matches no tool leaves the list unchanged, yet the store is still asked to
        // save it.
        val updatedTools = previousTools.map { tool ->
            if (tool.id == id) tool.copy(enabled = enabled) else tool
        }
        // loaded is true only while the save is pending; every later branch resets it to false.
        setState {
            copy(
                tools = updatedTools,
                loaded = true,
                messageRes = if (updatedTools.isEmpty()) R.string.builtin_tool_empty else R.string.builtin_tool_page_description,
                errorText = null,
            )
        }
        runCatching {
            builtinTools.setToolEnabled(id, enabled)
        }.onSuccess { result ->
            if (result.success) {
                refreshAfterSave(updatedTools)
            } else {
                setState {
                    copy(
                        tools = previousTools,
                        loaded = false,
                        messageRes = R.string.builtin_tool_save_failed,
                        errorText = result.error,
                    )
                }
            }
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            setState {
                copy(
                    tools = previousTools,
                    loaded = false,
                    messageRes = R.string.builtin_tool_save_failed,
                    errorText = throwable.message ?: throwable.javaClass.simpleName,
                )
            }
        }
    }
}
