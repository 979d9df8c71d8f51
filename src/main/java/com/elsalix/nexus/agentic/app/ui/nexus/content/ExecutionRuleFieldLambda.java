package com.elsalix.nexus.agentic.app.ui.nexus.content;

import unnamed.ComposeFunction1;
import unnamed.ComposeFunction2;
import unnamed.Composer;
import unnamed.ExecutionRulesUiState;
import unnamed.IntHelper;
import unnamed.OnClick;
import unnamed.Unit;

/**
 * Restart block that recomposes the rule editor dialog with the same captured arguments; the
 * trailing int constructor argument is not stored.
 */
public final class ExecutionRuleFieldLambda implements ComposeFunction2 {
    public final ExecutionRulesUiState rule;

    public final ExecutionRuleEditableField field;

    public final OnClick onCancel;

    public final ComposeFunction1 onNameEdit;

    public final ComposeFunction1 onHintEdit;

    public final ComposeFunction1 onSubmit;

    public final OnClick onDismiss;

    public ExecutionRuleFieldLambda(ExecutionRulesUiState executionRulesUiState, ExecutionRuleEditableField executionRuleEditableField, OnClick onClick, ComposeFunction1 function1, ComposeFunction1 function12, ComposeFunction1 function13, OnClick onClick2, int i) {
        this.rule = executionRulesUiState;
        this.field = executionRuleEditableField;
        this.onCancel = onClick;
        this.onNameEdit = function1;
        this.onHintEdit = function12;
        this.onSubmit = function13;
        this.onDismiss = onClick2;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        invoke((Composer) obj, ((Number) obj1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Passes the force-recompose flag through updateChangedFlags, so the dialog re-runs
        // instead of skipping on a restart.
        int flags = IntHelper.updateChangedFlags(1);
        NexusContentScreens.ExecutionRuleEditorDialog(rule, field, onCancel, onNameEdit, onHintEdit, onSubmit, onDismiss, composer, flags);
    }
}
