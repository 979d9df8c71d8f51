/*
 * Builds a ChatSession after readying the runtime. It runs the caller's config lambda on a fresh
 * SessionConfig, copies the result into a second instance, and resolves the protocol through
 * ProtocolRegistry.
 */
package com.elsalix.s3ss10n

import com.elsalix.s3ss10n.ext.protocol.ProtocolRegistry
import unnamed.ProtocolSpec
import unnamed.SessionConfig

object SessionFactory {

    suspend fun open(spec: ProtocolSpec, config: (SessionConfig) -> Unit): ChatSession {
        SessionRuntime.ensureReady()
        val container: SessionConfig = SessionConfig()
        config(container)
        val snapshot = SessionConfig()
        container.copyInto(snapshot)
        return ChatSession(
            snapshot,
            ProtocolRegistry.resolve(spec),
        )
    }

    /** Opens a session of the given protocol with the app's defaults (ChatService) applied. */
    suspend fun create(spec: ProtocolSpec, service: (SessionConfig) -> Unit): ChatSession = open(spec, service)
}
