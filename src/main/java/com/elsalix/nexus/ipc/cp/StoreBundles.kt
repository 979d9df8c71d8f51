package com.elsalix.nexus.ipc.cp

import android.content.Context
import android.os.Bundle
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.ipc.IpcContract
import com.elsalix.nexus.store.XIpcStoreRepository
import kotlinx.coroutines.runBlocking
import unnamed.Bundles

/**
 * The web and local settings documents as provider call bundles, under the store's field.
 */
internal object StoreBundles {
    fun read(store: IpcContract.Store): Bundle? {
        // Null until the repositories have an app context, so the caller gets no bundle.
        val context = AgenticRepositories.appContext ?: return null
        val json = runBlocking { XIpcStoreRepository.readJson(context, store.path) }
        // SUCCESS is always true once a document has been read.
        return Bundles.of(IpcContract.Field.SUCCESS to true, store.field to json)
    }

    // Replaces the whole document with the payload's JSON; a missing or invalid one gives null.
    fun write(context: Context, store: IpcContract.Store, payload: Bundle?): Any? {
        val json = payload?.getString(store.field.wire) ?: return null
        // Any failure in the write gives null, the same as a missing payload.
        return runCatching { runBlocking { XIpcStoreRepository.writeJson(context, store.path, json) } }.getOrNull()
    }
}
