package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens;

import kotlin.jvm.functions.Function1;

/**
 * Forwards the decompiled MCP section calls (McpContent) to NexusContentScreens.
 */
public final class McpContent {
    /**
     * Not instantiable; it only holds static forwards.
     */
    private McpContent() {
    }

    public static void serverList(McpSettingsState state, ColumnScope scope, Function1 onOpen, Function1 onToggle, Composer composer, int changed) {
        // All arguments, including the composer and the changed mask, pass through unchanged and
        // in the same order.
        NexusContentScreens.serverList(state, scope, onOpen, onToggle, composer, changed);
    }

    public static void serverActions(McpSettingsState state, ColumnScope scope, Function1 onAdd, Function1 onExtra, Composer composer, int changed) {
        NexusContentScreens.serverActions(state, scope, onAdd, onExtra, composer, changed);
    }
}
