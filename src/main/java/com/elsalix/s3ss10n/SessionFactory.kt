package com.elsalix.s3ss10n

import com.elsalix.nexus.agentic.chat.SessionConfigBlock
import com.elsalix.s3ss10n.ext.protocol.ProtocolRegistry
import unnamed.DefaultContainer
import unnamed.ProtocolSpec
import unnamed.ToolRegistrySnapshot

object SessionFactory {

    /**
     * The config block fills a fresh container, which is then copied into a separate snapshot
     * handed to the session.
     */
    suspend fun open(spec: ProtocolSpec, config: SessionConfigBlock): ChatSession {
        SessionRuntime.ensureReady()
        val container: ToolRegistrySnapshot = DefaultContainer()
        config(container)
        val snapshot = ToolRegistrySnapshot()
        container.copyInto(snapshot)
        return ChatSession(
            snapshot,
            ProtocolRegistry.resolve(spec),
        )
    }
}
