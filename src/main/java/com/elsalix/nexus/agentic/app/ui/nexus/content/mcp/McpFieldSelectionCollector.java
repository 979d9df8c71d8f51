/*
 * Turns each incoming MCP UI event into a local effect. The back event calls the captured onBack
 * callback. The name, URL and headers edit events store the matching McpEditableField in the
 * shared selectedField state. Events are matched with Objects.equals against singleton instances.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content.mcp;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowCollector;

import unnamed.CoroutineUtilsKt;
import unnamed.McpBackEvent;
import unnamed.McpEditHeadersEvent;
import unnamed.McpEditNameEvent;
import unnamed.McpEditUrlEvent;
import unnamed.McpUiEvent;

public final class McpFieldSelectionCollector implements FlowCollector {
    /**
     * Runs once per back event, and no other branch calls it.
     */
    public final Function0 $onBack;
    /**
     * Only written here, never read; each edit event replaces the previous selection.
     */
    public final MutableState $selectedField;

    public McpFieldSelectionCollector(Function0 onBack, MutableState selectedField) {
        this.$onBack = onBack;
        this.$selectedField = selectedField;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        McpUiEvent event = (McpUiEvent) obj;
        boolean isBack = java.util.Objects.equals(event, McpBackEvent.INSTANCE);
        MutableState selectedField = this.$selectedField;
        if (isBack) {
            this.$onBack.invoke();
        } else if (java.util.Objects.equals(event, McpEditNameEvent.INSTANCE)) {
            selectedField.setValue(McpEditableField.Name);
        } else if (java.util.Objects.equals(event, McpEditUrlEvent.INSTANCE)) {
            selectedField.setValue(McpEditableField.Url);
        } else {
            if (!java.util.Objects.equals(event, McpEditHeadersEvent.INSTANCE)) {
                // An event other than the four handled here is no branch of the event type.
                CoroutineUtilsKt.unmatchedBranch();
                return null;
            }
            selectedField.setValue(McpEditableField.Headers);
        }
        // Unit marks the event as handled; only the unmatched branch returns null instead.
        return Unit.INSTANCE;
    }
}
