package com.elsalix.nexus.agentic.app.ui.nexus.content;

import unnamed.CustomToolUiState;
import unnamed.gf0;
import unnamed.he0;
import unnamed.ke0;
import unnamed.n13;
import unnamed.ph0;
import unnamed.xd0;

/**
 * Re-invokes the custom tool editor dialog with fixed arguments. The changed argument is accepted
 * but never stored.
 */
public final class CustomToolSettingsContent implements ke0 {
    public final CustomToolUiState settings;
    public final CustomToolEditableField field;
    public final xd0 onBack;
    public final he0 onNameChange;
    public final he0 onDescriptionChange;
    public final he0 onCommandChange;
    public final he0 onEnabledChange;
    public final xd0 onSave;

    public CustomToolSettingsContent(CustomToolUiState settings, CustomToolEditableField field, xd0 onBack, he0 onNameChange, he0 onDescriptionChange, he0 onCommandChange, he0 onEnabledChange, xd0 onSave, int changed) {
        this.settings = settings;
        this.field = field;
        this.onBack = onBack;
        this.onNameChange = onNameChange;
        this.onDescriptionChange = onDescriptionChange;
        this.onCommandChange = onCommandChange;
        this.onEnabledChange = onEnabledChange;
        this.onSave = onSave;
    }

    @Override // unnamed.ke0
    public final Object invoke(Object obj, Object obj2) {
        gf0 composer = (gf0) obj;
        ((Integer) obj2).getClass();
        // Always passes the changed flags computed from 1 and ignores the incoming integer.
        int Y = ph0.Y(1);
        NexusContentScreens.CustomToolEditorDialog(this.settings, this.field, this.onBack, this.onNameChange, this.onDescriptionChange, this.onCommandChange, this.onEnabledChange, this.onSave, composer, Y);
        return n13.a;
    }
}
