package com.elsalix.nexus.agentic.app.ui.nexus.content;

import com.elsalix.nexus.agentic.app.ui.nexus.model.CustomToolSettingsViewModel;
import com.elsalix.nexus.agentic.app.ui.nexus.model.ExecutionRulesSettingsViewModel;

import unnamed.CustomToolDeleteDialogState;
import unnamed.CustomToolSettingsAction;
import unnamed.CustomToolSettingsLambda;
import unnamed.CustomToolUiState;
import unnamed.DetailDialogState;
import unnamed.ExecutionRulesActionHandler;
import unnamed.ExecutionRulesChangeHandler;
import unnamed.ExecutionRulesUiState;
import unnamed.StateActionLambda;
import unnamed.aq;
import unnamed.ef1;
import unnamed.gf0;
import unnamed.he0;
import unnamed.ke0;
import unnamed.n13;
import unnamed.si2;
import unnamed.sw2;
import unnamed.xd0;

/**
 * Dialog content for the settings screens. Kind 0 shows the custom tool editor and delete dialogs;
 * any other kind shows the execution rule ones. The view model must be the type that matches the
 * kind.
 */
public final class SettingsContent implements ke0 {
    public final int kind;
    public final ef1 editField;
    public final com.elsalix.nexus.base.BaseMviViewModel viewModel;
    public final si2 state;

    public SettingsContent(ef1 editField, com.elsalix.nexus.base.BaseMviViewModel baseMviViewModel, ef1 uiState, int kind) {
        this.kind = kind;
        this.editField = editField;
        this.viewModel = baseMviViewModel;
        this.state = uiState;
    }

