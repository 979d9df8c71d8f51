package com.elsalix.nexus.xposed

import android.app.Application
import android.content.Context
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.xposed.api.xevent.XEventHub
import com.elsalix.nexus.xposed.api.xevent.XEventType
import com.elsalix.nexus.xposed.runtime.core.runtime.HookRunner
import com.elsalix.nexus.xposed.runtime.core.runtime.ModuleEntry
import de.robv.android.xposed.XposedBridge
import de.robv.android.xposed.XposedHelpers
import de.robv.android.xposed.callbacks.XC_LoadPackage.LoadPackageParam
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ActiveState
import unnamed.AgentContext
import unnamed.AgentContextHolder
import unnamed.InactiveState
import unnamed.PackageHook

/** Plain classes standing in for the host assistant's answer sink, chat bean and TTS player. */
class Bean(private val chatType: Int, private val localData: Map<String, Any> = emptyMap()) {
    fun getChatType(): Int = chatType
    fun getClientLocalData(key: String): Any? = localData[key]
}

class AnswerSink {
    val shown = mutableListOf<Bean>()
    fun onAnswer(bean: Bean) {
        shown += bean
    }
}

class Instr(private val fullName: String) {
    fun getFullName() = fullName
}

class Executor {
    val ran = mutableListOf<String>()
    fun execute(instr: Instr) {
        ran += instr.getFullName()
    }
}

class Speaker {
    fun play(text: String): Boolean = false
}

@RunWith(AppTestRunner::class)
class ModuleHookTest {
    /**
     * Same as the BreenoChatHookTest helper, but for one parameter type.
     */
    private fun target(cls: Class<*>, method: String, param: Class<*>) =
        """{"class_name":"${cls.name}","method_name":"$method","param_types":["${param.name}"]}"""

    @Test
    fun entryHooksConfiguredMethodsAndBlocksNativeAnswersWhileActive() {
        val config = """{"actions":{
            "capture_response_target":{"target":${target(AnswerSink::class.java, "onAnswer", Bean::class.java)},
              "business":{"self_injected_flag_key":"nexus_injected","bean_get_chat_type_method":"getChatType",
                "chat_type_answer":2,"bean_get_client_local_data_method":"getClientLocalData"}},
            "block_native_instruction_whitelist":{"target":${target(Executor::class.java, "execute", Instr::class.java)},
              "business":{"instruction_full_name_getter":"getFullName","allowed_instruction_full_names":["System.Ok"," "]}},
            "render_text_stream_card":{"business":{"injected_flag_key":"nexus_injected"}},
            "block_native_tts_playback":{"target":${target(Speaker::class.java, "play", String::class.java)}}}}"""
        runBlocking { AgenticRepositories.writeJson("web_settings", config) }

        // The framework loads the package, then the host attaches its Application.
        val lpp = LoadPackageParam().apply { packageName = "test.host"; classLoader = javaClass.classLoader }
        // No runtime service here: the bind is answered (Unavailable) and the hooks read the config locally.
        shadowOf(RuntimeEnvironment.getApplication()).setBindServiceCallsOnServiceConnectedDirectly(true)
        ModuleEntry().handleLoadPackage(lpp)
        XposedBridge.invoke(Application::class.java.getDeclaredMethod("attach", Context::class.java), Application(), RuntimeEnvironment.getApplication())

        val onAnswer = AnswerSink::class.java.getMethod("onAnswer", Bean::class.java)
        val play = Speaker::class.java.getMethod("play", String::class.java)
        val sink = AnswerSink()
        // Sets the active state directly, so no agent session is needed.
        AgentContextHolder.current.set(AgentContext(ActiveState))
        // While active, a type-2 answer is dropped unless it carries the injected flag; type 1
        // always passes.
        XposedBridge.invoke(onAnswer, sink, Bean(2))
        XposedBridge.invoke(onAnswer, sink, Bean(1))
        XposedBridge.invoke(onAnswer, sink, Bean(2, mapOf("nexus_injected" to true)))
        assertEquals(listOf(1, 2), sink.shown.map { it.getChatType() })
        // Speaker.play itself returns false, so true means the hook set the result and skipped
        // playback.
        assertEquals(true, XposedBridge.invoke(play, Speaker(), "hi"))
        // Native instructions run only when whitelisted or injected by the module.
        val executor = Executor()
        val execute = Executor::class.java.getMethod("execute", Instr::class.java)
        val injected = Instr("Nexus.Text").also { XposedHelpers.setAdditionalInstanceField(it, "nexus_injected", true) }
        // Nlp.Speak is not whitelisted and " " is blank, so only System.Ok and the injected
        // instruction run.
        listOf(Instr("Nlp.Speak"), Instr("System.Ok"), Instr(" "), injected).forEach { XposedBridge.invoke(execute, executor, it) }
        assertEquals(listOf("System.Ok", "Nexus.Text"), executor.ran)
        runBlocking {
            // Events can be emitted before first() subscribes; they are found through the hub's
            // replay.
            withTimeout(5_000) { XEventHub.events.first { it.type == XEventType.NATIVE_CARD_BLOCKED } }
            withTimeout(5_000) { XEventHub.events.first { it.type == XEventType.NATIVE_TTS_BLOCKED } }
        }

        AgentContextHolder.current.set(AgentContext(InactiveState))
        // Once inactive, the type-2 answer is shown and play returns its own false.
        XposedBridge.invoke(onAnswer, sink, Bean(2))
        assertEquals(3, sink.shown.size)
        assertEquals(false, XposedBridge.invoke(play, Speaker(), "hi"))
    }

    @Test
    fun aFailingHookIsReportedAndTheOthersStillInstall() = runBlocking {
        var installed = false
        // The first hook throws. The failure is reported, and the runner still attaches the next
        // one.
        HookRunner(this, listOf(PackageHook { error("no such host class") }, PackageHook { installed = true }))
            .attach(LoadPackageParam().apply { packageName = "test.host" })
        val report = withTimeout(5_000) { XEventHub.events.first { it.type == XEventType.HOOK_ATTACH_FAILED } }
        assertEquals("no such host class", report.attributes["message"])
        assertTrue(installed)
    }
}
