/*
 * Redraws the custom tool editor dialog from the values it captured. Each invocation passes the
 * stored UI state, the field being edited and the six callbacks, in constructor order, to
 * NexusContentScreens.CustomToolEditorDialog.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.CustomToolUiState;
import kotlin.Unit;
import unnamed.IntHelper;

public final class CustomToolSettingsContent implements Function2 {
    public final CustomToolUiState settings;
    public final CustomToolEditableField field;
    public final Function0 onBack;
    public final Function1 onNameChange;
    public final Function1 onDescriptionChange;
    public final Function1 onCommandChange;
    public final Function1 onEnabledChange;
    public final Function0 onSave;

    /**
     * All values are fixed at construction, so a dialog showing newer state needs a new instance.
     */
    public CustomToolSettingsContent(CustomToolUiState settings, CustomToolEditableField field, Function0 onBack, Function1 onNameChange, Function1 onDescriptionChange, Function1 onCommandChange, Function1 onEnabledChange, Function0 onSave, int changed) {
        this.settings = settings;
        this.field = field;
        this.onBack = onBack;
        this.onNameChange = onNameChange;
        this.onDescriptionChange = onDescriptionChange;
        this.onCommandChange = onCommandChange;
        this.onEnabledChange = onEnabledChange;
        this.onSave = onSave;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The dialog's flags always come from IntHelper.updateChangedFlags(1), whatever the
        // incoming argument holds.
        int Y = IntHelper.updateChangedFlags(1);
        NexusContentScreens.CustomToolEditorDialog(this.settings, this.field, this.onBack, this.onNameChange, this.onDescriptionChange, this.onCommandChange, this.onEnabledChange, this.onSave, composer, Y);
        return Unit.INSTANCE;
    }
}
