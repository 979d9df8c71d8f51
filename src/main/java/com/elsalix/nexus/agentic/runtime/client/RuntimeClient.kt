package com.elsalix.nexus.agentic.runtime.client

import com.elsalix.nexus.agentic.runtime.ipc.RenderFrame
import kotlinx.coroutines.flow.Flow

/**
 * A hooked process's line to the Nexus runtime's LLM: a query streams back as render frames (each
 * holding the answer so far) until the final one; [cancel] stops the running stream.
 */
interface RuntimeClient {
    /**
     * The flow completes after the frame marked final.
     */
    fun stream(query: String): Flow<RenderFrame>

    fun cancel()
}