    @Override // unnamed.ke0
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        n13 unit = n13.a;
        sw2 empty = aq.a;
        si2 state = this.state;
        com.elsalix.nexus.base.BaseMviViewModel viewModel = this.viewModel;
        ef1 editField = this.editField;
        switch (kind) {
            case 0: {
                CustomToolSettingsViewModel customToolSettingsViewModel = (CustomToolSettingsViewModel) viewModel;
                gf0 composer = (gf0) obj;
                int intValue = ((Integer) obj2).intValue();
                // Mask 3 checks whether this group can be skipped. If so, Q() keeps the earlier
                // composition.
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    CustomToolUiState value = (CustomToolUiState) state.getValue();
                    CustomToolEditableField editableField = (CustomToolEditableField) editField.getValue();
                    // Every callback is remembered in a composer slot and is rebuilt only when its
                    // captured input changes or the slot is still empty. This keeps lambda
                    // identity stable across recompositions.
                    boolean f = composer.f(editField);
                    Object K = composer.K();
                    if (f || K == empty) {
                        // The back action closes over the editField state holder, so changes to
                        // that holder decide when it is rebuilt.
                        K = new StateActionLambda(editField, 8);
                        composer.f0(K);
                    }
                    xd0 onBack = (xd0) K;
                    boolean h = composer.h(customToolSettingsViewModel);
                    Object K2 = composer.K();
                    if (h || K2 == empty) {
                        // The integers 0 to 3 choose which form field each lambda updates. They
                        // have to line up with the name, description, command and enabled
                        // parameters in that order.
                        K2 = new CustomToolSettingsLambda(customToolSettingsViewModel, 0);
                        composer.f0(K2);
                    }
                    he0 onNameChange = (he0) K2;
                    boolean h2 = composer.h(customToolSettingsViewModel);
                    Object K3 = composer.K();
                    if (h2 || K3 == empty) {
                        K3 = new CustomToolSettingsLambda(customToolSettingsViewModel, 1);
                        composer.f0(K3);
                    }
                    he0 onDescriptionChange = (he0) K3;
                    boolean h3 = composer.h(customToolSettingsViewModel);
                    Object K4 = composer.K();
                    if (h3 || K4 == empty) {
                        K4 = new CustomToolSettingsLambda(customToolSettingsViewModel, 2);
                        composer.f0(K4);
                    }
                    he0 onCommandChange = (he0) K4;
                    boolean h4 = composer.h(customToolSettingsViewModel);
                    Object K5 = composer.K();
                    if (h4 || K5 == empty) {
                        K5 = new CustomToolSettingsLambda(customToolSettingsViewModel, 3);
                        composer.f0(K5);
                    }
                    he0 onEnabledChange = (he0) K5;
                    boolean h5 = composer.h(customToolSettingsViewModel);
                    Object K6 = composer.K();
                    if (h5 || K6 == empty) {
                        // Action 2 is passed as the editor's save callback; actions 3 and 4 go to
                        // the delete dialog.
                        K6 = new CustomToolSettingsAction(customToolSettingsViewModel, 2);
                        composer.f0(K6);
                    }
                    NexusContentScreens.CustomToolEditorDialog(value, editableField, onBack, onNameChange, onDescriptionChange, onCommandChange, onEnabledChange, (xd0) K6, composer, 0);
                    // The state is read again so that the delete dialog reflects the current
                    // value.
                    CustomToolDeleteDialogState dialogState = ((CustomToolUiState) state.getValue()).deleteDialog;
                    boolean h6 = composer.h(customToolSettingsViewModel);
                    Object K7 = composer.K();
                    if (h6 || K7 == empty) {
                        K7 = new CustomToolSettingsAction(customToolSettingsViewModel, 3);
                        composer.f0(K7);
                    }
                    xd0 onDismissDeleteDialog = (xd0) K7;
                    boolean h7 = composer.h(customToolSettingsViewModel);
                    Object K8 = composer.K();
                    if (h7 || K8 == empty) {
                        K8 = new CustomToolSettingsAction(customToolSettingsViewModel, 4);
                        composer.f0(K8);
                    }
                    NexusContentScreens.CustomToolDeleteDialog(dialogState, onDismissDeleteDialog, (xd0) K8, composer, 0);
                } else {
                    composer.Q();
                }
                return unit;
            }
            default: {
                ExecutionRulesSettingsViewModel executionRulesSettingsViewModel = (ExecutionRulesSettingsViewModel) viewModel;
                gf0 composer2 = (gf0) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.N(intValue2 & 1, (intValue2 & 3) != 2)) {
                    ExecutionRulesUiState executionRulesUiState = (ExecutionRulesUiState) state.getValue();
                    ExecutionRuleEditableField executionRuleEditableField = (ExecutionRuleEditableField) editField.getValue();
                    boolean f2 = composer2.f(editField);
                    Object K10 = composer2.K();
                    if (f2 || K10 == empty) {
                        K10 = new StateActionLambda(editField, 13);
                        composer2.f0(K10);
                    }
                    xd0 onBack2 = (xd0) K10;
                    boolean h9 = composer2.h(executionRulesSettingsViewModel);
                    Object K11 = composer2.K();
                    if (h9 || K11 == empty) {
                        // Indexes 0, 1 and 2 feed the three field callbacks of the rule editor in
                        // order. Action handler 2 is used for save.
                        K11 = new ExecutionRulesChangeHandler(executionRulesSettingsViewModel, 0);
                        composer2.f0(K11);
                    }
                    he0 function15 = (he0) K11;
                    boolean h10 = composer2.h(executionRulesSettingsViewModel);
                    Object K12 = composer2.K();
                    if (h10 || K12 == empty) {
                        K12 = new ExecutionRulesChangeHandler(executionRulesSettingsViewModel, 1);
                        composer2.f0(K12);
                    }
                    he0 function16 = (he0) K12;
                    boolean h11 = composer2.h(executionRulesSettingsViewModel);
                    Object K13 = composer2.K();
                    if (h11 || K13 == empty) {
                        K13 = new ExecutionRulesChangeHandler(executionRulesSettingsViewModel, 2);
                        composer2.f0(K13);
                    }
                    he0 function17 = (he0) K13;
                    boolean h12 = composer2.h(executionRulesSettingsViewModel);
                    Object K14 = composer2.K();
                    if (h12 || K14 == empty) {
                        K14 = new ExecutionRulesActionHandler(executionRulesSettingsViewModel, 2);
                        composer2.f0(K14);
                    }
                    NexusContentScreens.ExecutionRuleEditorDialog(executionRulesUiState, executionRuleEditableField, onBack2, function15, function16, function17, (xd0) K14, composer2, 0);
                    DetailDialogState deleteConfirmationDialogState = ((ExecutionRulesUiState) state.getValue()).deleteDialog;
                    boolean h13 = composer2.h(executionRulesSettingsViewModel);
                    Object K15 = composer2.K();
                    if (h13 || K15 == empty) {
                        // Handlers 3 and 4 go to the delete dialog in the order its parameters
                        // take them.
                        K15 = new ExecutionRulesActionHandler(executionRulesSettingsViewModel, 3);
                        composer2.f0(K15);
                    }
                    xd0 onConfirmDelete = (xd0) K15;
                    boolean h14 = composer2.h(executionRulesSettingsViewModel);
                    Object K16 = composer2.K();
                    if (h14 || K16 == empty) {
                        K16 = new ExecutionRulesActionHandler(executionRulesSettingsViewModel, 4);
                        composer2.f0(K16);
                    }
                    NexusContentScreens.ExecutionRuleDeleteDialog(deleteConfirmationDialogState, onConfirmDelete, (xd0) K16, composer2, 0);
                } else {
                    composer2.Q();
                }
                return unit;
            }
        }
    }
}
