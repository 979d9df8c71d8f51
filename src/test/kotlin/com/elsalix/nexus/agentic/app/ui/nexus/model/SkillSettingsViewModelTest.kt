package com.elsalix.nexus.agentic.app.ui.nexus.model

import androidx.lifecycle.viewModelScope
import com.elsalix.nexus.agentic.chat.LLMController
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.RuntimeEnvironment
import stub.llm.StubLlmServer
import unnamed.ConfirmDeleteAction
import unnamed.ConfirmImportAction
import unnamed.ImportAction
import unnamed.ImportCancelledEffect
import unnamed.LoadAction
import unnamed.LoadDetailAction
import unnamed.RequestDeleteAction
import unnamed.SaveAction
import unnamed.SkillDeleted
import unnamed.SkillItem
import unnamed.ToggleAction
import unnamed.UpdateContentAction
import java.io.File

/**
 * The skills page's jobs through SkillSettingsViewModel and the skill store under filesDir/skills,
 * and an enabled skill in the chat's system prompt.
 */
@RunWith(AppTestRunner::class)
class SkillSettingsViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val viewModel = SkillSettingsViewModel()
    private val effects = mutableListOf<Any>()
    // The settings store keeps the context of the first App of this process.
    private val files = runBlocking { AgenticRepositories.getContext().filesDir }
    /**
     * The folder imported below is named weather, and the skill is expected under that name in the
     * store.
     */
    private val skillFile = File(files, "skills/weather/SKILL.md")

    init {
        waitFor { files.resolve("rules.execution.json").isFile }
        // Starts each test with no skills in the store.
        File(files, "skills").deleteRecursively()
        viewModel.viewModelScope.launch { viewModel.effect.collect { effects += it } }
    }

    /**
     * Source folders live in cacheDir, outside the store. A null skill leaves the folder without
     * SKILL.md.
     */
    private fun folder(name: String, skill: String?): File = File(context.cacheDir, name).apply {
        mkdirs()
        if (skill != null) File(this, "SKILL.md").writeText(skill)
    }

    private fun importWeather(description: String) {
        // The front matter's name and description become the item's display name and description.
        viewModel.sendIntent(ImportAction(folder("weather", "---\nname: Weather\ndescription: $description\n---\nCall the forecast.")))
    }

    @Test
    fun importConflictEditToggleAndDelete() {
        importWeather("Forecasts")
        // A new import is enabled.
        waitFor { viewModel.currentState.skills == listOf(SkillItem("weather", "Weather", "Forecasts", true)) }

        // Importing it again asks first; the confirmation overwrites.
        importWeather("Forecasts, again")
        waitFor { viewModel.currentState.pendingImport?.skill == "weather" }
        // Until confirmed, the stored file keeps the first description.
        assertTrue(skillFile.readText().contains("description: Forecasts\n"))
        viewModel.sendIntent(ConfirmImportAction)
        waitFor { viewModel.currentState.skills.singleOrNull()?.description == "Forecasts, again" }

        // A folder without SKILL.md imports nothing.
        viewModel.sendIntent(ImportAction(folder("empty", null)))
        waitFor { ImportCancelledEffect in effects }
        assertEquals(1, viewModel.currentState.skills.size)

        viewModel.sendIntent(LoadDetailAction("weather", "Weather"))
        waitFor { viewModel.currentState.draft.name == "weather" }
        assertEquals(skillFile.readText(), viewModel.currentState.draft.content)
        viewModel.sendIntent(UpdateContentAction("---\nname: Weather\n---\nEdited."))
        viewModel.sendIntent(SaveAction)
        waitFor { viewModel.currentState.draft.savedContent.endsWith("Edited.") }
        // Save writes the draft to SKILL.md unchanged.
        assertEquals("---\nname: Weather\n---\nEdited.", skillFile.readText())

        // Switched off, the skill stays off for a new page.
        viewModel.sendIntent(ToggleAction("weather", false))
        waitFor { !viewModel.currentState.isSaving && !viewModel.currentState.skills.single().enabled }
        // A new view model must read the off state back from the store.
        val reopened = SkillSettingsViewModel()
        reopened.sendIntent(LoadAction)
        waitFor { !reopened.currentState.isLoading && reopened.currentState.skills.isNotEmpty() }
        assertFalse(reopened.currentState.skills.single().enabled)

        viewModel.sendIntent(RequestDeleteAction)
        waitFor { viewModel.currentState.pendingDelete?.displayName == "Weather" }
        viewModel.sendIntent(ConfirmDeleteAction)
        waitFor { SkillDeleted in effects }
        // Deleting removes the skill's whole folder, not only SKILL.md.
        assertFalse(skillFile.parentFile!!.exists())
        viewModel.sendIntent(LoadAction)
        waitFor { !viewModel.currentState.isLoading && viewModel.currentState.skills.isEmpty() }
    }

    @Test
    fun onlyAnEnabledSkillIsInTheNextChatRequest() = StubLlmServer("sk-skill").use { server ->
        runBlocking { AgenticRepositories.saveLlmAccess("openai", server.url("/v1/chat/completions"), "sk-skill", "stub-model") }
        importWeather("Forecasts")
        waitFor { viewModel.currentState.skills.isNotEmpty() }
        fun systemPrompt(): String {
            runBlocking { LLMController.stream(context, "hello").toList() }
            // The first message of the round's last request is read as the system prompt.
            return server.requests.last().body["messages"]!!.jsonArray[0].jsonObject["content"]!!.jsonPrimitive.content
        }
        val prompt = systemPrompt()
        // The dir entry holds the canonical path of the skill's folder.
        assertTrue(prompt, prompt.contains("<available_skills>\n  <skill>\n    <id>weather</id>\n    <name>Weather</name>\n    <description>Forecasts</description>\n    <dir>${skillFile.parentFile!!.canonicalPath}</dir>\n  </skill>\n</available_skills>"))

        viewModel.sendIntent(ToggleAction("weather", false))
        waitFor { !viewModel.currentState.isSaving && !viewModel.currentState.skills.single().enabled }
        // With its only skill off, the prompt carries no available_skills block at all.
        assertFalse(systemPrompt().contains("<available_skills>"))
    }
}
