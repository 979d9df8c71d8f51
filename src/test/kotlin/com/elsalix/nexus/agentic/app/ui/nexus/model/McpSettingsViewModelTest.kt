package com.elsalix.nexus.agentic.app.ui.nexus.model

import androidx.lifecycle.viewModelScope
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.elsalix.nexus.agentic.AppTestRunner
import unnamed.ItemEnabledChanged
import unnamed.McpBackEvent
import unnamed.McpDeleteError
import unnamed.McpEditHeadersEvent
import unnamed.McpEditNameEvent
import unnamed.McpEditUrlEvent
import unnamed.McpLoadError
import unnamed.McpSaveError
import unnamed.McpServerEntry
import unnamed.McpServers
import unnamed.McpSettingsIntent

@RunWith(AppTestRunner::class)
class McpSettingsViewModelTest {
    // The settings store keeps the context of the first App of this process.
    private val files = runBlocking { AgenticRepositories.getContext().filesDir }
    private val serversFile get() = files.resolve("tools.mcp.servers.json")

    init {
        // App.onCreate seeds the defaults in the background; the servers are written after that.
        waitFor { files.resolve("rules.execution.json").isFile }
        // Removes servers left by an earlier test, whether file or directory, so each test starts
        // with none.
        serversFile.deleteRecursively()
    }

    private fun stored(): List<McpServerEntry> = runBlocking { McpServers.parse(AgenticRepositories.readJson("tools.mcp.servers")) }

    /**
     * Each call gives a separate, already loaded view model with its own effect list. Several can
     * be open at once, as list and detail pages are.
     */
    private fun open(): Pair<McpSettingsViewModel, MutableList<Any>> {
        val viewModel = McpSettingsViewModel()
        val effects = mutableListOf<Any>()
        viewModel.viewModelScope.launch { viewModel.effect.collect { effects += it } }
        viewModel.sendIntent(McpSettingsIntent.Load)
        waitFor { !viewModel.currentState.isLoading }
        return viewModel to effects
    }

    /**
     * Intents are handled asynchronously, so this waits until all three fields show in the form
     * state.
     */
    private fun McpSettingsViewModel.fill(name: String, url: String, headers: String = "") {
        sendIntent(McpSettingsIntent.NameChanged(name))
        sendIntent(McpSettingsIntent.UrlChanged(url))
        sendIntent(McpSettingsIntent.HeadersChanged(headers))
        waitFor { currentState.formState.headers == headers && currentState.formState.name == name && currentState.formState.url == url }
    }

    /**
     * Waits for the first effect, then requires that the expected effect is the only one.
     */
    private fun McpSettingsViewModel.saveExpecting(effects: MutableList<Any>, effect: Any) {
        effects.clear()
        sendIntent(McpSettingsIntent.Save)
        waitFor { effects.isNotEmpty() }
        assertEquals(listOf(effect), effects)
    }

    @Test
    fun checksStopTheSaveOneEffectAtATimeInOrder() {
        val (viewModel, effects) = open()
        viewModel.sendIntent(McpSettingsIntent.NewServer)
        viewModel.fill("first", "http://127.0.0.1:1/mcp")
        // A valid server is saved and the form closes with McpBackEvent.
        viewModel.saveExpecting(effects, McpBackEvent)

        viewModel.sendIntent(McpSettingsIntent.NewServer)
        // Name and URL both missing: the name's effect alone, both fields marked.
        viewModel.fill(" ", "")
        viewModel.saveExpecting(effects, McpEditNameEvent)
        assertEquals(R.string.mcp_error_name_required, viewModel.currentState.formState.nameError)
        assertEquals(R.string.mcp_error_url_required, viewModel.currentState.formState.urlError)
        viewModel.fill("first", "http://127.0.0.1:1/mcp")
        // Same name as the stored server: refused as a duplicate, and the effect still points at
        // the name.
        viewModel.saveExpecting(effects, McpEditNameEvent)
        assertEquals(R.string.mcp_error_name_duplicate, viewModel.currentState.formState.nameError)
        // A URL without a scheme is invalid. The name error clears once the name passes.
        viewModel.fill("second", "127.0.0.1/mcp")
        viewModel.saveExpecting(effects, McpEditUrlEvent)
        assertEquals(R.string.mcp_error_url_invalid, viewModel.currentState.formState.urlError)
        assertNull(viewModel.currentState.formState.nameError)
        // A header line needs a colon, as in "X-Token: t1".
        viewModel.fill("second", "http://127.0.0.1:1/mcp", "no colon here")
        viewModel.saveExpecting(effects, McpEditHeadersEvent)
        assertEquals(R.string.mcp_error_headers_invalid, viewModel.currentState.formState.headersError)

        // Only the first save reached the store.
        assertEquals(listOf("first"), stored().map { it.name })
    }

