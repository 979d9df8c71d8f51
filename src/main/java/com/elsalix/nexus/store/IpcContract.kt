/*
 * Enumerates three IPC operations: reading a store, mutating it, and posting a notification.
 */
package com.elsalix.nexus.store

/**
 * IPC 方法常量。
 */
object IpcContract {


    enum class Method {
        GET_STORE,
        MUTATE_STORE,
        POST_NOTIFICATION,
    }
}
