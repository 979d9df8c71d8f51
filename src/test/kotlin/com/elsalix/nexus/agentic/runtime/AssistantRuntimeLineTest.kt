package com.elsalix.nexus.agentic.runtime

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import com.elsalix.nexus.agentic.chat.LLMController
import com.elsalix.nexus.agentic.mod.ChatBean
import com.elsalix.nexus.agentic.mod.ChatInput
import com.elsalix.nexus.agentic.mod.DataCenter
import com.elsalix.nexus.agentic.mod.hostConfig
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.agentic.runtime.client.AgentRuntimeClient
import com.elsalix.nexus.agentic.runtime.service.AgentRuntimeService
import com.elsalix.nexus.store.IpcResult
import com.elsalix.nexus.store.XIpcBridge
import com.elsalix.nexus.xposed.runtime.core.runtime.ModuleEntry
import de.robv.android.xposed.XposedBridge
import de.robv.android.xposed.callbacks.XC_LoadPackage.LoadPackageParam
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stub.llm.StubLlmServer
import unnamed.AssistantTurn

/** The app's runtime service's binder as a host process sees it: no local interface, each call a transaction. */
private class RemoteBinder(private val service: IBinder) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) = service.transact(code, data, reply, flags)
}

/**
 * The hooked assistant's line to the app: the module loads in a host (played as the module tests
 * play it), binds the app's runtime service, and the captured query is answered in the host's chat.
 */
@RunWith(AppTestRunner::class)
class AssistantRuntimeLineTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The host process's context: its store calls go to the app over the binder (store/XIpcBridge). */
    private val host = object : ContextWrapper(app) {
        override fun getPackageName() = "test.host"
    }
    private val insert = DataCenter::class.java.getMethod("insert", ChatBean::class.java)
    private val submit = ChatInput::class.java.getMethod("submit", String::class.java, String::class.java)

    @Before
    fun forgetEarlierHosts() {
        // Each test is a new host process: the stand-in's hooks of an earlier test go.
        (XposedBridge::class.java.getDeclaredField("hooks").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The app's settings: the main profile at [endpoint], the hook config. */
    private fun settings(endpoint: String) = runBlocking {
        val files = AgenticRepositories.getContext().filesDir
        withTimeout(10_000) { while (!files.resolve("rules.execution.json").isFile) delay(20) }
        AgenticRepositories.saveLlmAccess("openai", endpoint, "sk-line", "stub-model")
        AgenticRepositories.writeJson("web_settings", hostConfig)
    }

    /** The host loads the module and attaches its Application; [bound] hands the app's service binder to the bind. */
    private fun startHost(bound: Boolean): DataCenter {
        val shadow = shadowOf(app)
        shadow.setBindServiceCallsOnServiceConnectedDirectly(true)
        if (bound) {
            val service = Robolectric.buildService(AgentRuntimeService::class.java).create().get()
            shadow.setComponentNameAndServiceForBindService(AgentRuntimeClient.SERVICE, RemoteBinder(service.onBind(Intent())))
        } else {
            shadow.declareComponentUnbindable(AgentRuntimeClient.SERVICE)
        }
        ModuleEntry().handleLoadPackage(LoadPackageParam().apply { packageName = "test.host"; classLoader = javaClass.classLoader })
        XposedBridge.invoke(Application::class.java.getDeclaredMethod("attach", Context::class.java), Application(), host)
        // The host stores the user's message; the hook takes its DataCenter from that call.
        return DataCenter().also { XposedBridge.invoke(insert, it, ChatBean(1)) }
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun DataCenter.answered() = shown.size == 2 && shown[1].fields["final"] == true

    @Test
    fun capturedQueryIsAnsweredByTheAppsServiceAndTheStoreServesTheHost() = StubLlmServer("sk-line").use { server ->
        settings(server.url("/v1/chat/completions"))
        val dataCenter = startHost(bound = true)
        XposedBridge.invoke(submit, ChatInput(), "hello there", "room1")
        waitUntil { dataCenter.answered() }

        val reply = "You said \"hello there\" (2 words)."
        assertEquals(reply, dataCenter.shown[1].fields["content"])
        // The card opens empty, then grows word by word to the final text.
        val card = dataCenter.contents.drop(1).map { it.toString() }
        assertEquals("", card.first())
        assertTrue(card.toString(), card.size > 4 && card.zipWithNext().all { (a, b) -> b.startsWith(a) })

        // A store read of the host process comes over the service's store binder.
        val client = AgentRuntimeClient(host)
        runBlocking {
            assertEquals(AgentRuntimeClient.ConnectionState.Connected, client.connect())
            val read = XIpcBridge.readStoreJson(host, "web_settings", client) as IpcResult.Success
            assertEquals(Json.parseToJsonElement(hostConfig), Json.parseToJsonElement(read.json))
        }
    }

    @Test
    fun aToolThatAnswersInJsonShowsAsDoneInTheCard() = StubLlmServer("sk-line").use { server ->
        settings(server.url("/v1/chat/completions"))
        val dataCenter = startHost(bound = true)
        // The seeded custom tool answers with a JSON object of its exit code and output.
        XposedBridge.invoke(submit, ChatInput(), "please run launch_wechat", "room1")
        waitUntil { dataCenter.answered() }
        assertTrue(dataCenter.contents.toString(), dataCenter.contents.any { "[launch_wechat] success" in it.toString() })
    }

    @Test
    fun aCancelCapturedMidStreamStopsTheReply() = StubLlmServer("sk-line", chunkDelayMillis = 200).use { server ->
        settings(server.url("/v1/chat/completions"))
        val dataCenter = startHost(bound = true)
        val query = "one two three four five six seven eight"
        XposedBridge.invoke(submit, ChatInput(), query, "room1")
        waitUntil { dataCenter.updates >= 2 }
        // A blank query is the user stopping the answer.
        XposedBridge.invoke(submit, ChatInput(), "", "room1")
        Thread.sleep(4_000)

        assertFalse(dataCenter.answered())
        // The turn was stopped in the app: it never completed into the conversation.
        val history = runBlocking { LLMController.getHistory() }
        assertTrue(history.toString(), history.none { it is AssistantTurn && query in it.toString() })
    }

    @Test
    fun withTheServiceUnboundTheHookReportsItsError() {
        settings("http://127.0.0.1:9/v1/chat/completions")
        val dataCenter = startHost(bound = false)
        XposedBridge.invoke(submit, ChatInput(), "hello", "room1")
        waitUntil { dataCenter.answered() }
        assertEquals("Service unavailable", dataCenter.shown[1].fields["content"])
    }
}
