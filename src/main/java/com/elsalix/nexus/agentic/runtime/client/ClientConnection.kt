package com.elsalix.nexus.agentic.runtime.client

import com.elsalix.nexus.store.IXposedBinder

/**
 * A host process's connection to the Nexus runtime service.
 */
interface ClientConnection {
    /**
     * Null when there is no store service to call.
     */
    val remote: IXposedBinder?
    fun disconnect()
}
