package unnamed

import android.os.Bundle
import com.elsalix.nexus.ipc.IpcContract

/**
 * Provider call bundles keyed by each field's wire name.
 */
object Bundles {
    fun of(vararg pairs: Pair<IpcContract.Field, Any?>): Bundle = Bundle().apply {
        for ((field, value) in pairs) {
            // Booleans keep their type; other values, numbers included, go in as strings, null as
            // a null string, and a repeated field overwrites the earlier one.
            when (value) {
                is Boolean -> putBoolean(field.wire, value)
                else -> putString(field.wire, value?.toString())
            }
        }
    }
}

/**
 * Packages that may call the settings provider: the hosts the module runs in.
 */
object AllowedPackages {
    fun get(): Set<String> = com.elsalix.nexus.store.HostApp.packageNames
}

object StoreUris {
    const val AUTHORITY = "com.elsalix.nexus.agentic.settings"

    /**
     * appendPath encodes storeId as one segment, so a slash in it stays inside that segment.
     */
    fun forStore(storeId: String): android.net.Uri =
        android.net.Uri.Builder().scheme("content").authority(AUTHORITY).appendPath("stores").appendPath(storeId).build()
}
