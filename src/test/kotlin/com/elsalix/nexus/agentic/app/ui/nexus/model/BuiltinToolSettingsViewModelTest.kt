package com.elsalix.nexus.agentic.app.ui.nexus.model

import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.BuiltinToolIntent

@RunWith(AppTestRunner::class)
class BuiltinToolSettingsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun loaded(): BuiltinToolSettingsViewModel = BuiltinToolSettingsViewModel().also { viewModel ->
        viewModel.sendIntent(BuiltinToolIntent.Load)
        waitFor { !viewModel.currentState.isLoading }
    }

    @Test
    fun anUnknownToolIsRefusedAndTheListStaysAsItWas() {
        // The seeded defaults must exist before the load, so that the stored document compared at
        // the end is the seeded one.
        waitFor { app.filesDir.resolve("rules.execution.json").isFile }
        val viewModel = loaded()
        val tools = viewModel.currentState.tools
        // An unknown name must fail before anything is written: the list stays equal, and the
        // store keeps its empty disabled list.
        viewModel.sendIntent(BuiltinToolIntent.SetEnabled("no_such_tool", false))
        waitFor { viewModel.currentState.messageRes == R.string.builtin_tool_save_failed }
        assertEquals("Unknown builtin tool: no_such_tool", viewModel.currentState.errorText)
        assertEquals(tools, viewModel.currentState.tools)
        assertEquals("{\"disabled\":[]}", runBlocking { AgenticRepositories.readJson("tools.builtin") })
    }
}
