/*
 * Routes module-process IPC through a content provider: calls go through ContentResolver.call,
 * store reads through openInputStream, and store writes through openOutputStream followed by a
 * read-back comparison. Each provider-facing helper makes up to four attempts, but only when the
 * failure is an IllegalArgumentException whose message mentions "Unknown authority". Any other
 * exception ends the helper at once with null or WriteFailure. A confirmed write to the
 * "web_settings" store is remembered in webSettingsJson. Notifications fall back to a local post
 * on the main dispatcher when the provider call yields null.
 */
package com.elsalix.nexus.ipc

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.elsalix.nexus.ipc.IpcContract.Field
import com.elsalix.nexus.ipc.IpcContract.Method
import com.elsalix.nexus.ipc.IpcContract.Store
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.IpcUris
import unnamed.WriteFailure
import unnamed.WriteSuccess
import unnamed.postLocalNotification

/**
 * 模块进程下的统一 IPC 入口。
 *
 * 这里集中处理与 Provider 之间的调用、store 文件读写以及写入后的回读确认。
 */
internal object XIpcBridge {

    // 最近一次成功写入的 web_settings 内容
    private var webSettingsJson: String? = null

    // Provider 尚未注册时（Unknown authority）按指数退避重试
    private suspend fun callProvider(
        context: Context,
        method: Method,
        extras: Bundle,
    ): Bundle? {
        // The waits run 250, 500 and 1000 ms, about 1750 ms in all. The fourth attempt (attempt 3)
        // returns without waiting.
        var delayMs = 250L
        repeat(4) { attempt ->
            try {
                return context.contentResolver.call(IpcUris.baseUri, method.name, null, extras)
            } catch (e: IllegalArgumentException) {
                val message = e.message
                // Only the unregistered-authority case is retried. A null message or any other
                // argument error gives up immediately.
                if (message == null || !message.contains("Unknown authority", ignoreCase = true) || attempt == 3) {
                    return null
                }
                delay(delayMs)
                delayMs *= 2
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    /**
     * If a field appears twice, the later value wins, because putString replaces an existing key.
     */
    private fun bundleOf(vararg pairs: Pair<Field, String>): Bundle =
        Bundle().apply {
            // Keys are the contract's wire strings, which the provider reads.
            pairs.forEach { (field, value) -> putString(field.wire, value) }
        }

    /**
     * 从 Provider 读取最新 JSON，不经过缓存。
     */
    private suspend fun readStoreJsonUncached(context: Context, store: Store): String? =
        withContext(Dispatchers.IO) {
            // The resulting path is baseUri/stores/<store.path>, read with the same retry rules as
            // the name-based overload.
            val uri = IpcUris.baseUri.buildUpon()
                .appendPath("stores")
                .appendPath(store.path)
                .build()
            readJsonViaProviderFile(context, uri, store.path)
        }

    /**
     * 按 store 名称从 Provider 读取最新 JSON，不经过缓存。
     */
    private suspend fun readStoreJsonUncached(context: Context, storeName: String): String? =
        withContext(Dispatchers.IO) {
            readJsonViaProviderFile(context, IpcUris.storeUri(storeName), storeName)
        }

    private suspend fun readJsonViaProviderFile(
        context: Context,
        uri: Uri,
        storeName: String,
    ): String? {
        var delayMs = 250L
        repeat(4) { attempt ->
            try {
                // A null stream is treated as final and returns null without retrying.
                val stream = context.contentResolver.openInputStream(uri) ?: return null
                // The whole store is read into memory and decoded as UTF-8.
                return stream.use { it.readBytes().toString(Charsets.UTF_8) }
            } catch (e: IllegalArgumentException) {
                val message = e.message
                if (message == null || !message.contains("Unknown authority", ignoreCase = true) || attempt == 3) {
                    return null
                }
                delay(delayMs)
                delayMs *= 2
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    // 回读 Provider 中的内容，确认写入已生效
    private suspend fun waitForProviderWrite(
        context: Context,
        storeName: String,
        json: String,
    ): Boolean = readStoreJsonUncached(context, storeName) == json

    /**
     * Returns the WriteSuccess or WriteFailure object, typed as Any.
     */
    private suspend fun writeStoreJsonViaProviderStream(
        context: Context,
        storeName: String,
        json: String,
    ): Any = withContext(Dispatchers.IO) {
        var delayMs = 250L
        repeat(4) { attempt ->
            try {
                // Mode "wt" truncates the file first, so shorter JSON leaves no stale trailing
                // bytes.
                val stream = context.contentResolver.openOutputStream(
                    IpcUris.storeUri(storeName),
                    "wt",
                ) ?: return@withContext WriteFailure
                stream.use {
                    it.write(json.toByteArray(Charsets.UTF_8))
                    it.flush()
                }
                // The read-back must equal the written string exactly. Any difference, or a failed
                // read (null), returns WriteFailure without another attempt.
                if (!waitForProviderWrite(context, storeName, json)) return@withContext WriteFailure
                // The cache is updated only after the read-back confirms the write.
                if (storeName == "web_settings") {
                    webSettingsJson = json
                }
                return@withContext WriteSuccess
            } catch (e: IllegalArgumentException) {
                val message = e.message
                if (message == null || !message.contains("Unknown authority", ignoreCase = true) || attempt == 3) {
                    return@withContext WriteFailure
                }
                delay(delayMs)
                delayMs *= 2
            } catch (e: Exception) {
                return@withContext WriteFailure
            }
        }
        WriteFailure
    }

    private suspend fun postNotification(
        context: Context,
        title: String,
        content: String,
        uri: String,
    ) {
        // The provider call runs on the IO dispatcher because callProvider may block and sleep
        // between retries.
        val result = withContext(Dispatchers.IO) {
            callProvider(
                context,
                Method.SHOW_NOTIFICATION,
                bundleOf(
                    Field.TITLE to title,
                    Field.CONTENT to content,
                    Field.URI to uri,
                ),
            )
        }
        // A non-null Bundle means the provider accepted the request. Null covers exceptions,
        // exhausted retries and a provider that returns nothing.
        if (result != null) return
        // Provider 不可用时在当前进程直接发出通知
        withContext(Dispatchers.Main) {
            postLocalNotification(context, title, content, uri)
        }
    }

}
