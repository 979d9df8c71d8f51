/*
 * Serves settings to allowed callers through a content provider. call() dispatches a named method
 * and returns a Bundle, and openFile() hands out a store file by URI. Both entry points first
 * check the calling uid and package against an allowlist. Reads and writes of the two settings
 * documents go through StoreBundles, and WRITE_STORE goes through XProviderDispatcher. File writes
 * arrive over a pipe that a background thread drains. Query, insert, update, delete and getType do
 * nothing here.
 */
package com.elsalix.nexus.ipc.cp

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.Process
import com.elsalix.nexus.ipc.IpcContract
import unnamed.StoreIds
import java.io.File
import java.io.FileNotFoundException
import unnamed.AllowedPackages
import unnamed.Bundles
import unnamed.Notifier
import unnamed.StoreUris

class SettingsContentProvider : ContentProvider() {

    private fun isCallerAllowed(context: Context): Boolean {
        val uid = Binder.getCallingUid()
        // Calls from this app's own uid pass without consulting the allowlist.
        if (uid == Process.myUid()) return true
        val packages = context.packageManager.getPackagesForUid(uid).orEmpty()
        val callingPackage = callingPackage
        // If the calling package is unknown, any allowlisted package sharing the uid is enough. If
        // it is known, that package must be allowlisted and must belong to the calling uid.
        return if (callingPackage == null) {
            AllowedPackages.get().any { it in packages }
        } else {
            callingPackage in AllowedPackages.get() && callingPackage in packages
        }
    }

    override fun onCreate(): Boolean = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // A provider that is not yet attached has no context, so nothing can be served.
        val context = context ?: return null
        if (!isCallerAllowed(context)) return null

        // A name that matches no Method falls through to super.call, and so does any branch that
        // yields null. Unknown or failed requests therefore get the base class's answer instead of
        // an error.
        val result = when (IpcContract.Method.byName[method] ?: return super.call(method, arg, extras)) {
            // READ_CONFIG returns the same web settings bundle as READ_WEB_SETTINGS.
            IpcContract.Method.READ_CONFIG,
            IpcContract.Method.READ_WEB_SETTINGS -> StoreBundles.read(IpcContract.Store.WEB_SETTINGS)
            // The success bundle is built only when the write returns non-null; otherwise the
            // result stays null.
            IpcContract.Method.WRITE_WEB_SETTINGS -> StoreBundles.write(
                context = context,
                store = IpcContract.Store.WEB_SETTINGS,
                payload = extras
            )?.let { Bundles.of(IpcContract.Field.SUCCESS to true) }

            IpcContract.Method.READ_LOCAL_SETTINGS -> StoreBundles.read(IpcContract.Store.LOCAL_SETTINGS)
            IpcContract.Method.WRITE_LOCAL_SETTINGS -> StoreBundles.write(
                context = context,
                store = IpcContract.Store.LOCAL_SETTINGS,
                payload = extras
            )?.let { Bundles.of(IpcContract.Field.SUCCESS to true) }

            IpcContract.Method.READ_STORE -> {
                val storeId = extras?.getString(IpcContract.Field.STORE_ID.wire)
                // An id that StoreIds cannot parse leaves store null, and the request fails.
                val store = storeId?.let(StoreIds::parse)
                if (store == null) {
                    null
                } else {
                    // The reply carries a URI for the store instead of its contents.
                    Bundles.of(
                        IpcContract.Field.SUCCESS to true,
                        IpcContract.Field.STORE_URI to StoreUris.forStore(storeId).toString()
                    )
                }
            }
            IpcContract.Method.WRITE_STORE -> {
                val storeId = extras?.getString(IpcContract.Field.STORE_ID.wire)
                val path = extras?.getString(IpcContract.Field.PATH.wire)
                val valueJson = extras?.getString(IpcContract.Field.VALUE_JSON.wire)
                // All checks must pass: the id must parse, path must be non-blank, and valueJson
                // must be present, though it may be an empty string.
                if (storeId == null || StoreIds.parse(storeId) == null || path.isNullOrBlank() || valueJson == null) {
                    null
                } else if (XProviderDispatcher.mutateStore(context, storeId, path, valueJson).isSuccess) {
                    Bundles.of(IpcContract.Field.SUCCESS to true)
                } else {
                    null
                }
            }

            IpcContract.Method.SHOW_NOTIFICATION -> {
                // A missing title or content becomes an empty string; a missing uri stays null.
                val title = extras?.getString(IpcContract.Field.TITLE.wire).orEmpty()
                val content = extras?.getString(IpcContract.Field.CONTENT.wire).orEmpty()
                val uri = extras?.getString(IpcContract.Field.URI.wire)
                Notifier.show(
                    context = context,
                    title = title,
                    content = content,
                    uriText = uri
                )
                // Success is reported whenever Notifier.show returns without throwing.
                Bundles.of(IpcContract.Field.SUCCESS to true)
            }

            IpcContract.Method.OPEN_STORE,
            IpcContract.Method.OPEN_STORE_WRITER -> null
        }
        return result ?: super.call(method, arg, extras)
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val context = context ?: return null
        if (!isCallerAllowed(context)) return null
        // Only a path of exactly two segments, "stores" then the id, is accepted. For example,
        // /stores/web_settings gives the id web_settings, while /stores or /stores/a/b returns
        // null.
        val segments = uri.pathSegments
        val storeId = if (segments.size == 2 && segments[0] == "stores") segments[1] else null
            ?: return null
        val store = StoreIds.parse(storeId) ?: return null
        // The file sits in the app's files directory under the parsed store's file name.
        val file = File(context.filesDir, store.fileName)
        // Reading a store with no file yet returns null instead of creating it. Both "w" and "wt"
        // go through the pipe, and any other mode, such as "rw", is refused.
        return when (mode) {
            "r" -> if (file.exists()) ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY) else null
            "w", "wt" -> openAtomicWritePipe(context, storeId)
            else -> null
        }
    }

    // The caller gets the write end; the read end is consumed on a worker thread.
    private fun openAtomicWritePipe(context: Context, storeId: String): ParcelFileDescriptor? {
        // createPipe returns the read end first and the write end second.
        val pipe = ParcelFileDescriptor.createPipe()
        val reader = pipe[0]
        val writer = pipe[1]
        // The thread is named after the store id, so concurrent writes to different stores can be
        // told apart.
        Thread(
            AtomicPipeWriter(
                source = reader,
                owner = this,
                context = context,
                storeId = storeId
            ),
            "nexus-store-write-$storeId"
        ).start()
        return writer
    }
}
