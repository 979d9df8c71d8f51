/*
 * Configures a tool registry snapshot in place. It makes sure a transport exists, routes that
 * transport's tool-discovery hook to the shared MCP discovery cache store's onToolsDiscovered, and
 * sets the client and timestamp.
 */
package com.elsalix.nexus.agentic.chat;

import com.elsalix.nexus.agentic.chat.agentic.mcp.McpDiscoveryCacheStore;

import unnamed.CanvasHolder;
import unnamed.ComposeFunction1;
import unnamed.ToolRegistryOptions;
import unnamed.ToolRegistrySnapshot;
import unnamed.Unit;

public final class SessionConfigBlock implements ComposeFunction1 {
    @Override
    public final Object invoke(Object value) {
        // The value must be a ToolRegistrySnapshot; it is changed in place and Unit is returned.
        ToolRegistryOptions options = (ToolRegistrySnapshot) value;
        CanvasHolder transport = options.transport;
        // An existing transport is kept and only its onToolsDiscovered hook is replaced; a new
        // CanvasHolder is created only when none is set.
        if (transport == null) {
            transport = new CanvasHolder(28, false);
        }
        // Reports discovered tools to the shared MCP discovery cache.
        transport.onToolsDiscovered = new LLMController$openSession$configBlock$1$1$1(3, ChatServices.mcpDiscoveryCacheStore,
                McpDiscoveryCacheStore.class, "onToolsDiscovered",
                "onToolsDiscovered(Ljava/lang/String;Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0);
        options.transport = transport;
        // client and timestamp are overwritten on every call, whatever they held before.
        options.client = new LLMController$openSession$configBlock$1$2(2, null);
        options.timestamp = 50L;
        return Unit.INSTANCE;
    }
}
