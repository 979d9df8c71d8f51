package com.elsalix.nexus.agentic.app

import org.robolectric.RuntimeEnvironment
import com.elsalix.nexus.agentic.app.conversation.ConversationRepo
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.agentic.runtime.settings.RuntimeSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.elsalix.nexus.agentic.AppTestRunner
import unnamed.SettingsCodec

@RunWith(AppTestRunner::class)
class AppStartTest {

    @Test
    fun startSeedsSettingsAndOpensConversations() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as App
        assertTrue(RuntimeSettings.ready.isCompleted)
        assertSame(RuntimeSettings.source, RuntimeSettings.awaitSettingsGateway())

        // restore() runs in the background from App.onCreate; wait for its last write. The
        // repositories keep the first App's context of this JVM, so that is where it lands.
        val files = AgenticRepositories.getContext().filesDir
        withTimeout(10_000) {
            while (!files.resolve("rules.execution.json").isFile) delay(20)
        }
        val config = SettingsCodec.parseLlmConfig(AgenticRepositories.readJson("agent.main.config"))
        assertTrue(config.prompt.contains("You are Nexus"))
        assertTrue(AgenticRepositories.readJson("agents.registry").contains("\"id\":\"main\""))
        assertTrue(AgenticRepositories.readJson("tools.custom").contains("launch_wechat"))
        assertFalse(AgenticRepositories.hasImportedSoul())
        assertEquals("{\"rules\":[]}", AgenticRepositories.readJson("rules.execution"))

        assertEquals(emptyList<Any>(), ConversationRepo.listConversations())
        val id = ConversationRepo.createConversation(1000L, "  hello world  ")
        val listed = ConversationRepo.listConversations()
        assertEquals(listOf(id), listed.map { it.id })
        assertEquals("hello world", listed.single().title)
    }
}
