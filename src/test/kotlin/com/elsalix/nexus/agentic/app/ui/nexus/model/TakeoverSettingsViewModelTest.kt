package com.elsalix.nexus.agentic.app.ui.nexus.model

import androidx.lifecycle.viewModelScope
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeTakeoverTarget
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.elsalix.nexus.agentic.AppTestRunner
import unnamed.PatternsChanged
import unnamed.SettingsCodec
import unnamed.TakeoverEffect
import unnamed.TakeoverError
import unnamed.TakeoverIntent
import unnamed.TakeoverRule
import unnamed.TakeoverSettings

/**
 * The takeover page's jobs through TakeoverSettingsViewModel; every change is read back from the
 * rules.takeover document.
 */
@RunWith(AppTestRunner::class)
class TakeoverSettingsViewModelTest {
    private val viewModel = TakeoverSettingsViewModel()
    private val effects = mutableListOf<Any>()

    /**
     * Each test starts from an empty rules document. The effect collector is launched before Load
     * so that effects sent by later intents are recorded in effects.
     */
    init {
        runBlocking { AgenticRepositories.writeJson("rules.takeover", "{\"rules\":[]}") }
        viewModel.viewModelScope.launch { viewModel.effect.collect { effects += it } }
        viewModel.sendIntent(TakeoverIntent.Load)
        waitFor { !viewModel.currentState.isLoading }
    }

    /**
     * Reads the stored document rather than the view model's state, so each check proves the
     * change reached the file.
     */
    private fun stored(): TakeoverSettings = runBlocking { SettingsCodec.parseTakeover(AgenticRepositories.readJson("rules.takeover")) }

    @Test
    fun ruleIsValidatedSavedToggledAndDeleted() {
        viewModel.sendIntent(TakeoverIntent.NewRule)
        viewModel.sendIntent(TakeoverIntent.Save)
        // Effects arrive asynchronously, so the test waits for them instead of asserting right
        // after Save.
        waitFor { TakeoverEffect.NameRequired in effects }
        assertEquals(true, viewModel.currentState.draft.nameError)

        viewModel.sendIntent(TakeoverIntent.NameChanged(" Weather "))
        // A pattern text of only whitespace and newlines counts as no patterns. Neither failed
        // save stores anything.
        viewModel.sendIntent(PatternsChanged(" \n"))
        viewModel.sendIntent(TakeoverIntent.Save)
        waitFor { TakeoverEffect.PatternsRequired in effects }
        assertEquals(true, viewModel.currentState.draft.patternsError)
        assertEquals(emptyList<TakeoverRule>(), stored().rules)

        viewModel.sendIntent(TakeoverIntent.TargetChanged(TakeoverTarget.NativeAssistant))
        // Patterns are split by line, trimmed, and blank lines are dropped: "weather *\n\n
        // forecast  " is stored as ["weather *", "forecast"]. The name " Weather " is stored as
        // "Weather".
        viewModel.sendIntent(PatternsChanged("weather *\n\n  forecast  "))
        viewModel.sendIntent(TakeoverIntent.Save)
        waitFor { TakeoverEffect.Saved in effects }
        val rule = stored().rules.single()
        // The id is taken from the stored rule because it is made on save.
        assertEquals(TakeoverRule(rule.id, "Weather", RuntimeTakeoverTarget.NATIVE_ASSISTANT, true, listOf("weather *", "forecast")), rule)
        waitFor { viewModel.currentState.items.singleOrNull()?.name == "Weather" && !viewModel.currentState.isSaving }

        // Index 0 is the position of the only item.
        viewModel.sendIntent(TakeoverIntent.ToggleItem(0, false))
        waitFor { !stored().rules.single().enabled }
        viewModel.sendIntent(TakeoverIntent.ToggleItem(0, true))
        waitFor { stored().rules.single().enabled }

        viewModel.sendIntent(TakeoverIntent.SetDefaultTarget(TakeoverTarget.Nexus))
        waitFor { stored().defaultTarget == RuntimeTakeoverTarget.NEXUS }

        // An edit keeps the rule's id and place.
        viewModel.sendIntent(TakeoverIntent.SelectRule(rule.id))
        viewModel.sendIntent(TakeoverIntent.NameChanged("Weather report"))
        viewModel.sendIntent(TakeoverIntent.Save)
        waitFor { stored().rules.single().name == "Weather report" }
        assertEquals(rule.id, stored().rules.single().id)

        viewModel.sendIntent(TakeoverIntent.RequestDelete)
        waitFor { viewModel.currentState.pendingDelete?.name == "Weather report" }
        viewModel.sendIntent(TakeoverIntent.ConfirmDelete)
        waitFor { stored().rules.isEmpty() }
        assertTrue(viewModel.currentState.pendingDelete == null)
        // Deleting the last rule leaves the stored default target as it was.
        assertEquals(RuntimeTakeoverTarget.NEXUS, stored().defaultTarget)
    }

    @Test
    fun aToggleOrDefaultTargetWhoseSaveFailsIsRolledBack() {
        runBlocking {
            AgenticRepositories.writeJson("rules.takeover", SettingsCodec.encodeTakeover(TakeoverSettings(
                listOf(TakeoverRule("r1", "Weather", RuntimeTakeoverTarget.NEXUS, true, listOf("weather"))), RuntimeTakeoverTarget.NEXUS)))
        }
        viewModel.sendIntent(TakeoverIntent.Load)
        waitFor { viewModel.currentState.items.size == 1 && !viewModel.currentState.isLoading }
        // A folder where the document's file should be makes every write fail.
        val file = runBlocking { AgenticRepositories.getContext() }.filesDir.resolve("rules.takeover.json")
        // Any existing file is removed first, so that mkdirs can put a folder in its place.
        file.delete()
        file.mkdirs()

        viewModel.sendIntent(TakeoverIntent.ToggleItem(0, false))
        waitFor { viewModel.currentState.error is TakeoverError.Toggle }
        // The failed toggle leaves the item enabled.
        assertTrue(viewModel.currentState.items.single().enabled)
        viewModel.sendIntent(TakeoverIntent.SetDefaultTarget(TakeoverTarget.NativeAssistant))
        waitFor { viewModel.currentState.error is TakeoverError.Save }
        assertEquals(TakeoverTarget.Nexus, viewModel.currentState.defaultTarget)
        // Removes the empty folder so that later writes to the document can succeed again.
        file.delete()
    }
}
