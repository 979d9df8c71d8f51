package unnamed

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import com.elsalix.nexus.store.IXposedBinder

/** AIDL interface IAgentStoreService: the settings stores of the Nexus process. */
interface IAgentStore : IXposedBinder, IInterface

/** Transaction codes of IAgentRuntimeService (IResultCallbackService) and IAgentStoreService. */
object AgentRuntimeIpc {
    const val RUNTIME_DESCRIPTOR = "com.example.nexus.agentic.runtime.ipc.IAgentRuntimeService"
    const val STORE_DESCRIPTOR = "com.example.nexus.agentic.runtime.ipc.IAgentStoreService"
    const val NOTIFY_RESULT = IBinder.FIRST_CALL_TRANSACTION
    const val ON_COMPLETE = IBinder.FIRST_CALL_TRANSACTION + 1
    const val CANCEL = IBinder.FIRST_CALL_TRANSACTION + 2
    const val GET_STORE_BINDER = IBinder.FIRST_CALL_TRANSACTION + 3
    /**
     * Codes are per interface: READ_STORE equals NOTIFY_RESULT and WRITE_STORE equals ON_COMPLETE,
     * so only the descriptor tells the calls apart.
     */
    const val READ_STORE = IBinder.FIRST_CALL_TRANSACTION
    const val WRITE_STORE = IBinder.FIRST_CALL_TRANSACTION + 1

    /** One call to [remote]: the arguments, then the reply once the remote side threw nothing. */
    inline fun <T> call(remote: IBinder, descriptor: String, code: Int, write: Parcel.() -> Unit, read: Parcel.() -> T): T {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            // The interface token must come first; the remote side checks it against its
            // descriptor before reading any argument.
            data.writeInterfaceToken(descriptor)
            data.write()
            // Flag 0 makes the call synchronous: it blocks until the remote side replies.
            remote.transact(code, data, reply, 0)
            // Rethrows here an exception the remote side wrote into the reply, before any result
            // is read.
            reply.readException()
            return reply.read()
        } finally {
            // Both parcels are recycled on every path, thrown or not, so read must finish with the
            // reply before it returns.
            reply.recycle()
            data.recycle()
        }
    }
}

/** The runtime service of another process, reached through its binder. */
class RuntimeServiceProxy(private val remote: IBinder) : IResultCallbackService {
    override fun asBinder(): IBinder = remote

    override fun notifyResult(msg: String, result: IRenderFrameCallback) =
        AgentRuntimeIpc.call(remote, AgentRuntimeIpc.RUNTIME_DESCRIPTOR, AgentRuntimeIpc.NOTIFY_RESULT, {
            writeString(msg)
            // The binder goes along so the remote side can call back on it.
            writeStrongBinder(result.asBinder())
        }) {}

    override fun onComplete() = AgentRuntimeIpc.call(remote, AgentRuntimeIpc.RUNTIME_DESCRIPTOR, AgentRuntimeIpc.ON_COMPLETE, {}) {}

    override fun cancel() = AgentRuntimeIpc.call(remote, AgentRuntimeIpc.RUNTIME_DESCRIPTOR, AgentRuntimeIpc.CANCEL, {}) {}

    override fun getStoreBinder(): IBinder? =
        AgentRuntimeIpc.call(remote, AgentRuntimeIpc.RUNTIME_DESCRIPTOR, AgentRuntimeIpc.GET_STORE_BINDER, {}) { readStrongBinder() }
}

/** The store service of another process, reached through its binder. */
class AgentStoreProxy(private val remote: IBinder) : IAgentStore {
    override fun asBinder(): IBinder = remote

    override fun readStore(storeId: String): String? =
        AgentRuntimeIpc.call(remote, AgentRuntimeIpc.STORE_DESCRIPTOR, AgentRuntimeIpc.READ_STORE, { writeString(storeId) }) { readString() }

    override fun writeStore(storeId: String, json: String) =
        AgentRuntimeIpc.call(remote, AgentRuntimeIpc.STORE_DESCRIPTOR, AgentRuntimeIpc.WRITE_STORE, {
            writeString(storeId)
            writeString(json)
        }) {}
}
