package com.elsalix.nexus.agentic.app.ui.nexus.content;

import com.elsalix.nexus.agentic.R;

import unnamed.CustomToolForm;
import unnamed.CustomToolUiState;
import unnamed.ExecutionRulesUiState;
import unnamed.StringsUtil;
import unnamed.bo;
import unnamed.gf0;
import unnamed.he0;
import unnamed.le0;
import unnamed.n13;
import unnamed.o50;
import unnamed.vk0;

/**
 * Animated-visibility content with two variants. Kind 0 shows the custom tool command field; any
 * other kind shows the execution rule patterns field. The item has to be the state type that
 * matches the kind.
 */
public final class EditableFieldContent implements le0 {
    public final int kind;
    public final o50 viewModel;
    public final Object item;
    public final he0 onChange;

    public EditableFieldContent(o50 viewModel, Object item, he0 onChange, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.item = item;
        this.onChange = onChange;
    }

    @Override // unnamed.le0
    public final Object d(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        n13 unit = n13.a;
        Object item = this.item;
        switch (kind) {
            case 0: {
                CustomToolUiState settings = (CustomToolUiState) item;
                bo animatedVisibility = (bo) obj;
                gf0 composer = (gf0) obj2;
                int intValue = ((Integer) obj3).intValue();
                animatedVisibility.getClass();
                if (composer.N(intValue & 1, (intValue & 17) != 16)) {
                    String label = vk0.C(R.string.custom_tool_field_command, composer);
                    CustomToolForm formData = settings.form;
                    String command = formData.command;
                    String hint = vk0.C(R.string.custom_tool_field_command_hint, composer);
                    String supportingText = formData.commandSupportingText;
                    // Explicit supporting text takes priority. The error text is resolved only
                    // when there is no supporting text.
                    if (supportingText == null) {
                        // Both branches open and close a group with different keys, so the
                        // composer's group structure stays the same whichever path runs.
                        composer.W(1249692799);
                        supportingText = NexusContentScreens.resolveNullableString(formData.commandError, composer);
                        composer.p(false);
                    } else {
                        composer.W(1249691032);
                        composer.p(false);
                    }
                    boolean enabled = !settings.busy;
                    NexusContentScreens.EnumDropdownField(CustomToolEditableField.Command, this.viewModel, label, command, this.onChange, hint, supportingText, enabled, 3, 10, composer, 905969670);
                } else {
                    composer.Q();
                }
                return unit;
            }
            default: {
                ExecutionRulesUiState rulesState = (ExecutionRulesUiState) item;
                bo animatedVisibility = (bo) obj;
                gf0 composer = (gf0) obj2;
                int intValue = ((Integer) obj3).intValue();
                animatedVisibility.getClass();
                if (composer.N(intValue & 1, (intValue & 17) != 16)) {
                    String label = vk0.C(R.string.execution_rules_field_patterns, composer);
                    String patterns = rulesState.form.patterns;
                    String hint = vk0.C(R.string.execution_rules_field_patterns_hint, composer);
                    String supportingText = NexusContentScreens.resolveOptionalString(rulesState.form.patternsError, composer);
                    // When there is no patterns error, the field description is shown in its
                    // place, so the field always has supporting text.
                    if (supportingText == null) {
                        supportingText = StringsUtil.stringResourceInGroup(composer, 578730403, R.string.execution_rules_field_patterns_description, composer, false);
                    } else {
                        composer.W(578727613);
                        composer.p(false);
                    }
                    boolean enabled = !rulesState.busy;
                    NexusContentScreens.EnumDropdownField(ExecutionRuleEditableField.Patterns, this.viewModel, label, patterns, this.onChange, hint, supportingText, enabled, 4, 6, composer, 905969670);
                } else {
                    composer.Q();
                }
                return unit;
            }
        }
    }
}
