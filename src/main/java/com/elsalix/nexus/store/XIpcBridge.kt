/*
 * Routes store reads and whole-store writes either to local files or over Binder, depending on the
 * caller's package. resolveTransport maps the package to Local, Binder or Unreachable. Both store
 * methods first reject unregistered store ids and then act on that transport. Local calls go
 * straight to XIpcStoreRepository. Binder calls use the client's remote interface, and a thrown
 * remote exception disconnects the client.
 */
package com.elsalix.nexus.store

import android.content.Context
import android.os.DeadObjectException
import android.os.RemoteException
import com.elsalix.nexus.agentic.runtime.client.ClientConnection
import com.elsalix.nexus.store.XValues.AppType

object XIpcBridge {

    /**
     * 描述路由调用到哪个 Store backend 的方式。
     *
     * - [Local]       – 调用者是 Nexus 本身；直接读写应用私有文件。
     * - [Binder]      – 调用者是宿主 App；读写通过 Binder 路由到 Nexus 进程的 Repository。
     * - [Unreachable] – 调用者是宿主，但当前没有活动的 [ClientConnection]，有效载荷
     *                   无法送达。
     */
    enum class Transport {
        Local,
        Binder,
        Unreachable
    }

    /**
     * A host package with no client connection yields Unreachable instead of throwing; only a
     * package that is neither a host nor the module itself throws IllegalStateException through
     * error.
     */
    fun resolveTransport(context: Context, client: ClientConnection?): Transport = when (resolveAppType(context)) {
        AppType.Me -> Transport.Local
        AppType.Host -> if (client == null) Transport.Unreachable else Transport.Binder
        AppType.Unknown -> error("XIpcBridge does not support package=${context.packageName}")
    }

    private fun resolveAppType(context: Context): AppType = when {
        HostApp.packageNames.contains(context.packageName) -> AppType.Host
        context.packageName == "com.elsalix.nexus.agentic" -> AppType.Me
        else -> AppType.Unknown
    }

    // ── Store ────────────────────────────────────────────────────────────────

    suspend fun readStoreJson(context: Context, storeId: String, client: ClientConnection?): IpcResult {
        // An unregistered id returns UnknownStore before the transport is resolved, so an
        // unsupported package asking for an unknown id gets a result instead of an exception.
        if (StoreRegistry.find(storeId) == null) return IpcResult.UnknownStore
        return when (resolveTransport(context, client)) {
            Transport.Local -> IpcResult.Success(XIpcStoreRepository.readJson(context, storeId))
            Transport.Binder -> {
                // Binder is chosen only when client is non-null, so this assertion holds.
                val c = client!!
                val binder: IXposedBinder? = c.remote
                var json: String? = null
                if (binder != null) {
                    try {
                        json = binder.readStore(storeId)
                    } catch (e: DeadObjectException) {
                        // The client is disconnected and json stays null, so the read ends as
                        // Unreachable; DeadObjectException is itself a RemoteException and gets
                        // the same handling.
                        c.disconnect()
                    } catch (e: RemoteException) {
                        c.disconnect()
                    }
                }
                // A null returned by readStore is reported the same way as a missing remote or a
                // failed call.
                if (json != null) IpcResult.Success(json) else IpcResult.Unreachable
            }
            Transport.Unreachable -> IpcResult.Unreachable
        }
    }


    suspend fun writeStoreJsonFromOwner(
        context: Context, storeId: String, json: String, client: ClientConnection?,
    ): IpcResult {
        // Unlike the read path, an unknown store id is reported as Failed rather than
        // UnknownStore.
        if (StoreRegistry.find(storeId) == null) return IpcResult.Failed
        return when (resolveTransport(context, client)) {
            Transport.Local -> {
                XIpcStoreRepository.writeJson(context, storeId, json); IpcResult.Written
            }
            Transport.Binder -> {
                // A missing remote interface fails without disconnecting; only an exception thrown
                // by writeStore disconnects the client.
                val c = client!!; val b = c.remote; if (b == null) IpcResult.Failed
                else try { b.writeStore(storeId, json); IpcResult.Written }
                catch (e: DeadObjectException) { c.disconnect(); IpcResult.Failed }
                catch (e: RemoteException) { c.disconnect(); IpcResult.Failed }
            }
            Transport.Unreachable -> IpcResult.Failed
        }
    }
}
