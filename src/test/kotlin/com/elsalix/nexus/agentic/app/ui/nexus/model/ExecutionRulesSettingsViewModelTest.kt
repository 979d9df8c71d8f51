package com.elsalix.nexus.agentic.app.ui.nexus.model

import androidx.lifecycle.viewModelScope
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.chat.LLMController
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.RuntimeEnvironment
import stub.llm.StubLlmServer
import unnamed.DeleteCurrentAction
import unnamed.EditModeAction
import unnamed.EditNameAction
import unnamed.EditPatternsAction
import unnamed.LoadRulesAction
import unnamed.NameRequiredEvent
import unnamed.ResetDraftAction
import unnamed.RoundCompleted
import unnamed.RuleDto
import unnamed.SaveAction
import unnamed.SavedEvent
import unnamed.SelectRuleAction
import unnamed.SettingsCodec
import unnamed.ShowDetailAction
import unnamed.ValidationPassedEvent

@RunWith(AppTestRunner::class)
class ExecutionRulesSettingsViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val viewModel = ExecutionRulesSettingsViewModel()
    private val effects = mutableListOf<Any>()

    init {
        // App.onCreate seeds the defaults in the background; a save must come after that.
        waitFor { context.filesDir.resolve("rules.execution.json").isFile }
        viewModel.viewModelScope.launch { viewModel.effect.collect { effects += it } }
    }

    /**
     * Raw JSON text, so exact documents such as the explicit empty list can be compared.
     */
    private fun stored() = runBlocking { AgenticRepositories.readJson("rules.execution") }

    private fun save(): Any {
        effects.clear()
        viewModel.sendIntent(SaveAction)
        waitFor { effects.isNotEmpty() && !viewModel.currentState.isSaving }
        return effects.single()
    }

    /** A chat message that asks the stand-in LLM server to run command through the terminal tool. */
    private fun chat(server: StubLlmServer, command: String): String = runBlocking {
        AgenticRepositories.saveLlmAccess("openai", server.url("/v1/chat/completions"), "sk-rules", "stub-model")
        val events = LLMController.stream(context, """use terminal {"action":"open_and_exec","identity":"user","command":"$command"}""").toList()
        (events.last() as RoundCompleted).text
    }

    @Test
    fun requiredFieldsThenARuleBlocksIsDisabledRenamedAndDeleted() = StubLlmServer("sk-rules").use { server ->
        // Where the shell tool's unprivileged user may write.
        val dir = kotlin.io.path.createTempDirectory("rules").toFile().apply { setWritable(true, false); setExecutable(true, false) }
        val marker = dir.resolve("forbidden-marker")
        viewModel.sendIntent(ResetDraftAction)
        assertEquals(NameRequiredEvent, save())
        assertEquals(R.string.ui_settings_configure_error_required, viewModel.currentState.formState.nameError)
        viewModel.sendIntent(EditNameAction(" no forbidden "))
        // Patterns made of only a space and a newline count as missing.
        viewModel.sendIntent(EditPatternsAction(" \n"))
        // The name passed; the focus goes to the missing patterns.
        assertEquals(ValidationPassedEvent, save())
        assertNull(viewModel.currentState.formState.nameError)
        assertEquals(R.string.ui_settings_configure_error_required, viewModel.currentState.formState.patternsError)
        // Nothing is stored while a check fails.
        assertEquals("{\"rules\":[]}", stored())

        // Blank lines are dropped, and the trimmed name fills both of the first two fields of the
        // RuleDto below.
        viewModel.sendIntent(EditPatternsAction("forbid+en\n\n"))
        assertEquals(SavedEvent, save())
        val rule = RuleDto("no forbidden", "no forbidden", RuntimeExecutionRuleEnabledMode.Enabled, listOf("forbid+en"))
        assertEquals(listOf(rule), SettingsCodec.parseExecutionRules(stored()))
        waitFor { viewModel.currentState.items == listOf(rule) }
        // With the rule enabled the command is refused, and the marker file is never created.
        val refused = chat(server, "touch ${marker.path}")
        assertEquals("The tool answered: Error: command blocked by execution rule \"no forbidden\".", refused)
        assertTrue(!marker.exists())

        // Disabled, written at once, lets the command run.
        viewModel.sendIntent(SelectRuleAction(0))
        viewModel.sendIntent(EditModeAction(RuntimeExecutionRuleEnabledMode.Disabled))
        waitFor { SettingsCodec.parseExecutionRules(stored()).single().enabledMode == RuntimeExecutionRuleEnabledMode.Disabled }
        // The command runs this time; exit_code 0 and the marker file show it.
        val ran = chat(server, "touch ${marker.path} && echo done")
        assertTrue(ran, "exit_code: 0" in ran && marker.exists())

        // Renamed: the old entry goes, one entry stays.
        viewModel.sendIntent(EditNameAction("no forbidden words"))
        // The rename keeps the Disabled mode set above.
        assertEquals(SavedEvent, save())
        assertEquals(
            listOf(RuleDto("no forbidden words", "no forbidden words", RuntimeExecutionRuleEnabledMode.Disabled, listOf("forbid+en"))),
            SettingsCodec.parseExecutionRules(stored()),
        )

        // Deleting the last rule asks first, then writes the explicit empty list.
        viewModel.sendIntent(ShowDetailAction)
        waitFor { viewModel.currentState.deleteConfirmation != null }
        assertEquals("no forbidden words", viewModel.currentState.deleteConfirmation.target)
        effects.clear()
        viewModel.sendIntent(DeleteCurrentAction)
        waitFor { SavedEvent in effects }
        // Unlike the empty list at the start, the list left by deleting the last rule carries
        // _explicit.
        assertEquals("{\"rules\":[],\"_explicit\":true}", stored())
        // A fresh load reads the stored list and must find it empty.
        viewModel.sendIntent(LoadRulesAction)
        waitFor { viewModel.currentState.items.isEmpty() }
    }
}
