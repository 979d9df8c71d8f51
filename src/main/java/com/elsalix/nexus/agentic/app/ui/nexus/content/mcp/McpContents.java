package com.elsalix.nexus.agentic.app.ui.nexus.content.mcp;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/** The MCP settings group's content. */
public final class McpContents {
    /**
     * This class holds only static functions and is never instantiated.
     */
    private McpContents() {
    }

    /** listener(name, index, createMode) opens a server's detail page. */
    public static void McpContent(Function3 listener, Composer composer, int changed) {
        // Only the bits of changed under mask 14 are passed on; these describe the first
        // parameter, listener.
        McpContentKt.McpSettingsContent(listener, composer, changed & 14);
    }
}