    @Test
    fun aServerSavedByNameComesBackAndIsEditedToggledAndDeleted() {
        val (list, _) = open()
        val (detail, effects) = open()
        detail.sendIntent(McpSettingsIntent.NewServer)
        // Any unique non-blank name: spaces and brackets are kept through the store.
        detail.fill(" My tools (stub) ", "http://127.0.0.1:1/mcp", "X-Token: t1")
        detail.saveExpecting(effects, McpBackEvent)
        // The name is trimmed, the header line is split at the colon into a trimmed map entry, and
        // a new server is stored enabled.
        assertEquals(listOf(McpServerEntry("My tools (stub)", "http://127.0.0.1:1/mcp", true, mapOf("X-Token" to "t1"))), stored())
        // The list page's own instance reloads on the change signal.
        waitFor { list.currentState.items == stored() }

        val (editor, editorEffects) = open()
        // Index 0 is the only stored server.
        editor.sendIntent(McpSettingsIntent.EditServer(0))
        waitFor { editor.currentState.formState.index == 0 }
        assertEquals("X-Token: t1", editor.currentState.formState.headers)
        editor.fill("Renamed", "http://127.0.0.1:2/mcp", "X-Token: t1")
        editor.saveExpecting(editorEffects, McpBackEvent)
        assertEquals(listOf(McpServerEntry("Renamed", "http://127.0.0.1:2/mcp", true, mapOf("X-Token" to "t1"))), stored())

        waitFor { list.currentState.items == stored() }
        // A toggle on the list page writes at once, and the change reaches the editor page's list
        // too.
        list.sendIntent(ItemEnabledChanged(0, false))
        waitFor { stored().single().enabled == false }
        waitFor { editor.currentState.items.single().enabled == false }

        editor.sendIntent(McpSettingsIntent.DeleteRequested)
        waitFor { editor.currentState.deleteConfirmation != null }
        assertEquals("Renamed", editor.currentState.deleteConfirmation!!.name)
        editorEffects.clear()
        editor.sendIntent(McpSettingsIntent.DeleteConfirmed)
        waitFor { editorEffects.isNotEmpty() }
        // Deleting ends with McpBackEvent alone.
        assertEquals(listOf<Any>(McpBackEvent), editorEffects)
        assertEquals(emptyList<McpServerEntry>(), stored())
        waitFor { list.currentState.items.isEmpty() }
    }

    @Test
    fun storeFailuresShowTheirMessagesAndAFailedToggleRollsBack() {
        val (viewModel, effects) = open()
        viewModel.sendIntent(McpSettingsIntent.NewServer)
        viewModel.fill("one", "http://127.0.0.1:1/mcp")
        viewModel.saveExpecting(effects, McpBackEvent)
        viewModel.sendIntent(McpSettingsIntent.NewServer)
        waitFor { viewModel.currentState.items.size == 1 && viewModel.currentState.formState.index == null }
        // A directory where the servers document should be: every read and write of it fails.
        serversFile.delete()
        serversFile.resolve("blocker").apply { parentFile!!.mkdirs(); writeText("x") }
        try {
            viewModel.sendIntent(ItemEnabledChanged(0, false))
            // Intents run one after another: once the edit form is open, the toggle has ended.
            viewModel.sendIntent(McpSettingsIntent.EditServer(0))
            waitFor { viewModel.currentState.formState.index == 0 }
            // The failed toggle leaves both the row and the form enabled.
            assertTrue(viewModel.currentState.items.single().enabled)
            assertTrue(viewModel.currentState.formState.enabled)

            viewModel.fill("one", "http://127.0.0.1:3/mcp")
            viewModel.sendIntent(McpSettingsIntent.Save)
            waitFor { viewModel.currentState.inlineError != null }
            // A failed save sets inlineError to McpSaveError, and error carries a non-empty
            // message.
            assertTrue(viewModel.currentState.inlineError is McpSaveError)
            assertTrue(viewModel.currentState.error!!.message!!.isNotEmpty())

            viewModel.sendIntent(McpSettingsIntent.DeleteRequested)
            viewModel.sendIntent(McpSettingsIntent.DeleteConfirmed)
            waitFor { viewModel.currentState.inlineError is McpDeleteError }
            // A failed delete keeps the one server in the list.
            assertEquals(1, viewModel.currentState.items.size)

            viewModel.sendIntent(McpSettingsIntent.Load)
            waitFor { viewModel.currentState.inlineError is McpLoadError }
            // A failed load still ends loading.
            assertTrue(!viewModel.currentState.isLoading)
        } finally {
            // Removes the blocking directory even when an assertion fails, so later tests can use
            // the store.
            serversFile.deleteRecursively()
        }
    }
}
