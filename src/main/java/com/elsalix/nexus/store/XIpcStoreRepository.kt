/*
 * Persists each registered store as a JSON file in the app's files directory and serialises access
 * per store id with a coroutine Mutex. Reads fall back to the store's default JSON when the file
 * is missing, blank or not a valid JSON object. Writes go through AtomicFile, so a failed write
 * leaves the previous file in place. All three public methods take the same per-store lock, so a
 * read never sees a half-finished update.
 */
package com.elsalix.nexus.store

import android.content.Context
import android.util.AtomicFile
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex
import org.json.JSONObject
import unnamed.ComposeXposedHelpers

object XIpcStoreRepository {
    private val mutexes = ConcurrentHashMap<String, Mutex>()

    /**
     * computeIfAbsent makes concurrent first calls for one id share a single Mutex; entries are
     * never removed.
     */
    private fun mutexFor(storeId: String): Mutex = mutexes.computeIfAbsent(storeId) { Mutex() }

    private fun readStoreFile(context: Context, spec: StoreSpec): String? {
        val file = File(context.filesDir, spec.fileName)
        val raw = (if (file.exists()) file.readText() else null)?.takeIf { it.isNotBlank() }
        return runCatching {
            // Parsing only validates: the raw text is returned unchanged, and a parse error
            // becomes null so callers use the default JSON.
            raw?.also { JSONObject(it) }
        }.getOrNull()
    }

    private fun writeStoreFile(context: Context, spec: StoreSpec, json: String) {
        val file = File(context.filesDir, spec.fileName)
        file.parentFile?.mkdirs()
        val atomicFile = AtomicFile(file)
        var stream: FileOutputStream? = null
        try {
            stream = atomicFile.startWrite()
            stream.write(json.toByteArray())
            atomicFile.finishWrite(stream)
        } catch (e: Throwable) {
            // failWrite discards the partial new file, and the exception is rethrown so callers
            // still see the failure.
            stream?.let { atomicFile.failWrite(it) }
            throw e
        }
    }

    /**
     * 将所选 store 的 JSON 中 [path] 处的值设为 [value] 并写回；文件缺失或无效时以 StoreSpec 的默认数据为基础。
     */
    suspend fun mutateJson(context: Context, storeId: String, path: String, value: String): String {
        val spec = StoreRegistry.find(storeId)
            ?: throw IllegalArgumentException("Unknown storeId=$storeId")
        val mutex = mutexFor(storeId)
        mutex.lock()
        try {
            // The path update starts from the default JSON when the file is missing or invalid, so
            // the first mutation also writes the defaults to disk.
            val json = ComposeXposedHelpers.setJsonPathValue(
                readStoreFile(context, spec) ?: spec.defaultJson,
                path,
                value
            )
            writeStoreFile(context, spec, json)
            return json
        } finally {
            mutex.unlock()
        }
    }

    /**
     * 读取所选 store 的完整 JSON 字符串；文件缺失或无效时返回默认数据，未知 storeId 返回 "{}"。
     */
    suspend fun readJson(context: Context, storeId: String): String {
        val spec = StoreRegistry.find(storeId) ?: return "{}"
        val mutex = mutexFor(storeId)
        mutex.lock()
        try {
            return readStoreFile(context, spec) ?: spec.defaultJson
        } finally {
            mutex.unlock()
        }
    }

    /**
     * 校验调用者提供的 JSON 后替换所选 store 文件。
     */
    suspend fun writeJson(context: Context, storeId: String, json: String): String {
        val spec = StoreRegistry.find(storeId)
            ?: throw IllegalArgumentException("Unknown storeId=$storeId")
        val mutex = mutexFor(storeId)
        mutex.lock()
        try {
            // Invalid JSON throws here before anything is written, and the finally block still
            // releases the lock.
            JSONObject(json)
            writeStoreFile(context, spec, json)
            return json
        } finally {
            mutex.unlock()
        }
    }
}
