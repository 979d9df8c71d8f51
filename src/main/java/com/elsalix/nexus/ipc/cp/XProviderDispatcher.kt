/*
 * Bridges the provider's synchronous calls to the suspending XIpcStoreRepository by blocking the
 * calling thread until mutateJson finishes. The Store overload passes the store's path as its id.
 */
package com.elsalix.nexus.ipc.cp

import android.content.Context
import com.elsalix.nexus.ipc.IpcContract
import com.elsalix.nexus.store.XIpcStoreRepository
import kotlinx.coroutines.runBlocking

object XProviderDispatcher {
    fun mutateStore(context: Context, store: IpcContract.Store, path: String, valueJson: String) =
        runBlocking { XIpcStoreRepository.mutateJson(context, store.path, path, valueJson) }

    /**
     * Unlike the Store overload, this one catches exceptions and returns them as a failed Result.
     */
    fun mutateStore(context: Context, storeId: String, path: String, valueJson: String): Result<String?> =
        runCatching { runBlocking { XIpcStoreRepository.mutateJson(context, storeId, path, valueJson) } }
}
