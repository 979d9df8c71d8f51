/*
 * Streams text into a host app's text-stream card by building the host's own instruction objects
 * through reflection and handing them to one adapter method. `render` keeps a single
 * `TextStreamSession` per turn and dialog, guarded by a mutex. It works out which part of the
 * cumulative text is still unsent, sends that part, and on the end chunk sends a configured final
 * text and clears the session. Class names, constructor parameter types, setter names and id parts
 * all come from `ConfigLookup` keys, while the adapter method name comes from `detectRouteKey`.
 */
package com.elsalix.nexus.agentic.mod.feat.hyper.subhooks

import com.elsalix.nexus.agentic.mod.feat.ConfigLookup
import com.elsalix.nexus.xposed.api.xevent.XEventHub
import com.elsalix.nexus.xposed.api.xevent.XEventType
import de.robv.android.xposed.XposedHelpers
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import unnamed.AppLogger
import unnamed.BaseHook
import unnamed.TextStreamSession
import unnamed.detectRouteKey
import unnamed.safeCall

class RenderTextStreamCardHook : BaseHook() {

    /**
     * Shared by every session of this instance, so instruction ids keep rising, e.g. prefix_1,
     * then prefix_2, even across turns.
     */
    private val instructionCounter = AtomicLong()

    /**
     * Every read and write of `session` happens inside this lock, including in the mark and clear
     * methods.
     */
    private val mutex = Mutex()

    private var session: TextStreamSession? = null

    /**
     * `Lazy` caches its first result even when it is null, so if no route key is found, each later
     * `render` returns at once without sending anything.
     */
    private val lazyRouteKey: Lazy<String?> = lazy { detectRouteKey() }

    suspend fun render(turnId: Long, dialogId: String, adapter: Any?, text: String, reasoningContent: Boolean, endChunk: Boolean) {
        val source = hookName
        val rk = lazyRouteKey.value ?: return
        val delta = mutex.withLock {
            val current = session
            // A different turn or dialog replaces the stored session outright, which drops the old
            // session's text and reported flags.
            val sess = if (current == null || current.turnId != turnId || current.dialogId != dialogId) {
                TextStreamSession(turnId, dialogId).also { session = it }
            } else {
                current
            }
            // Only the part of the text that was not rendered yet is sent.
            val previous = sess.lastText
            // The incoming text is cumulative: with previous "Hel" and text "Hello" the delta is
            // "lo". If the text no longer starts with the previous text, the whole text is resent.
            // Empty text yields no delta and resets `lastText` to empty.
            val newText = if (text.isEmpty()) {
                ""
            } else if (text.startsWith(previous)) {
                text.removePrefix(previous)
            } else {
                text
            }
            sess.lastText = text
            newText
        }
        // `lastText` has already been updated at this point, so a delta dropped here because the
        // adapter is missing is not resent on the next call.
        if (adapter == null) {
            XEventHub.emit(mapOf("host" to "xiaoai", "source" to source), XEventType.TEXT_STREAM_ADAPTER_MISSING)
            if (endChunk) {
                clearSession(turnId)
            }
            return
        }
        if (delta.isNotEmpty()) {
            sendRenderInstructions(adapter, rk, dialogId, delta)
            // Checked only after a non-empty delta was sent, and it returns true once per session,
            // so this event is emitted at most once per turn.
            if (markFirstChunkReported(turnId, dialogId)) {
                XEventHub.emit(
                    mapOf("host" to "xiaoai", "source" to source, "textLength" to delta.length),
                    XEventType.TEXT_STREAM_FIRST_CHUNK
                )
            }
        }
        if (!endChunk) return
        // The configured final text is sent on every end chunk, even when this call carried no new
        // text.
        sendRenderInstructions(adapter, rk, dialogId, ConfigLookup.getString("actions.render_text_stream_card.business.final_chunk_text"))
        if (markFinalizedReported(turnId, dialogId)) {
            XEventHub.emit(mapOf("host" to "xiaoai", "source" to source), XEventType.TEXT_STREAM_FINALIZED)
        }
        clearSession(turnId)
    }

    /**
     * Returns true only on the first call for the current matching session; later calls, or a
     * session that does not match, return false.
     */
    suspend fun markFinalizedReported(turnId: Long, dialogId: String): Boolean {
        mutex.withLock {
            val current = session
            if (current == null || current.turnId != turnId || current.dialogId != dialogId) return false
            if (current.finalizedReported) return false
            current.finalizedReported = true
            return true
        }
    }

    suspend fun markFirstChunkReported(turnId: Long, dialogId: String): Boolean {
        mutex.withLock {
            val current = session
            if (current == null || current.turnId != turnId || current.dialogId != dialogId) return false
            if (current.firstChunkReported) return false
            current.firstChunkReported = true
            return true
        }
    }

    /**
     * Matches by turn only, so a session for the same turn in another dialog is cleared as well.
     */
    suspend fun clearSession(turnId: Long) {
        mutex.withLock {
            if (session?.turnId == turnId) {
                session = null
            }
        }
    }

