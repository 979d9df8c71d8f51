package com.elsalix.nexus.agentic.mod

import com.elsalix.nexus.agentic.mod.feat.oppo.BreenoChatHook
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.agentic.runtime.client.RuntimeClient
import com.elsalix.nexus.agentic.runtime.ipc.RenderFrame
import de.robv.android.xposed.XposedBridge
import de.robv.android.xposed.callbacks.XC_LoadPackage.LoadPackageParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.elsalix.nexus.agentic.AppTestRunner
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import unnamed.AgentContextHolder
import unnamed.HookContext
import unnamed.InactiveState

/** Plain classes standing in for the host assistant's chat input, chat bean and DataCenter. */
class ChatInput {
    /**
     * The body is empty because only the hook on this call matters: the query text, then the room
     * id.
     */
    fun submit(query: String, roomId: String) {}
}

/**
 * The config sets chat_type_answer to 2, so type 2 is the host's own answer and 1 is a user
 * message.
 */
class ChatBean(private var chatType: Int = 0) {
    val fields = mutableMapOf<String, Any?>()
    val localData = mutableMapOf<String, Any?>()
    fun getChatType() = chatType
    fun setChatType(type: Int) { chatType = type }
    fun getClientLocalData(key: String) = localData[key]
    fun addClientLocalData(key: String, value: Any?) { localData[key] = value }
    fun setRoomId(id: String) { fields["room"] = id }
    fun setRecordId(id: String) { fields["record"] = id }
    fun setContent(text: String) { fields["content"] = text }
    fun setFinal(value: Boolean) { fields["final"] = value }
    fun setFirstSlice(value: Boolean) { fields["first"] = value }
}

class FloatWindow {
    fun detach() {}
}

class DataCenter {
    val shown = mutableListOf<ChatBean>()
    var updates = 0
    /** The card's text after each insert or update. */
    val contents = mutableListOf<Any?>()
    fun insert(bean: ChatBean) { shown += bean; contents += bean.fields["content"] }
    /**
     * notify is ignored; only the number of updates and the text after each one are recorded.
     */
    fun update(bean: ChatBean, notify: Boolean) { updates++; contents += bean.fields["content"] }
}

/**
 * Builds a hook target as JSON, e.g. target(FloatWindow::class.java, "detach") gives an empty
 * param_types array.
 */
private fun target(cls: Class<*>, method: String, vararg params: String) =
    """{"class_name":"${cls.name}","method_name":"$method","param_types":[${params.joinToString { "\"$it\"" }}]}"""

/** The hook config (settings key web_settings) that points the assistant hook at the host classes above. */
val hostConfig = """{"actions":{
        "float_screen_detach":{"target":${target(FloatWindow::class.java, "detach")}},
        "capture_query_target":{"target":${target(ChatInput::class.java, "submit", "java.lang.String", "java.lang.String")}},
        "capture_response_target":{"target":${target(DataCenter::class.java, "insert", ChatBean::class.java.name)},
          "business":{"self_injected_flag_key":"nexus","bean_get_chat_type_method":"getChatType","chat_type_answer":2,
            "bean_get_client_local_data_method":"getClientLocalData"}},
        "render_card":{"business":{"view_bean_class":"${ChatBean::class.java.name}",
          "data_center_insert_message_method":"insert","data_center_update_message_method":"update",
          "mock_bean_methods":{},"mock_bean_methods_replay_on_update":[],"mock_bean_local_data":{"nexus":true,"hide_feedback":true},
          "chat_type_answer":2,"hide_feedback_view_local_data_key":"hide_feedback","bean_set_chat_type_method":"setChatType",
          "bean_set_room_id_method":"setRoomId","bean_set_record_id_method":"setRecordId","bean_set_content_method":"setContent",
          "bean_set_final_method":"setFinal","bean_set_first_slice_method":"setFirstSlice",
          "bean_add_client_local_data_method":"addClientLocalData"}}}}"""

@RunWith(AppTestRunner::class)
class BreenoChatHookTest {
    @Test
    fun capturedQueryIsAnsweredInTheHostChatAndTheNativeAnswerIsBlocked() = runBlocking {
        // Written before hooking, because the methods hooked are named in this config.
        AgenticRepositories.writeJson("web_settings", hostConfig)
        val llm = object : RuntimeClient {
            override fun stream(query: String) = flow {
                // Two frames, the last one final (third argument true), so the card gets an insert
                // and at least one update.
                emit(RenderFrame("You said", true, false))
                emit(RenderFrame("You said: $query", false, true))
            }

            override fun cancel() {}
        }
        // A SupervisorJob keeps one failed child from cancelling the hook's scope.
        val hook = BreenoChatHook(HookContext(SupervisorJob() + Dispatchers.Default), llm)
        hook.hook(LoadPackageParam().apply { packageName = "test.host"; classLoader = javaClass.classLoader })

        // The host stores the user's message (its DataCenter is captured), then submits the query.
        val dataCenter = DataCenter()
        val insert = DataCenter::class.java.getMethod("insert", ChatBean::class.java)
        // A type-1 bean is not an answer, so it is shown, and the hook takes this DataCenter from
        // the call.
        XposedBridge.invoke(insert, dataCenter, ChatBean(1))
        XposedBridge.invoke(ChatInput::class.java.getMethod("submit", String::class.java, String::class.java), ChatInput(), "hi", "room1")
        // The answer is rendered on Dispatchers.Default, so this polls; 10 s bounds the wait.
        withTimeout(10_000) { while (dataCenter.updates < 2) delay(20) }

        val answer = dataCenter.shown.last()
        assertEquals("You said: hi", answer.fields["content"])
        assertEquals("room1", answer.fields["room"])
        assertEquals(true, answer.fields["final"])
        // hide_feedback is true in the mock local data but false on the finished answer.
        assertEquals(mapOf("nexus" to true, "hide_feedback" to false), answer.localData)
        // The host's own answer is not shown while the agent answers.
        XposedBridge.invoke(insert, dataCenter, ChatBean(2))
        // Still two: the user's message and the agent's card; the host's type-2 answer was
        // dropped.
        assertEquals(2, dataCenter.shown.size)

        // The float screen detaches and is not touched again: the session ends after 1.5 s and
        // the host answers on its own again.
        XposedBridge.invoke(FloatWindow::class.java.getMethod("detach"), FloatWindow())
        // Moves the main looper's clock past the 1.5 s so the session can end.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        // The state changes off this thread, so this polls until it is InactiveState.
        withTimeout(10_000) { while (AgentContextHolder.current.get()?.state != InactiveState) delay(20) }
        XposedBridge.invoke(insert, dataCenter, ChatBean(2))
        // With the session inactive the host's answer is shown again.
        assertEquals(3, dataCenter.shown.size)
    }
}
