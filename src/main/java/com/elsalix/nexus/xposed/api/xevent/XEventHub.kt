package com.elsalix.nexus.xposed.api.xevent

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import unnamed.EventEmitter

/** Kinds of module events; GENERIC is what [XEventHub.post] sends. */
enum class XEventType {
    ASSISTANT_QUERY_CAPTURED,
    ASSISTANT_QUERY_RESOLVED,
    TEXT_STREAM_ADAPTER_MISSING,
    TEXT_STREAM_FIRST_CHUNK,
    TEXT_STREAM_FINALIZED,
    NATIVE_CARD_BLOCKED,
    NATIVE_INSTRUCTION_BLOCKED,
    NATIVE_TTS_BLOCKED,
    HOOK_ATTACH_FAILED,
    GENERIC,
}

data class XEvent(
    val type: XEventType,
    val attributes: Map<String, Any?>,
    val timestamp: Long = System.currentTimeMillis(),
    val sessionId: String? = null,
    val inputText: String? = null,
    val packageName: String? = null,
)

/**
 * The process's event bus of the module: hooks emit, collectors of [events] read (the last 64 are
 * replayed to a new collector).
 */
object XEventHub : EventEmitter {
    /**
     * tryEmit never suspends. With no collector it keeps the last 64 events; once a slow collector
     * leaves 128 unread, new events are dropped.
     */
    private val flow = MutableSharedFlow<XEvent>(replay = 64, extraBufferCapacity = 64)
    val events: SharedFlow<XEvent> = flow

    /** The emitter hooks send through; a test or another process bridge may swap it. */
    @JvmField
    val emitter = AtomicReference<EventEmitter>(this)

    override fun emit(attributes: Map<String, Any?>, type: XEventType) {
        flow.tryEmit(XEvent(type, attributes))
    }

    fun emit(
        type: XEventType,
        timestamp: Long,
        sessionId: String,
        inputText: String,
        packageName: String,
        attributes: Map<String, Any?>,
    ) {
        // This overload follows the same buffer rules, but the timestamp is the caller's rather
        // than the time of emission.
        flow.tryEmit(XEvent(type, attributes, timestamp, sessionId, inputText, packageName))
    }

    fun post(attributes: Map<String, Any?>) = emit(attributes, XEventType.GENERIC)
}
