/*
 * Wraps one call to McpContentKt.McpEditorContent as a Function2 of Composer and int. It holds the
 * state, the selected field and the six callbacks it captured, and passes them on unchanged each
 * time it is invoked.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content.mcp;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.IntHelper;
import unnamed.McpSettingsState;

public final class McpFieldsSection implements Function2 {
    public final McpEditableField $field;
    public final Function0 $onDismiss;
    public final Function1 $onEnabledChange;
    public final Function1 $onHeadersChange;
    public final Function1 $onNameChange;
    public final Function0 $onSubmit;
    public final Function1 $onUrlChange;
    public final McpSettingsState $state;

    /**
     * The changed argument is not stored; invoke works out its own flags.
     */
    public McpFieldsSection(McpSettingsState state, McpEditableField field, Function0 onSubmit, Function1 onNameChange, Function1 onUrlChange, Function1 onHeadersChange, Function1 onEnabledChange, Function0 onDismiss, int changed) {
        this.$state = state;
        this.$field = field;
        this.$onSubmit = onSubmit;
        this.$onNameChange = onNameChange;
        this.$onUrlChange = onUrlChange;
        this.$onHeadersChange = onHeadersChange;
        this.$onEnabledChange = onEnabledChange;
        this.$onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = IntHelper.updateChangedFlags(1);
        // Arguments keep McpEditorContent's order: state, field, submit, the four change handlers,
        // then dismiss.
        McpContentKt.McpEditorContent(this.$state, this.$field, this.$onSubmit, this.$onNameChange, this.$onUrlChange, this.$onHeadersChange, this.$onEnabledChange, this.$onDismiss, composer, changed);
        return Unit.INSTANCE;
    }
}
