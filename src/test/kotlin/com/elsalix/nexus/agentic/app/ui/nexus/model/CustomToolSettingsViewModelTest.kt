package com.elsalix.nexus.agentic.app.ui.nexus.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.nexus.content.saveCustomTool
import com.elsalix.nexus.agentic.chat.LLMController
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.RuntimeEnvironment
import stub.llm.StubLlmServer
import unnamed.ConfirmDeleteCustomTool
import unnamed.CustomToolCommandRequiredEvent
import unnamed.CustomToolNameRequiredEvent
import unnamed.CustomToolSavedEvent
import unnamed.MiscUtils
import unnamed.RequestDeleteCustomTool
import unnamed.RoundCompleted
import unnamed.SaveCustomToolIntent
import unnamed.SelectCustomTool
import unnamed.SettingChanged
import unnamed.ShellTool
import unnamed.StartEditCustomTool
import unnamed.StartNewCustomTool
import unnamed.ToggleToolEnabledIntent
import unnamed.ToolRecord
import unnamed.UpdateToolCommandIntent
import unnamed.UpdateToolDescriptionIntent
import unnamed.UpdateToolNameIntent

@RunWith(AppTestRunner::class)
class CustomToolSettingsViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val viewModel = CustomToolSettingsViewModel()
    private val effects = mutableListOf<Any>()

    init {
        // App.onCreate seeds the defaults in the background; a save must come after that.
        waitFor { context.filesDir.resolve("rules.execution.json").isFile }
        viewModel.viewModelScope.launch { viewModel.effect.collect { effects += it } }
    }

    /**
     * Reads tools.custom from the store itself, so assertions check what was written rather than
     * the view model's state.
     */
    private fun saved() = runBlocking { MiscUtils.parseTools(MiscUtils.LIST_FACTORY, AgenticRepositories.readJson("tools.custom")).filterIsInstance<ToolRecord>() }

    /**
     * Clears effects first, then waits for an effect and the end of busy; single() fails if the
     * save emitted more than one.
     */
    private fun save(): Any {
        effects.clear()
        viewModel.sendIntent(SaveCustomToolIntent)
        waitFor { effects.isNotEmpty() && !viewModel.currentState.busy }
        return effects.single()
    }

    /** Asks the stand-in to call count_lines; returns the reply and the names of the offered tools. */
    private fun chat(server: StubLlmServer): Pair<String, List<String>> = runBlocking {
        // Only the first request of the round is read for offered tools; requests is cleared so
        // the next call starts empty.
        val events = LLMController.stream(context, "please run count_lines").toList()
        val tools = server.requests.first().body["tools"]!!.jsonArray.map { it.jsonObject["function"]!!.jsonObject["name"]!!.jsonPrimitive.content }
        server.requests.clear()
        (events.last() as RoundCompleted).text to tools
    }

    @Test
    fun requiredFieldsThenASavedToolRunsFromChatIsSwitchedAndDeleted() {
        // Three lines, so wc -l prints 3 and the path, which the reply is checked for.
        val file = context.filesDir.resolve("three.txt").apply { writeText("a\nb\nc\n") }
        viewModel.sendIntent(StartNewCustomTool)
        viewModel.sendIntent(UpdateToolDescriptionIntent("Counts the lines of a file"))
        viewModel.sendIntent(UpdateToolCommandIntent("wc -l ${file.path}"))
        // With description and command set, the missing name alone yields
        // CustomToolNameRequiredEvent.
        assertEquals(CustomToolNameRequiredEvent, save())
        assertEquals(R.string.ui_settings_configure_error_required, viewModel.currentState.form.nameError)

        viewModel.sendIntent(UpdateToolNameIntent("count_lines"))
        // A blank command counts as missing, and nothing reaches tools.custom while a check fails.
        viewModel.sendIntent(UpdateToolCommandIntent(" "))
        assertEquals(CustomToolCommandRequiredEvent, save())
        assertNull(viewModel.currentState.form.nameError)
        assertEquals(R.string.ui_settings_configure_error_required, viewModel.currentState.form.commandError)
        assertTrue(saved().none { it.name == "count_lines" })

        viewModel.sendIntent(UpdateToolCommandIntent("wc -l ${file.path}"))
        assertEquals(CustomToolSavedEvent, save())
        val tool = saved().single { it.name == "count_lines" }
        // A new tool is stored enabled, with the command unchanged.
        assertEquals("wc -l ${file.path}" to true, tool.command to tool.enabled)
        waitFor { viewModel.currentState.tools.any { it.name == "count_lines" } }

        StubLlmServer("sk-chat").use { server ->
            runBlocking { AgenticRepositories.saveLlmAccess("openai", server.url("/v1/chat/completions"), "sk-chat", "stub-model") }
            val (reply, tools) = chat(server)
            assertTrue(reply, reply.startsWith("The tool answered:") && reply.contains("3 ${file.path}"))
            assertTrue(tools.toString(), "count_lines" in tools)

            // Edited: switched off, it is no longer offered; switched on again, it is.
            val index = viewModel.currentState.tools.indexOfFirst { it.name == "count_lines" }
            viewModel.sendIntent(StartEditCustomTool)
            viewModel.sendIntent(SelectCustomTool(index))
            viewModel.sendIntent(ToggleToolEnabledIntent(false))
            assertEquals(CustomToolSavedEvent, save())
            assertEquals(false, saved().single { it.name == "count_lines" }.enabled)
            assertTrue("count_lines" !in chat(server).second)
            viewModel.sendIntent(ToggleToolEnabledIntent(true))
            assertEquals(CustomToolSavedEvent, save())
            assertTrue("count_lines" in chat(server).second)

            // Deleting asks first, then removes it from tools.custom and from the next request.
            viewModel.sendIntent(RequestDeleteCustomTool)
            waitFor { viewModel.currentState.deleteDialog != null }
            assertEquals("count_lines", viewModel.currentState.deleteDialog!!.name)
            effects.clear()
            viewModel.sendIntent(ConfirmDeleteCustomTool)
            waitFor { CustomToolSavedEvent in effects }
            assertTrue(saved().none { it.name == "count_lines" })
            assertTrue("count_lines" !in chat(server).second)
        }

        // A row's switch whose save fails keeps the row as it was and shows the error.
        val store = AgenticRepositories.appContext!!.filesDir.resolve("tools.custom.json")
        // Replacing the store file with a directory makes the write fail; check stops the test if
        // the file was absent or the directory could not be made.
        check(store.delete() && store.mkdir())
        val shown = listOf(ShellTool("a", "b", "c", true))
        val rows = mutableStateOf(shown)
        val loading = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        runBlocking { saveCustomTool(loading, shown[0], SettingChanged("custom.tool.0", false), listOf(shown[0].copy(enabled = false)), rows, error, "failed: %s") }
        // On failure the rows keep the shown list, loading goes back to false, and error holds the
        // format with the failure text after "failed: ".
        assertEquals(shown to false, rows.value to loading.value)
        assertTrue(error.value, error.value!!.startsWith("failed: "))
        // Removes the directory so later writes to the store can succeed.
        store.delete()
    }
}
