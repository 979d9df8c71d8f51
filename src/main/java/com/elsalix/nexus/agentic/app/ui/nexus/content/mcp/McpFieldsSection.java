package com.elsalix.nexus.agentic.app.ui.nexus.content.mcp;

import unnamed.ComposeFunction1;
import unnamed.ComposeFunction2;
import unnamed.ComposeModifier;
import unnamed.ComposeScope;
import unnamed.IntHelper;
import unnamed.McpSettingsState;
import unnamed.Unit;

/**
 * Restart lambda that re-invokes McpFieldEditDialog with the same captured arguments when that
 * scope is recomposed on its own.
 */
public final class McpFieldsSection implements ComposeFunction2 {
    public final McpEditableField $field;
    public final ComposeModifier $onDismiss;
    public final ComposeFunction1 $onEnabledChange;
    public final ComposeFunction1 $onHeadersChange;
    public final ComposeFunction1 $onNameChange;
    public final ComposeModifier $onSubmit;
    public final ComposeFunction1 $onUrlChange;
    public final McpSettingsState $state;

    /**
     * changed is accepted but not stored; invoke always rebuilds the flags itself.
     */
    public McpFieldsSection(McpSettingsState state, McpEditableField field, ComposeModifier onSubmit, ComposeFunction1 onNameChange, ComposeFunction1 onUrlChange, ComposeFunction1 onHeadersChange, ComposeFunction1 onEnabledChange, ComposeModifier onDismiss, int changed) {
        this.$state = state;
        this.$field = field;
        this.$onSubmit = onSubmit;
        this.$onNameChange = onNameChange;
        this.$onUrlChange = onUrlChange;
        this.$onHeadersChange = onHeadersChange;
        this.$onEnabledChange = onEnabledChange;
        this.$onDismiss = onDismiss;
    }

    @Override // unnamed.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composer = (ComposeScope) obj;
        ((Integer) obj2).intValue();
        // A value of 1 forces the call to run, so a restarted dialog re-evaluates its body instead
        // of skipping.
        int changed = IntHelper.updateChangedFlags(1);
        McpContentKt.McpFieldEditDialog(this.$state, this.$field, this.$onSubmit, this.$onNameChange, this.$onUrlChange, this.$onHeadersChange, this.$onEnabledChange, this.$onDismiss, composer, changed);
        return Unit.INSTANCE;
    }
}
