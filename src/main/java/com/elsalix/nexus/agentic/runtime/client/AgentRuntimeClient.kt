package com.elsalix.nexus.agentic.runtime.client

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.elsalix.nexus.agentic.runtime.ipc.RenderFrame
import com.elsalix.nexus.store.IXposedBinder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import unnamed.BinderServiceConnection
import unnamed.ChannelDelegate
import unnamed.IAgentStore
import unnamed.IResultCallbackService
import unnamed.RenderFrameCallbackStub

/**
 * A hooked process's line to the Nexus app (also named RuntimeClientConnection, LlmClient): binds
 * the app's runtime service, streams a query as render frames and cancels it; the store service
 * it hands out ([remote]) carries the process's settings store calls (store/XIpcBridge).
 */
class AgentRuntimeClient(private val context: Context) : RuntimeClient, ClientConnection {
    enum class ConnectionState { Connecting, Connected, Unavailable }

    @JvmField @Volatile var runtimeService: IResultCallbackService? = null
    @JvmField @Volatile var storeService: IAgentStore? = null
    @JvmField @Volatile var bound = false
    @JvmField var retryCount = 0
    @JvmField val stateFlow = MutableStateFlow(ConnectionState.Connecting)
    /** A dead service fails calls at once; its onServiceDisconnected then rebinds. */
    @JvmField val deathRecipient = IBinder.DeathRecipient {
        runtimeService = null
        storeService = null
        stateFlow.value = ConnectionState.Unavailable
    }

    private val connection = BinderServiceConnection(0, this)
    private val handler = Handler(Looper.getMainLooper())

    override val remote: IXposedBinder? get() = storeService

    /** Binds the runtime service unless bound; returns once it is Connected or Unavailable. */
    suspend fun connect(): ConnectionState {
        // While bound, a further connect doesn't bind again; it only waits on the current state.
        if (!bound) bind()
        // Returns at once if the state is already Connected or Unavailable.
        return stateFlow.first { it != ConnectionState.Connecting }
    }

    private fun bind() {
        stateFlow.value = ConnectionState.Connecting
        // bindService returning false means no connection will follow, so waiters are released
        // with Unavailable.
        bound = context.bindService(Intent().setComponent(SERVICE), connection, Context.BIND_AUTO_CREATE)
        if (!bound) stateFlow.value = ConnectionState.Unavailable
    }

    /** The service went away: rebind after a growing delay, up to [MAX_RETRIES] times in a row. */
    fun handleDisconnect() {
        if (retryCount >= MAX_RETRIES) {
            stateFlow.value = ConnectionState.Unavailable
            return
        }
        stateFlow.value = ConnectionState.Connecting
        // Retries 0, 1 and 2 wait 500, 1000 and 2000 ms. The posted bind is skipped if something
        // bound meanwhile.
        handler.postDelayed({ if (!bound) bind() }, 500L shl retryCount++)
    }

    override fun stream(query: String): Flow<RenderFrame> = callbackFlow {
        connect()
        // connect may end Unavailable, and then the flow fails with this exception.
        val service = runtimeService ?: throw IllegalStateException("Service unavailable")
        // The final frame closes the channel (RenderFrameCallbackStub), which ends this flow.
        service.notifyResult(query, RenderFrameCallbackStub(ChannelDelegate(channel)))
        // Keeps the flow open until the channel closes or the collector cancels.
        awaitClose()
    }

    override fun cancel() {
        runtimeService?.cancel()
    }

    override fun disconnect() {
        // unlinkToDeath throws for a recipient that was never linked; that failure is ignored.
        runCatching { runtimeService?.asBinder()?.unlinkToDeath(deathRecipient, 0) }
        // unbindService throws for a connection that isn't bound, hence the check.
        if (bound) context.unbindService(connection)
        runtimeService = null
        storeService = null
        bound = false
    }

    companion object {
        const val MAX_RETRIES = 3
        val SERVICE = ComponentName("com.elsalix.nexus.agentic", "com.elsalix.nexus.agentic.runtime.service.AgentRuntimeService")
    }
}