    suspend fun reset() {
        mutex.withLock {
            session = null
        }
    }

    /**
     * Builds the instruction, header and payload, puts the id and dialog id on the header,
     * attaches the header and payload, tags the instruction, then passes it to the adapter's
     * `routeKey` method. Setter and route calls go through `safeCall`, but a failure inside
     * `newInstanceOf` is thrown out of this method and out of `render`.
     */
    fun sendRenderInstructions(adapter: Any, routeKey: String, dialogId: String, text: String) {
        // Host classes resolve through the adapter's loader; this class's loader is used only when
        // the adapter reports none.
        val l = adapter.javaClass.classLoader ?: RenderTextStreamCardHook::class.java.classLoader

        val instruction = newInstanceOf(
            ConfigLookup.getString("actions.render_text_stream_card.business.instruction_class"),
            ConfigLookup.getList("actions.render_text_stream_card.business.instruction_constructor_param_types").mapNotNullTo(ArrayList()) { it.jsonPrimitive.contentOrNull },
            l
        )
        val instructionHeader = newInstanceOf(
            ConfigLookup.getString("actions.render_text_stream_card.business.instruction_header_class"),
            ConfigLookup.getList("actions.render_text_stream_card.business.instruction_header_constructor_param_types").mapNotNullTo(ArrayList()) { it.jsonPrimitive.contentOrNull },
            l,
            ConfigLookup.getString("actions.render_text_stream_card.business.instruction_namespace"),
            ConfigLookup.getString("actions.render_text_stream_card.business.instruction_name"),
        )
        val textStreamPayload = newInstanceOf(
            ConfigLookup.getString("actions.render_text_stream_card.business.text_stream_payload_class"),
            ConfigLookup.getList("actions.render_text_stream_card.business.text_stream_payload_constructor_param_types").mapNotNullTo(ArrayList()) { it.jsonPrimitive.contentOrNull },
            l,
            text
        )

        val instructionId = ConfigLookup.getString("actions.render_text_stream_card.business.instruction_id_prefix") + "_" + instructionCounter.incrementAndGet()
        val headerIdSetter = ConfigLookup.getString("actions.render_text_stream_card.business.instruction_header_id_setter")
        safeCall("call:$headerIdSetter") { XposedHelpers.callMethod(instructionHeader, headerIdSetter, instructionId) }

        val dialogIdSetter = ConfigLookup.getString("actions.render_text_stream_card.business.instruction_header_dialog_id_setter")
        safeCall("call:$dialogIdSetter") { XposedHelpers.callMethod(instructionHeader, dialogIdSetter, dialogId) }

        val headerSetter = ConfigLookup.getString("actions.render_text_stream_card.business.instruction_header_setter")
        safeCall("call:$headerSetter") { XposedHelpers.callMethod(instruction, headerSetter, instructionHeader) }

        val payloadSetter = ConfigLookup.getString("actions.render_text_stream_card.business.instruction_payload_setter")
        safeCall("call:$payloadSetter") { XposedHelpers.callMethod(instruction, payloadSetter, textStreamPayload) }

        val flagKey = ConfigLookup.getString("actions.render_text_stream_card.business.injected_flag_key")
        val tagName = "setTag:$flagKey"
        // The extra instance field tags the instruction as injected under the configured key; a
        // failure here is only logged, and the route call below still runs.
        runCatching { XposedHelpers.setAdditionalInstanceField(instruction, flagKey, true) }
            .exceptionOrNull()
            ?.let { AppLogger.warn("xTry", "$tagName failed: ${it.message}") }

        safeCall("call:$routeKey") { XposedHelpers.callMethod(adapter, routeKey, instruction) }
    }

    /**
     * Passing `false` to `Class.forName` loads classes without running their static initialisers.
     * Parameter types such as ["int", "java.lang.String"] resolve to `int.class` and
     * `String.class`, and `args` must match them in count and order for a declared constructor.
     */
    fun newInstanceOf(className: String, paramTypes: ArrayList<String>, loader: ClassLoader, vararg args: Any?): Any {
        val cls = primitiveClasses[className] ?: Class.forName(className, false, loader)
        val paramClasses = paramTypes.map { primitiveClasses[it] ?: Class.forName(it, false, loader) }.toTypedArray()
        return cls.getDeclaredConstructor(*paramClasses).newInstance(*args)
    }

    companion object {
        /**
         * `Class.forName` cannot resolve primitive names such as "int", so those names are looked
         * up here first.
         */
        val primitiveClasses: Map<String, Class<*>> = mapOf(
            "boolean" to Boolean::class.javaPrimitiveType!!,
            "byte" to Byte::class.javaPrimitiveType!!,
            "char" to Char::class.javaPrimitiveType!!,
            "short" to Short::class.javaPrimitiveType!!,
            "int" to Int::class.javaPrimitiveType!!,
            "long" to Long::class.javaPrimitiveType!!,
            "float" to Float::class.javaPrimitiveType!!,
            "double" to Double::class.javaPrimitiveType!!,
            "void" to Void.TYPE,
        )
    }
}
