package com.elsalix.nexus.agentic.app.ui.nexus.model

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.chat.agentic.buildin.BuiltinToolRegistry
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DeleteCurrentAction
import unnamed.EditModeAction
import unnamed.EditNameAction
import unnamed.EditPatternsAction
import unnamed.LoadRulesAction
import unnamed.NameRequiredEvent
import unnamed.ResetDraftAction
import unnamed.RuleDto
import unnamed.SaveAction
import unnamed.SavedEvent
import unnamed.SelectRuleAction
import unnamed.SettingsCodec
import unnamed.ShowDetailAction
import unnamed.ValidationPassedEvent

@RunWith(RobolectricTestRunner::class)
class ExecutionRulesSettingsViewModelTest {
    private val viewModel = ExecutionRulesSettingsViewModel()
    private val effects = mutableListOf<Any>()

    init {
        // App.onCreate seeds the defaults in the background; a save must come after that.
        waitFor { RuntimeEnvironment.getApplication().filesDir.resolve("rules.execution.json").isFile }
        viewModel.viewModelScope.launch { viewModel.effect.collect { effects += it } }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun stored() = runBlocking { AgenticRepositories.readJson("rules.execution") }

    private fun save(): Any {
        effects.clear()
        viewModel.sendIntent(SaveAction)
        waitFor { effects.isNotEmpty() && !viewModel.state.isSaving }
        return effects.single()
    }

    private fun terminal(command: String) = runBlocking {
        BuiltinToolRegistry.find("terminal")!!.execute("""{"action":"exec","command":"$command"}""")
    }

    @Test
    fun requiredFieldsThenARuleBlocksIsDisabledRenamedAndDeleted() {
        viewModel.sendIntent(ResetDraftAction)
        assertEquals(NameRequiredEvent, save())
        assertEquals(R.string.ui_settings_configure_error_required, viewModel.state.formState.nameError)
        viewModel.sendIntent(EditNameAction(" no forbidden "))
        viewModel.sendIntent(EditPatternsAction(" \n"))
        // The name passed; the focus goes to the missing patterns.
        assertEquals(ValidationPassedEvent, save())
        assertNull(viewModel.state.formState.nameError)
        assertEquals(R.string.ui_settings_configure_error_required, viewModel.state.formState.patternsError)
        assertEquals("{\"rules\":[]}", stored())

        viewModel.sendIntent(EditPatternsAction("forbid+en\n\n"))
        assertEquals(SavedEvent, save())
        val rule = RuleDto("no forbidden", "no forbidden", RuntimeExecutionRuleEnabledMode.Enabled, listOf("forbid+en"))
        assertEquals(listOf(rule), SettingsCodec.parseExecutionRules(stored()))
        waitFor { viewModel.state.items == listOf(rule) }
        assertEquals("Error: command blocked by execution rule \"no forbidden\".", terminal("echo forbidden"))

        // Disabled, written at once, lets the command run.
        viewModel.sendIntent(SelectRuleAction(0))
        viewModel.sendIntent(EditModeAction(RuntimeExecutionRuleEnabledMode.Disabled))
        waitFor { SettingsCodec.parseExecutionRules(stored()).single().enabledMode == RuntimeExecutionRuleEnabledMode.Disabled }
        val ran = terminal("echo forbidden")
        assertTrue(ran, ran.contains("forbidden") && !ran.startsWith("Error"))
        terminal("close")

        // Renamed: the old entry goes, one entry stays.
        viewModel.sendIntent(EditNameAction("no forbidden words"))
        assertEquals(SavedEvent, save())
        assertEquals(
            listOf(RuleDto("no forbidden words", "no forbidden words", RuntimeExecutionRuleEnabledMode.Disabled, listOf("forbid+en"))),
            SettingsCodec.parseExecutionRules(stored()),
        )

        // Deleting the last rule asks first, then writes the explicit empty list.
        viewModel.sendIntent(ShowDetailAction)
        waitFor { viewModel.state.deleteConfirmation != null }
        assertEquals("no forbidden words", viewModel.state.deleteConfirmation.target)
        effects.clear()
        viewModel.sendIntent(DeleteCurrentAction)
        waitFor { SavedEvent in effects }
        assertEquals("{\"rules\":[],\"_explicit\":true}", stored())
        viewModel.sendIntent(LoadRulesAction)
        waitFor { viewModel.state.items.isEmpty() }
    }
}
