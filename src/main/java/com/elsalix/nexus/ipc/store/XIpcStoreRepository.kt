/*
 * Stores JSON elements and kotlinx-serialized objects as strings in SharedPreferences, one file
 * and field per XStoreKey. Every public call goes through read or write, which run on the IO
 * dispatcher, log failures under the key's log tag, and turn them into null or false. The mutate
 * methods read, apply the mutator, write, then return the new value.
 */
package com.elsalix.nexus.ipc.store

import android.content.Context
import androidx.core.content.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

object XIpcStoreRepository {
    /**
     * Shares IPC.NexusJson's settings but ignores unknown keys, so object payloads carrying extra
     * fields still decode.
     */
    private val replyJson =
        Json(
            from = IPC.NexusJson,
        ) {
            ignoreUnknownKeys = true
        }

    /**
     * A missing field, or one that is blank after trimming, gives null. Malformed text throws from
     * the parser, because read only catches the preferences access.
     */
    suspend fun readJson(
        context: Context,
        key: XStoreKey,
    ): JsonElement? =
        read(context, key) { payload ->
            payload?.trim()?.takeIf(String::isNotEmpty)?.let(IPC.NexusJson::parseToJsonElement)
        }

    /**
     * A null value is stored with putString(field, null), which SharedPreferences treats as
     * removing the field.
     */
    suspend fun writeJson(
        context: Context,
        key: XStoreKey,
        value: JsonElement?,
    ): Boolean = write(context, key, value) { it?.toString() }

    // Reads the stored element (or the default), applies the mutator and stores the result.
    suspend fun mutateJson(
        context: Context,
        key: XStoreKey,
        defaultValue: JsonElement?,
        mutator: suspend (JsonElement?) -> JsonElement?,
    ): JsonElement? =
        withContext(Dispatchers.IO) {
            // A stored JSON literal null parses to JsonNull, not Kotlin null, so the default is
            // used only when the field is absent or blank.
            val updated = mutator(readJson(context, key) ?: defaultValue)
            // The write result is ignored, so updated is returned even if storing failed.
            writeJson(context, key, updated)
            updated
        }

    suspend fun <T> readObject(
        context: Context,
        key: XStoreKey,
        serializer: KSerializer<T>,
    ): T? =
        read(context, key) { payload ->
            payload?.trim()?.takeIf(String::isNotEmpty)?.let {
                // Decoding errors are not caught and reach the caller.
                replyJson.decodeFromString(serializer, it)
            }
        }

    suspend fun <T> mutateObject(
        context: Context,
        key: XStoreKey,
        serializer: KSerializer<T>,
        defaultValue: T,
        mutator: suspend (T) -> T,
    ): T =
        withContext(Dispatchers.IO) {
            val updated = mutator(readObject(context, key, serializer) ?: defaultValue)
            writeObject(context, key, serializer, updated)
            updated
        }

    suspend fun <T> writeObject(
        context: Context,
        key: XStoreKey,
        serializer: KSerializer<T>,
        value: T?,
    ): Boolean = write(context, key, value) { item -> item?.let { replyJson.encodeToString(serializer, it) } }

    private suspend fun <T> read(
        context: Context,
        key: XStoreKey,
        transform: (String?) -> T,
    ): T =
        withContext(Dispatchers.IO) {
            // Any exception from opening the file or reading the field is logged and becomes null,
            // so transform sees it as an absent field.
            val payload =
                runCatching { context.getSharedPreferences(key.fileName, Context.MODE_PRIVATE).getString(key.field, null) }
                    .onFailure { throwable -> XLog.e(key.logTag, "读取远端配置失败", throwable) }
                    .getOrNull()
            transform(payload)
        }

    private suspend fun <T> write(
        context: Context,
        key: XStoreKey,
        value: T?,
        serializer: (T?) -> String?,
    ): Boolean =
        withContext(Dispatchers.IO) {
            // Encoding happens before storage is touched, so an encoding failure returns false and
            // leaves the stored value unchanged.
            val payload =
                runCatching { serializer(value) }.onFailure { throwable ->
                    XLog.e(key.logTag, "写入远端配置序列化失败", throwable)
                }.getOrElse { return@withContext false }
            // isSuccess reflects only whether an exception was thrown, because edit returns Unit
            // rather than commit's Boolean.
            runCatching {
                context
                    .getSharedPreferences(key.fileName, Context.MODE_PRIVATE)
                    .edit(commit = true) { putString(key.field, payload) }
            }.onFailure { throwable ->
                XLog.e(key.logTag, "写入远端配置失败", throwable)
            }.isSuccess
        }
}
