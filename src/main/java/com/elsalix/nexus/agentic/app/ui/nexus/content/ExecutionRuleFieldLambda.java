/*
 * Composable lambda that captures an execution rule's UI state, the field being edited and five
 * callbacks. When Compose invokes it, it renders NexusContentScreens.ExecutionRuleEditorDialog
 * with those values.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.ExecutionRulesUiState;
import unnamed.IntHelper;

public final class ExecutionRuleFieldLambda implements Function2 {
    public final ExecutionRulesUiState rule;

    public final ExecutionRuleEditableField field;

    public final Function0 onCancel;

    public final Function1 onNameEdit;

    public final Function1 onHintEdit;

    public final Function1 onSubmit;

    public final Function0 onDismiss;

    /**
     * The parameters map onto fields in order: onClick becomes onCancel, the three Function1
     * values become onNameEdit, onHintEdit and onSubmit, and onClick2 becomes onDismiss.
     */
    public ExecutionRuleFieldLambda(ExecutionRulesUiState executionRulesUiState, ExecutionRuleEditableField executionRuleEditableField, Function0 onClick, Function1 function1, Function1 function12, Function1 function13, Function0 onClick2, int i) {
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
        // Generic Function2 entry point: it unboxes the Composer and the Number flags, then
        // delegates to the typed overload.
        invoke((Composer) obj, ((Number) obj1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The dialog's flags come from IntHelper.updateChangedFlags(1), not from the incoming int.
        int flags = IntHelper.updateChangedFlags(1);
        NexusContentScreens.ExecutionRuleEditorDialog(rule, field, onCancel, onNameEdit, onHintEdit, onSubmit, onDismiss, composer, flags);
    }
}
