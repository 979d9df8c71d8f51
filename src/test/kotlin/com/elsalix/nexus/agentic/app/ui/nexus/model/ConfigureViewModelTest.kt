package com.elsalix.nexus.agentic.app.ui.nexus.model

import androidx.lifecycle.viewModelScope
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ConfigureEffect
import unnamed.ConfigureIntent
import unnamed.SettingsCodec

@RunWith(AppTestRunner::class)
class ConfigureViewModelTest {
    private val viewModel = ConfigureViewModel()
    private val effects = mutableListOf<Any>()

    init {
        // App.onCreate seeds the defaults in the background; a save must come after that.
        waitFor { RuntimeEnvironment.getApplication().filesDir.resolve("rules.execution.json").isFile }
        // Collecting starts before any intent is sent, so FocusModel and Saved emitted later land
        // in effects.
        viewModel.viewModelScope.launch { viewModel.effect.collect { effects += it } }
        viewModel.sendIntent(ConfigureIntent.Initialize(ConfigureScene.Onboarding, "custom"))
        viewModel.sendIntent(ConfigureIntent.SetEndpointOverride(true))
        viewModel.sendIntent(ConfigureIntent.SetEndpointInput("http://127.0.0.1:18080/v1/chat/completions"))
        viewModel.sendIntent(ConfigureIntent.SetApiKeyInput("sk-test"))
    }

    @Test
    fun emptyModelIsFlaggedThenSaveWritesTheMainConfig() {
        // A model of a single space counts as missing. The save yields the model error and
        // FocusModel, while the API key, already set, gets no error.
        viewModel.sendIntent(ConfigureIntent.SetModelInput(" "))
        viewModel.sendIntent(ConfigureIntent.Save)
        waitFor { ConfigureEffect.FocusModel in effects }
        assertEquals(R.string.ui_settings_configure_error_required, viewModel.currentState.modelErrorResId)
        assertNull(viewModel.currentState.apiKeyErrorResId)

        viewModel.sendIntent(ConfigureIntent.SetModelInput("test-model"))
        // Typing a model clears its error before the second save.
        waitFor { viewModel.currentState.modelErrorResId == null }
        viewModel.sendIntent(ConfigureIntent.Save)
        waitFor { ConfigureEffect.Saved in effects }
        // The main config read back must carry every field entered above, the provider from
        // Initialize included.
        val config = runBlocking { SettingsCodec.parseLlmConfig(AgenticRepositories.readJson("agent.main.config")) }
        assertEquals("custom", config.provider)
        assertEquals("http://127.0.0.1:18080/v1/chat/completions", config.endpoint)
        assertEquals("test-model", config.model)
        assertEquals("sk-test", config.apiKey)
    }
}
