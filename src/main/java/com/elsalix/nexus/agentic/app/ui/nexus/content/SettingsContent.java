/*
 * Builds the settings editor screens for custom tools (kind 0) and execution rules (any other
 * kind) from a view model, its UI state and a MutableState holding the field being edited. Each
 * pass reads the current state, creates or reuses remembered callbacks, and shows the editor
 * dialog followed by the delete dialog. The back callback is rebuilt only when the editField state
 * object itself changes. The view-model callbacks are rebuilt only when a different view model
 * instance arrives, so the dialogs get the same lambda instances from one pass to the next.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content;

import com.elsalix.nexus.agentic.app.ui.nexus.model.CustomToolSettingsViewModel;
import com.elsalix.nexus.agentic.app.ui.nexus.model.ExecutionRulesSettingsViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.CustomToolDeleteDialogState;
import unnamed.CustomToolSettingsAction;
import unnamed.CustomToolSettingsLambda;
import unnamed.CustomToolUiState;
import unnamed.DeleteConfirmation;
import unnamed.ExecutionRulesActionHandler;
import unnamed.ExecutionRulesChangeHandler;
import unnamed.ExecutionRulesUiState;
import unnamed.StateActionLambda;

public final class SettingsContent implements Function2 {
    public final int kind;
    public final MutableState editField;
    /**
     * viewModel is cast by kind. Kind 0 expects a CustomToolSettingsViewModel and any other kind
     * an ExecutionRulesSettingsViewModel.
     */
    public final com.elsalix.nexus.base.BaseMviViewModel viewModel;
    public final State state;

    public SettingsContent(MutableState editField, com.elsalix.nexus.base.BaseMviViewModel baseMviViewModel, State uiState, int kind) {
        this.kind = kind;
        this.editField = editField;
        this.viewModel = baseMviViewModel;
        this.state = uiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // The composer's empty marker means a remembered slot was never written. Every block below
        // compares against it, so the first pass always creates the callback.
        Object empty = Composer.Companion.getEmpty();
        State state = this.state;
        com.elsalix.nexus.base.BaseMviViewModel viewModel = this.viewModel;
        MutableState editField = this.editField;
        switch (kind) {
            case 0: {
                CustomToolSettingsViewModel customToolSettingsViewModel = (CustomToolSettingsViewModel) viewModel;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // When the composer reports this group can be skipped, no dialog is redrawn and no
                // remembered slot is read.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    CustomToolUiState value = (CustomToolUiState) state.getValue();
                    // The value held in editField is read here and passed to the dialog as is.
                    CustomToolEditableField editableField = (CustomToolEditableField) editField.getValue();
                    // changed compares the state object, not its current value, so picking another
                    // field to edit does not rebuild onBack.
                    boolean f = composer.changed(editField);
                    // Each rememberedValue and updateRememberedValue pair reads and fills the next
                    // slot in order. Adding, removing or reordering a pair shifts every later
                    // slot, and old callbacks would then be read as the wrong type.
                    Object K = composer.rememberedValue();
                    if (f || K == empty) {
                        // onBack is built around editField.
                        K = new StateActionLambda(editField, 8);
                        composer.updateRememberedValue(K);
                    }
                    Function0 onBack = (Function0) K;
                    // changedInstance compares by identity, so only a new view model instance
                    // rebuilds this callback.
                    boolean h = composer.changedInstance(customToolSettingsViewModel);
                    Object K2 = composer.rememberedValue();
                    if (h || K2 == empty) {
                        // CustomToolSettingsLambda kinds 0, 1, 2 and 3 become the name,
                        // description, command and enabled change callbacks, in that order.
                        K2 = new CustomToolSettingsLambda(customToolSettingsViewModel, 0);
                        composer.updateRememberedValue(K2);
                    }
                    Function1 onNameChange = (Function1) K2;
                    boolean h2 = composer.changedInstance(customToolSettingsViewModel);
                    Object K3 = composer.rememberedValue();
                    if (h2 || K3 == empty) {
                        K3 = new CustomToolSettingsLambda(customToolSettingsViewModel, 1);
                        composer.updateRememberedValue(K3);
                    }
                    Function1 onDescriptionChange = (Function1) K3;
                    boolean h3 = composer.changedInstance(customToolSettingsViewModel);
                    Object K4 = composer.rememberedValue();
                    if (h3 || K4 == empty) {
                        K4 = new CustomToolSettingsLambda(customToolSettingsViewModel, 2);
                        composer.updateRememberedValue(K4);
                    }
                    Function1 onCommandChange = (Function1) K4;
                    boolean h4 = composer.changedInstance(customToolSettingsViewModel);
                    Object K5 = composer.rememberedValue();
                    if (h4 || K5 == empty) {
                        K5 = new CustomToolSettingsLambda(customToolSettingsViewModel, 3);
                        composer.updateRememberedValue(K5);
                    }
                    Function1 onEnabledChange = (Function1) K5;
                    boolean h5 = composer.changedInstance(customToolSettingsViewModel);
                    Object K6 = composer.rememberedValue();
                    if (h5 || K6 == empty) {
                        // CustomToolSettingsAction kind 2 fills the dialog's last callback slot,
                        // the one after the enabled callback.
                        K6 = new CustomToolSettingsAction(customToolSettingsViewModel, 2);
                        composer.updateRememberedValue(K6);
                    }
                    NexusContentScreens.CustomToolEditorDialog(value, editableField, onBack, onNameChange, onDescriptionChange, onCommandChange, onEnabledChange, (Function0) K6, composer, 0);
                    // The UI state is read again after the editor dialog, and the delete dialog
                    // gets its deleteDialog part.
                    CustomToolDeleteDialogState dialogState = ((CustomToolUiState) state.getValue()).deleteDialog;
                    boolean h6 = composer.changedInstance(customToolSettingsViewModel);
                    Object K7 = composer.rememberedValue();
                    if (h6 || K7 == empty) {
                        // CustomToolSettingsAction kinds 3 and 4 fill the delete dialog's first
                        // and second callbacks.
                        K7 = new CustomToolSettingsAction(customToolSettingsViewModel, 3);
                        composer.updateRememberedValue(K7);
                    }
                    Function0 onDismissDeleteDialog = (Function0) K7;
                    boolean h7 = composer.changedInstance(customToolSettingsViewModel);
                    Object K8 = composer.rememberedValue();
                    if (h7 || K8 == empty) {
                        K8 = new CustomToolSettingsAction(customToolSettingsViewModel, 4);
                        composer.updateRememberedValue(K8);
                    }
                    NexusContentScreens.CustomToolDeleteDialog(dialogState, onDismissDeleteDialog, (Function0) K8, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // Other kinds follow the same slot pattern with the execution rules view model,
                // its change handlers and its dialogs.
                ExecutionRulesSettingsViewModel executionRulesSettingsViewModel = (ExecutionRulesSettingsViewModel) viewModel;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    ExecutionRulesUiState executionRulesUiState = (ExecutionRulesUiState) state.getValue();
                    // The value read here must be an ExecutionRuleEditableField. A value of
                    // another type fails the cast.
                    ExecutionRuleEditableField executionRuleEditableField = (ExecutionRuleEditableField) editField.getValue();
                    boolean f2 = composer2.changed(editField);
                    Object K10 = composer2.rememberedValue();
                    if (f2 || K10 == empty) {
                        // As in kind 0, onBack is built around editField and is rebuilt only when
                        // the state object changes.
                        K10 = new StateActionLambda(editField, 13);
                        composer2.updateRememberedValue(K10);
                    }
                    Function0 onBack2 = (Function0) K10;
                    boolean h9 = composer2.changedInstance(executionRulesSettingsViewModel);
                    Object K11 = composer2.rememberedValue();
                    if (h9 || K11 == empty) {
                        // ExecutionRulesChangeHandler kinds 0, 1 and 2 fill the dialog's three
                        // change callback slots in that order.
                        K11 = new ExecutionRulesChangeHandler(executionRulesSettingsViewModel, 0);
                        composer2.updateRememberedValue(K11);
                    }
                    Function1 function15 = (Function1) K11;
                    boolean h10 = composer2.changedInstance(executionRulesSettingsViewModel);
                    Object K12 = composer2.rememberedValue();
                    if (h10 || K12 == empty) {
                        K12 = new ExecutionRulesChangeHandler(executionRulesSettingsViewModel, 1);
                        composer2.updateRememberedValue(K12);
                    }
                    Function1 function16 = (Function1) K12;
                    boolean h11 = composer2.changedInstance(executionRulesSettingsViewModel);
                    Object K13 = composer2.rememberedValue();
                    if (h11 || K13 == empty) {
                        K13 = new ExecutionRulesChangeHandler(executionRulesSettingsViewModel, 2);
                        composer2.updateRememberedValue(K13);
                    }
                    Function1 function17 = (Function1) K13;
                    boolean h12 = composer2.changedInstance(executionRulesSettingsViewModel);
                    Object K14 = composer2.rememberedValue();
                    if (h12 || K14 == empty) {
                        // ExecutionRulesActionHandler kind 2 fills the editor dialog's final
                        // callback slot.
                        K14 = new ExecutionRulesActionHandler(executionRulesSettingsViewModel, 2);
                        composer2.updateRememberedValue(K14);
                    }
                    NexusContentScreens.ExecutionRuleEditorDialog(executionRulesUiState, executionRuleEditableField, onBack2, function15, function16, function17, (Function0) K14, composer2, 0);
                    // The deleteConfirmation part of the current state drives the delete dialog.
                    DeleteConfirmation deleteConfirmationDialogState = ((ExecutionRulesUiState) state.getValue()).deleteConfirmation;
                    boolean h13 = composer2.changedInstance(executionRulesSettingsViewModel);
                    Object K15 = composer2.rememberedValue();
                    if (h13 || K15 == empty) {
                        K15 = new ExecutionRulesActionHandler(executionRulesSettingsViewModel, 3);
                        composer2.updateRememberedValue(K15);
                    }
                    // K15 goes to ExecutionRuleDeleteDialog first and K16 second, so it is their
                    // position that decides their roles there.
                    Function0 onConfirmDelete = (Function0) K15;
                    boolean h14 = composer2.changedInstance(executionRulesSettingsViewModel);
                    Object K16 = composer2.rememberedValue();
                    if (h14 || K16 == empty) {
                        K16 = new ExecutionRulesActionHandler(executionRulesSettingsViewModel, 4);
                        composer2.updateRememberedValue(K16);
                    }
                    NexusContentScreens.ExecutionRuleDeleteDialog(deleteConfirmationDialogState, onConfirmDelete, (Function0) K16, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
