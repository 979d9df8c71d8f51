package com.elsalix.nexus.agentic.runtime.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import com.elsalix.nexus.agentic.chat.ChunkEmitter
import com.elsalix.nexus.agentic.chat.DrawContextState
import com.elsalix.nexus.agentic.chat.LLMController
import com.elsalix.nexus.agentic.chat.StreamEventMapper
import com.elsalix.nexus.agentic.chat.StreamStart
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.agentic.runtime.ipc.RenderFrame
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.AgentRuntimeIpc
import unnamed.IAgentStore
import unnamed.IRenderFrameCallback
import unnamed.IResultCallbackService
import unnamed.RenderFrameCallbackProxy
import unnamed.SessionError

/** The service the hooked assistants bind (AgentRuntimeClient); its binder is [RuntimeServiceStub]. */
class AgentRuntimeService : Service() {
    /**
     * lazy makes one stub per service, shared by every bind and built once applicationContext
     * exists.
     */
    private val stub by lazy { RuntimeServiceStub(applicationContext) }

    override fun onBind(intent: Intent?): IBinder = stub
}

/**
 * IAgentRuntimeService: a query runs through LLMController with the saved profile, and its reply
 * goes back to the caller's callback as render frames (first, growing text, final).
 */
class RuntimeServiceStub(private val context: Context) : Binder(), IResultCallbackService {
    /**
     * With SupervisorJob, one failed turn doesn't cancel the scope, so later turns can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Every caller of getStoreBinder gets this same store binder.
     */
    private val store = StoreServiceStub()

    @Volatile
    private var running: Job? = null

    init {
        attachInterface(this, AgentRuntimeIpc.RUNTIME_DESCRIPTOR)
    }

    override fun asBinder(): IBinder = this

    override fun notifyResult(msg: String, result: IRenderFrameCallback) {
        // Frames go through the callback's binder, whether the caller lives here or elsewhere.
        val callback = RenderFrameCallbackProxy(result.asBinder())
        // Only one turn runs at a time. A new query cancels the previous turn, whose finally block
        // still ends its card.
        running?.cancel()
        running = scope.launch {
            val state = DrawContextState()
            var ended = false
            try {
                channelFlow {
                    val mapper = StreamEventMapper(StringBuilder(), System.currentTimeMillis(), "Service unavailable", Ref.BooleanRef(), this)
                    mapper.emit(StreamStart)
                    try {
                        LLMController.stream(context, msg).collect(mapper)
                    } catch (e: Exception) {
                        // Cancellation is rethrown so that cancel() stops the turn instead of
                        // producing an error frame.
                        if (e is CancellationException) throw e
                        // Any other failure becomes an error event, so the caller still gets
                        // frames instead of a stream that stops.
                        mapper.emit(SessionError("stream", e.message.orEmpty(), e))
                    }
                }.collect(ChunkEmitter(state) { frame ->
                    ended = (frame as RenderFrame).isFinal
                    // ended is set before sending, so the finally block doesn't send a second
                    // final frame.
                    callback.onRenderFrame(frame)
                })
            } finally {
                // A cancelled turn still ends the card, with what it shows so far.
                if (!ended) callback.onRenderFrame(RenderFrame(state.snapshot(), false, true))
            }
        }
    }

    /** The caller has the final frame: the turn is no longer cancelled by [cancel]. */
    override fun onComplete() {
        running = null
    }

    override fun cancel() {
        running?.cancel()
    }

    override fun getStoreBinder(): IBinder = store

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Every code from NOTIFY_RESULT to GET_STORE_BINDER is handled here. A code with no branch
        // below just gets an empty success reply.
        if (code !in AgentRuntimeIpc.NOTIFY_RESULT..AgentRuntimeIpc.GET_STORE_BINDER) return super.onTransact(code, data, reply, flags)
        // Throws SecurityException if the caller wrote another interface descriptor.
        data.enforceInterface(AgentRuntimeIpc.RUNTIME_DESCRIPTOR)
        when (code) {
            // The read order must match the caller's write order: query string first, then
            // callback binder. A null query becomes empty.
            AgentRuntimeIpc.NOTIFY_RESULT -> notifyResult(data.readString().orEmpty(), RenderFrameCallbackProxy(data.readStrongBinder()))
            AgentRuntimeIpc.ON_COMPLETE -> onComplete()
            AgentRuntimeIpc.CANCEL -> cancel()
        }
        reply?.writeNoException()
        // The store binder comes after the no-exception header, the order the caller reads them
        // in.
        if (code == AgentRuntimeIpc.GET_STORE_BINDER) reply?.writeStrongBinder(getStoreBinder())
        return true
    }

    companion object {
        const val initToken = 0
    }
}

/** IAgentStoreService: the app's settings stores, read and written for a hooked process. */
class StoreServiceStub : Binder(), IAgentStore {
    init {
        attachInterface(this, AgentRuntimeIpc.STORE_DESCRIPTOR)
    }

    override fun asBinder(): IBinder = this

    /**
     * runBlocking holds the binder thread until the read finishes.
     */
    override fun readStore(storeId: String): String = runBlocking { AgenticRepositories.readJson(storeId) }

    override fun writeStore(storeId: String, json: String) {
        runBlocking { AgenticRepositories.writeJson(storeId, json) }
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != AgentRuntimeIpc.READ_STORE && code != AgentRuntimeIpc.WRITE_STORE) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(AgentRuntimeIpc.STORE_DESCRIPTOR)
        // Both codes start with the store id; a write then carries the JSON.
        val storeId = data.readString().orEmpty()
        if (code == AgentRuntimeIpc.READ_STORE) {
            val json = readStore(storeId)
            reply?.writeNoException()
            reply?.writeString(json)
        } else {
            writeStore(storeId, data.readString().orEmpty())
            reply?.writeNoException()
        }
        return true
    }

    companion object {
        const val initToken = 0
    }
}
