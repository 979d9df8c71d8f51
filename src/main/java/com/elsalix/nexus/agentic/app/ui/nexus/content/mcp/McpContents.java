package com.elsalix.nexus.agentic.app.ui.nexus.content.mcp;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import unnamed.ComposeHelpers;

/** The MCP settings group's content. */
public final class McpContents {
    private McpContents() {
    }

    /** listener(name, index, createMode) opens a server's detail page. */
    public static void McpContent(Function3 listener, Composer composer, int changed) {
        // the group's own content comes with issue 14
        ComposeHelpers.FallbackContent(0, composer);
    }
}
