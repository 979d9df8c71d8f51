package com.elsalix.nexus.ipc.cp

import android.content.ContentProvider
import android.content.Context
import android.os.ParcelFileDescriptor
import android.util.Log
import com.elsalix.nexus.store.XIpcStoreRepository
import kotlinx.coroutines.runBlocking

/**
 * Reads what a client wrote into the pipe and, once it closes its end, stores it as the whole
 * document of [storeId]; invalid JSON leaves the store untouched.
 */
internal class AtomicPipeWriter(
    private val source: ParcelFileDescriptor,
    private val owner: ContentProvider,
    private val context: Context,
    private val storeId: String,
) : Runnable {
    override fun run() {
        runCatching {
            // readBytes returns only at end of stream, so nothing is stored before the client
            // closes its end. use also closes the read end.
            val json = ParcelFileDescriptor.AutoCloseInputStream(source).use { it.readBytes().toString(Charsets.UTF_8) }
            // Any read or write failure is only logged; runCatching keeps it from leaving this
            // thread.
            runBlocking { XIpcStoreRepository.writeJson(context, storeId, json) }
        }.onFailure { Log.e("AtomicPipeWriter", "write failed: $storeId (${owner.javaClass.simpleName})", it) }
    }
}
