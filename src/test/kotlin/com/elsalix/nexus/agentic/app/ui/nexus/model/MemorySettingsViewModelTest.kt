package com.elsalix.nexus.agentic.app.ui.nexus.model

import android.os.Looper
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.llm.StubLlmServer
import unnamed.ItemDeleted
import unnamed.MemoryIntent
import unnamed.SettingsCodec

@RunWith(RobolectricTestRunner::class)
class MemorySettingsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun stored() = runBlocking { SettingsCodec.parseMemories(AgenticRepositories.readJson("agent.main.memory")) }

    @Test
    fun addEditDeleteReachTheStoreAndTheNextChatPrompt() = StubLlmServer("sk-memory").use { server ->
        // App.onCreate seeds the defaults (an empty memory list) in the background first.
        waitFor { app.filesDir.resolve("rules.execution.json").isFile }
        val viewModel = MemorySettingsViewModel()
        val effects = mutableListOf<Any>()
        viewModel.viewModelScope.launch { viewModel.effect.collect { effects += it } }
        viewModel.sendIntent(MemoryIntent.Load)
        waitFor { !viewModel.state.isLoading }

        fun save(open: MemoryIntent, text: String) {
            viewModel.sendIntent(open)
            viewModel.sendIntent(MemoryIntent.EditTextChanged(text))
            viewModel.sendIntent(MemoryIntent.SaveEditDialog)
            waitFor { viewModel.state.editDialog == null && !viewModel.state.isBusy }
        }
        save(MemoryIntent.AddItem, " use metric units ")
        waitFor { stored().size == 1 }
        save(MemoryIntent.AddItem, "answer briefly")
        waitFor { viewModel.state.items == listOf("use metric units", "answer briefly") }
        save(MemoryIntent.EditItem(0), "use SI units")
        waitFor { stored() == listOf("use SI units", "answer briefly") }
        // A blank text closes the editor and stores nothing.
        save(MemoryIntent.EditItem(1), "   ")
        save(MemoryIntent.AddItem, "")
        assertEquals(listOf("use SI units", "answer briefly"), stored())

        // A delete waits for its confirmation; a cancelled one leaves the entry.
        viewModel.sendIntent(MemoryIntent.RequestDelete(1))
        waitFor { viewModel.state.deleteDialog?.value == "answer briefly" }
        viewModel.sendIntent(MemoryIntent.CancelDelete)
        waitFor { viewModel.state.deleteDialog == null }
        viewModel.sendIntent(MemoryIntent.RequestDelete(1))
        viewModel.sendIntent(MemoryIntent.ConfirmDelete)
        waitFor { effects.isNotEmpty() && viewModel.state.items == listOf("use SI units") }
        assertEquals(ItemDeleted(listOf("use SI units", "answer briefly"), 1, 1), effects.single())
        assertNull(viewModel.state.error)
        assertEquals(listOf("use SI units"), stored())

        // The next chat request carries the memory in its system prompt.
        runBlocking {
            AgenticRepositories.saveLlmAccess("openai", server.url("/v1/chat/completions"), "sk-memory", "stub-model")
            LLMController.stream(app, "hello").toList()
        }
        val system = server.requests.last().body["messages"]!!.jsonArray[0].jsonObject["content"]!!.jsonPrimitive.content
        assertTrue(system, system.contains("## Agent Memory\n\n<memory>\n- use SI units\n</memory>"))
    }
}
