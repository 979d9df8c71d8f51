/*
 * Renders the name field and the enabled-mode field of an execution rule form inside a column.
 * Values and the saving flag come from ruleState, and both fields are disabled while a save is in
 * progress. Name edits go to onNameChange, and enabled-mode changes go through a remembered
 * ExecutionRuleSaveHandler built from viewModel and onSave.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content;

import com.elsalix.nexus.agentic.R;
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import unnamed.ComposeXposedHelpers;
import unnamed.EditableFields;
import unnamed.ExecutionRuleForm;
import unnamed.ExecutionRuleSaveHandler;
import unnamed.ExecutionRulesUiState;

public final class ExecutionRuleNameFieldContent implements Function3 {
    public final Object viewModel;

    public final ExecutionRulesUiState ruleState;

    public final Function1 onNameChange;

    public final Function1 onSave;

    public ExecutionRuleNameFieldContent(Object executionRuleViewModel, ExecutionRulesUiState executionRulesUiState, Function1 function1, Function1 function12) {
        this.viewModel = executionRuleViewModel;
        this.ruleState = executionRulesUiState;
        this.onNameChange = function1;
        this.onSave = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj1, Object obj2) {
        invoke((ColumnScope) obj, (Composer) obj1, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ColumnScope columnScope, Composer composer, int i) {
        // getClass throws NullPointerException if columnScope is null, which makes this a null
        // check.
        columnScope.getClass();
        // The changed flags decide whether the body runs. With i = 16 (bit 4 set, bit 0 clear) the
        // composer may skip to the group end and keep the last output, while i = 17 always runs
        // the body.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            String nameLabel = ComposeXposedHelpers.stringResource(R.string.execution_rules_field_name, composer);
            ExecutionRuleForm formState = ruleState.formState;
            boolean isSaving = ruleState.isSaving;
            String appVal = formState.name;
            String nameHint = ComposeXposedHelpers.stringResource(R.string.execution_rules_field_name_hint, composer);
            // nameError is turned into a display string, which may be null when there is no error.
            String nullableStringAlt = NexusContentScreens.resolveNullableString(formState.nameError, composer, 0);
            // Editing is blocked for both fields while isSaving is true.
            boolean enabled = !isSaving;
            NexusContentScreens.EnumDropdownField(ExecutionRuleEditableField.Name, viewModel, nameLabel, appVal, onNameChange, nameHint, nullableStringAlt, enabled, 1, 1, composer, 905969670, 0);
            EditableFields.formSpacer(null, composer, 0);
            RuntimeExecutionRuleEnabledMode enabledMode = formState.enabledMode;
            // True when viewModel or onSave is a different instance from the previous composition.
            boolean changedInstance = composer.changed(viewModel) | composer.changed(onSave);

            Object rememberedValue = composer.rememberedValue();
            // The handler is rebuilt when either capture changes or the slot is still empty on
            // first composition, so it never keeps stale callbacks.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ExecutionRuleSaveHandler(viewModel, onSave, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            NexusContentScreens.EnabledModeField(enabledMode, (Function1) rememberedValue, enabled, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
