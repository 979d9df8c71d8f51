package com.elsalix.nexus.agentic.app.ui.nexus.content.mcp;

import kotlin.coroutines.Continuation;

import unnamed.ComposeEffect;
import unnamed.ComposeModifier;
import unnamed.CoroutineUtilsKt;
import unnamed.Equality;
import unnamed.EventCollector;
import unnamed.McpBackEvent;
import unnamed.McpEditHeadersEvent;
import unnamed.McpEditNameEvent;
import unnamed.McpEditUrlEvent;
import unnamed.McpUiEvent;
import unnamed.Unit;

/**
 * Maps one-shot UI events onto navigation or onto the field chosen for the edit dialog.
 */
public final class McpFieldSelectionCollector implements EventCollector {
    public final ComposeModifier $onBack;
    public final ComposeEffect $selectedField;

    public McpFieldSelectionCollector(ComposeModifier onBack, ComposeEffect selectedField) {
        this.$onBack = onBack;
        this.$selectedField = selectedField;
    }

    @Override // unnamed.EventCollector
    public final Object emit(Object obj, Continuation continuation) {
        McpUiEvent event = (McpUiEvent) obj;
        boolean isBack = Equality.areEqual(event, McpBackEvent.INSTANCE);
        ComposeEffect selectedField = this.$selectedField;
        if (isBack) {
            // Back leaves selectedField untouched and only invokes the navigation callback.
            this.$onBack.invoke();
        } else if (Equality.areEqual(event, McpEditNameEvent.INSTANCE)) {
            selectedField.setValue(McpEditableField.Name);
        } else if (Equality.areEqual(event, McpEditUrlEvent.INSTANCE)) {
            selectedField.setValue(McpEditableField.Url);
        } else {
            if (!Equality.areEqual(event, McpEditHeadersEvent.INSTANCE)) {
                // Any event type other than the four handled here hits the unmatched-branch guard
                // and returns null rather than Unit.
                CoroutineUtilsKt.unmatchedBranch();
                return null;
            }
            selectedField.setValue(McpEditableField.Headers);
        }
        return Unit.INSTANCE;
    }
}
