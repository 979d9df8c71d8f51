package com.elsalix.nexus.agentic.mod

import com.elsalix.nexus.agentic.mod.feat.hyper.subhooks.RenderTextStreamCardHook
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.xposed.api.xevent.XEventHub
import com.elsalix.nexus.xposed.api.xevent.XEventType
import de.robv.android.xposed.XposedHelpers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.elsalix.nexus.agentic.AppTestRunner

/** Plain classes standing in for the host's instruction, header, text-stream payload and adapter. */
class Header(val namespace: String, val name: String) {
    /**
     * Mutable id and dialogId give the setId and setDialogId setters the config names.
     */
    var id = ""
    var dialogId = ""
}

class Payload(val text: String)

/**
 * The no-argument constructor matches the empty instruction_constructor_param_types.
 */
class Instruction {
    var header: Header? = null
    var payload: Payload? = null
}

class Adapter {
    val routed = mutableListOf<Instruction>()
    fun route(instruction: Instruction) {
        routed += instruction
    }
}

@RunWith(AppTestRunner::class)
class TextStreamCardTest {
    @Test
    fun streamedTextIsRoutedAsDeltasThenTheFinalChunk() = runBlocking {
        val s = "java.lang.String"
        AgenticRepositories.writeJson("web_settings", """{"actions":{"render_text_stream_card":{"business":{
            "route_method":"route","instruction_class":"${Instruction::class.java.name}","instruction_constructor_param_types":[],
            "instruction_header_class":"${Header::class.java.name}","instruction_header_constructor_param_types":["$s","$s"],
            "instruction_namespace":"Template","instruction_name":"StreamText",
            "text_stream_payload_class":"${Payload::class.java.name}","text_stream_payload_constructor_param_types":["$s"],
            "instruction_id_prefix":"nexus","instruction_header_id_setter":"setId","instruction_header_dialog_id_setter":"setDialogId",
            "instruction_header_setter":"setHeader","instruction_payload_setter":"setPayload","injected_flag_key":"nexus_injected",
            "final_chunk_text":"[END]"}}}}""")
        val hook = RenderTextStreamCardHook()
        val adapter = Adapter()
        // The first call routes the whole text "Hel" and counts as the first chunk.
        hook.render(7, "d1", adapter, "Hel", false, false)
        // The text is cumulative: only the new part "lo" is routed, then the final call adds
        // "[END]".
        hook.render(7, "d1", adapter, "Hello", false, true)
        // With no adapter nothing is routed; the call only reports TEXT_STREAM_ADAPTER_MISSING.
        hook.render(8, "d1", null, "lost", false, true)

        assertEquals(listOf("Hel", "lo", "[END]"), adapter.routed.map { it.payload!!.text })
        // Ids are the prefix plus a counter that runs across calls: nexus_1, nexus_2, nexus_3.
        assertEquals(listOf("nexus_1", "nexus_2", "nexus_3"), adapter.routed.map { it.header!!.id })
        assertEquals("d1", adapter.routed.last().header!!.dialogId)
        // The injected flag is set as an Xposed additional field, not a field of Instruction.
        assertEquals(true, XposedHelpers.getAdditionalInstanceField(adapter.routed.first(), "nexus_injected"))
        // Counts events already emitted, from the hub's replay cache.
        val types = XEventHub.events.replayCache.map { it.type }
        assertEquals(1, types.count { it == XEventType.TEXT_STREAM_FIRST_CHUNK })
        assertEquals(1, types.count { it == XEventType.TEXT_STREAM_FINALIZED })
        assertEquals(1, types.count { it == XEventType.TEXT_STREAM_ADAPTER_MISSING })
    }
}
