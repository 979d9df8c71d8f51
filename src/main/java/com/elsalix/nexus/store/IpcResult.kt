package com.elsalix.nexus.store

/**
 * Outcome of a store read or write through [XIpcBridge].
 */
sealed class IpcResult {
    /**
     * Only Success carries a document; the other outcomes carry nothing.
     */
    class Success(val json: String) : IpcResult()
    object UnknownStore : IpcResult()
    object Unreachable : IpcResult()
    object Failed : IpcResult()
    object Written : IpcResult()
}

/**
 * The store service of the Nexus process, as a host process reaches it over Binder.
 */
interface IXposedBinder {
    fun readStore(storeId: String): String?
    fun writeStore(storeId: String, json: String)
}

/**
 * Packages of the host apps the module is loaded into; a store call from one of them goes over Binder.
 */
object HostApp {
    /**
     * A concurrent set, because packages are added as they load while store calls may read it from
     * other threads.
     */
    val packageNames: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
}
