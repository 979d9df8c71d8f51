package com.elsalix.nexus.agentic.app.ui.nexus.model

import android.os.Looper
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.chat.LLMController
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.llm.StubLlmServer
import unnamed.BuiltinToolIntent

@RunWith(RobolectricTestRunner::class)
class BuiltinToolSettingsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun loaded(): BuiltinToolSettingsViewModel = BuiltinToolSettingsViewModel().also { viewModel ->
        viewModel.sendIntent(BuiltinToolIntent.Load)
        waitFor { !viewModel.state.isLoading }
    }

    @Test
    fun switchedOffToolStaysOffAndIsNotOfferedToTheModel() = StubLlmServer("sk-tools").use { server ->
        waitFor { app.filesDir.resolve("rules.execution.json").isFile }
        val viewModel = loaded()
        // Every tool App registers is listed, switched on.
        assertEquals(listOf("terminal" to true, "ssh_terminal" to true, "launch_app" to true), viewModel.state.tools.map { it.id to it.enabled })
        assertEquals(R.string.builtin_tool_page_description, viewModel.state.messageRes)

        viewModel.sendIntent(BuiltinToolIntent.SetEnabled("terminal", false))
        waitFor { viewModel.state.tools.first().let { it.id == "terminal" && !it.enabled } && !viewModel.state.loaded }
        // A tool that isn't registered is refused, and the list stays as it was.
        viewModel.sendIntent(BuiltinToolIntent.SetEnabled("no_such_tool", false))
        waitFor { viewModel.state.messageRes == R.string.builtin_tool_save_failed }
        assertEquals("Unknown builtin tool: no_such_tool", viewModel.state.errorText)

        // Another page (as after a new start) reads the switch back from the settings.
        assertEquals(listOf(false, true, true), loaded().state.tools.map { it.enabled })
        val offered = runBlocking {
            AgenticRepositories.saveLlmAccess("openai", server.url("/v1/chat/completions"), "sk-tools", "stub-model")
            LLMController.stream(app, "hello").toList()
            server.requests.last().body["tools"]!!.jsonArray.map { it.jsonObject["function"]!!.jsonObject["name"]!!.jsonPrimitive.content }
        }
        assertEquals(listOf("launch_app", "ssh_terminal", "launch_wechat"), offered)
    }
}
