/*
 * Composes the MCP settings screen body from the view model's UI state: first the field editor for
 * the selected field, then the delete confirmation dialog. Each callback it hands down is built
 * once and kept in the composer's remembered slots. Recompositions reuse those instances until the
 * view model or the selectedField object changes. Reading uiState and selectedField in the body
 * ties this group's recomposition to both.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content.mcp;

import com.elsalix.nexus.agentic.app.ui.nexus.model.McpSettingsViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.McpActionHandler;
import unnamed.McpDeleteRequest;
import unnamed.McpInputHandler;
import unnamed.McpSettingsState;

public final class McpScreenContent implements Function2 {

    /**
     * The field being edited, or null when none is; the remembered onSubmit lambda sets it back to
     * null.
     */
    public final MutableState selectedField;

    public final McpSettingsViewModel viewModel;

    /**
     * Read twice per composition: once for the editor state and once for the pending delete
     * request.
     */
    public final State uiState;

    public McpScreenContent(MutableState selectedField, McpSettingsViewModel viewModel, State uiState) {
        this.selectedField = selectedField;
        this.viewModel = viewModel;
        this.uiState = uiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Skip check on the changed flags: with 2, (2 & 3) == 2, so the composer may skip, while
        // with 0 or 3 the body runs.
        if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            State uiState = this.uiState;
            McpSettingsState state = (McpSettingsState) uiState.getValue();
            MutableState selectedField = this.selectedField;
            McpEditableField value = (McpEditableField) selectedField.getValue();
            boolean fieldHandlerStale = composer.changed(selectedField);
            // Remembered slots are read in call order, so these eight remember blocks must keep
            // the same order and count on every composition, or each would read another block's
            // value.
            Object fieldHandler = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Rebuilt when a different selectedField object arrives, since the lambda captures it;
            // the getEmpty comparison covers the first composition.
            if (fieldHandlerStale || fieldHandler == empty) {
                // Back from the field editor clears the chosen field.
                fieldHandler = (Function0) () -> {
                    selectedField.setValue(null);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(fieldHandler);
            }
            Function0 onSubmit = (Function0) fieldHandler;
            McpSettingsViewModel viewModel = this.viewModel;
            // Each view model handler is rebuilt only when the view model instance changes; the
            // int given with it differs per role: 0 name, 1 URL, 2 headers, 3 enabled.
            boolean nameHandlerStale = composer.changedInstance(viewModel);
            Object nameHandler = composer.rememberedValue();
            if (nameHandlerStale || nameHandler == empty) {
                nameHandler = new McpInputHandler(viewModel, 0);
                composer.updateRememberedValue(nameHandler);
            }
            Function1 onNameChange = (Function1) nameHandler;
            boolean urlHandlerStale = composer.changedInstance(viewModel);
            Object urlHandler = composer.rememberedValue();
            if (urlHandlerStale || urlHandler == empty) {
                urlHandler = new McpInputHandler(viewModel, 1);
                composer.updateRememberedValue(urlHandler);
            }
            Function1 onUrlChange = (Function1) urlHandler;
            boolean headersHandlerStale = composer.changedInstance(viewModel);
            Object headersHandler = composer.rememberedValue();
            if (headersHandlerStale || headersHandler == empty) {
                headersHandler = new McpInputHandler(viewModel, 2);
                composer.updateRememberedValue(headersHandler);
            }
            Function1 onHeadersChange = (Function1) headersHandler;
            boolean enabledHandlerStale = composer.changedInstance(viewModel);
            Object enabledHandler = composer.rememberedValue();
            if (enabledHandlerStale || enabledHandler == empty) {
                enabledHandler = new McpInputHandler(viewModel, 3);
                composer.updateRememberedValue(enabledHandler);
            }
            Function1 onEnabledChange = (Function1) enabledHandler;
            boolean dismissHandlerStale = composer.changedInstance(viewModel);
            Object dismissHandler = composer.rememberedValue();
            if (dismissHandlerStale || dismissHandler == empty) {
                dismissHandler = new McpActionHandler(viewModel, 2);
                composer.updateRememberedValue(dismissHandler);
            }
            // value may be null once onSubmit has cleared the selection, and it is passed on as
            // is.
            McpContentKt.McpEditorContent(state, value, onSubmit, onNameChange, onUrlChange, onHeadersChange, onEnabledChange, (Function0) dismissHandler, composer, 0);
            McpDeleteRequest deleteConfirmation = ((McpSettingsState) uiState.getValue()).deleteConfirmation;
            boolean deleteConfirmStale = composer.changedInstance(viewModel);
            Object deleteConfirmHandler = composer.rememberedValue();
            if (deleteConfirmStale || deleteConfirmHandler == empty) {
                deleteConfirmHandler = new McpActionHandler(viewModel, 3);
                composer.updateRememberedValue(deleteConfirmHandler);
            }
            Function0 onDeleteConfirm = (Function0) deleteConfirmHandler;
            boolean deleteDismissStale = composer.changedInstance(viewModel);
            Object deleteDismissHandler = composer.rememberedValue();
            if (deleteDismissStale || deleteDismissHandler == empty) {
                deleteDismissHandler = new McpActionHandler(viewModel, 4);
                composer.updateRememberedValue(deleteDismissHandler);
            }
            // Composed after the editor with the current deleteConfirmation; McpActionHandler with
            // 3 is the confirm callback and with 4 the dismiss callback.
            McpContentKt.McpDeleteDialog(deleteConfirmation, onDeleteConfirm, (Function0) deleteDismissHandler, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
