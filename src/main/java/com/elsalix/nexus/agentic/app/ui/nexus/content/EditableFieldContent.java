/*
 * Renders one editable text field inside an animated visibility block. With kind 0 it is the
 * command field of the custom tool form; with any other kind it is the patterns field of the
 * execution rules form. Both paths treat item as their UI state, resolve the label, hint and
 * supporting text through the composer, disable the field while that state is busy or saving, and
 * hand the stored view model and change callback to NexusContentScreens.EnumDropdownField. The two
 * paths differ only in which text wins the supporting text slot.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content;

import com.elsalix.nexus.agentic.R;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import unnamed.CustomToolForm;
import unnamed.CustomToolUiState;
import unnamed.ExecutionRulesUiState;
import unnamed.Strings;

public final class EditableFieldContent implements Function3 {
    /**
     * kind decides how item is cast. Kind 0 expects a CustomToolUiState and every other kind an
     * ExecutionRulesUiState, so a mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object viewModel;
    public final Object item;
    public final Function1 onChange;

    public EditableFieldContent(Object viewModel, Object item, Function1 onChange, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.item = item;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return d(obj, obj2, obj3);
    }

    public final Object d(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object item = this.item;
        switch (kind) {
            case 0: {
                CustomToolUiState settings = (CustomToolUiState) item;
                AnimatedVisibilityScope animatedVisibility = (AnimatedVisibilityScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // A null scope throws here; the scope is not otherwise read.
                animatedVisibility.getClass();
                // If the composer says this group can be skipped, nothing below runs and the
                // previous output stays.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    String label = Strings.get(R.string.custom_tool_field_command, composer);
                    CustomToolForm formData = settings.form;
                    String command = formData.command;
                    String hint = Strings.get(R.string.custom_tool_field_command_hint, composer);
                    // Supporting text takes priority over the error. commandError is resolved only
                    // when commandSupportingText is null, so when both are set the error is not
                    // shown.
                    String supportingText = formData.commandSupportingText;
                    if (supportingText == null) {
                        // Each branch opens and closes its own replace group under a different
                        // key, so the composer keeps their slots apart when the null case flips
                        // between passes.
                        composer.startReplaceGroup(1249692799);
                        supportingText = NexusContentScreens.resolveNullableString(formData.commandError, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1249691032);
                        composer.endReplaceGroup();
                    }
                    // The field is enabled only while busy is false.
                    boolean enabled = !settings.busy;
                    NexusContentScreens.EnumDropdownField(CustomToolEditableField.Command, this.viewModel, label, command, this.onChange, hint, supportingText, enabled, 3, 10, composer, 905969670, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                ExecutionRulesUiState rulesState = (ExecutionRulesUiState) item;
                AnimatedVisibilityScope animatedVisibility = (AnimatedVisibilityScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                animatedVisibility.getClass();
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    String label = Strings.get(R.string.execution_rules_field_patterns, composer);
                    String patterns = rulesState.formState.patterns;
                    String hint = Strings.get(R.string.execution_rules_field_patterns_hint, composer);
                    // The order here is the reverse of kind 0. A resolved patterns error shows
                    // first, and only when it resolves to null does the fixed description text
                    // fill the slot.
                    String supportingText = NexusContentScreens.resolveNullableString(rulesState.formState.patternsError, composer, 0);
                    if (supportingText == null) {
                        composer.startReplaceGroup(578730403);
                        supportingText = StringResources_androidKt.stringResource(R.string.execution_rules_field_patterns_description, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        // The empty group keeps the slot layout in step with the other branch,
                        // which opens a group of its own.
                        composer.startReplaceGroup(578727613);
                        composer.endReplaceGroup();
                    }
                    // The patterns field locks while isSaving is true.
                    boolean enabled = !rulesState.isSaving;
                    NexusContentScreens.EnumDropdownField(ExecutionRuleEditableField.Patterns, this.viewModel, label, patterns, this.onChange, hint, supportingText, enabled, 4, 6, composer, 905969670, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
