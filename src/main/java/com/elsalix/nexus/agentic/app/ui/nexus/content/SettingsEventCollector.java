package com.elsalix.nexus.agentic.app.ui.nexus.content;

import kotlin.coroutines.Continuation;

import unnamed.CustomToolCommandRequiredEvent;
import unnamed.CustomToolDescriptionRequiredEvent;
import unnamed.CustomToolEvent;
import unnamed.CustomToolNameRequiredEvent;
import unnamed.CustomToolSavedEvent;
import unnamed.ExecutionRuleEvent;
import unnamed.NameRequiredEvent;
import unnamed.SavedEvent;
import unnamed.ValidationPassedEvent;
import unnamed.ef1;
import unnamed.gb0;
import unnamed.n13;
import unnamed.rm0;
import unnamed.si0;
import unnamed.xd0;

/**
 * Collects one-shot events from a view model. A saved event closes the screen through onBack. A
 * validation event moves the editField to the field it names. Kind 0 handles custom tool events;
 * any other kind handles execution rule events.
 */
public final class SettingsEventCollector implements gb0 {
    public final int kind;
    public final xd0 onBack;
    public final ef1 editField;

    public SettingsEventCollector(xd0 onBack, ef1 editField, int kind) {
        this.kind = kind;
        this.onBack = onBack;
        this.editField = editField;
    }

    @Override // unnamed.gb0
    public final Object emit(Object obj, Continuation continuation) {
        int kind = this.kind;
        n13 result = null;
        n13 unit = n13.a;
        xd0 onBack = this.onBack;
        ef1 editField = this.editField;
        switch (kind) {
            case 0: {
                CustomToolEvent event = (CustomToolEvent) obj;
                if (si0.d(event, CustomToolSavedEvent.INSTANCE)) {
                    onBack.a();
                } else if (si0.d(event, CustomToolNameRequiredEvent.INSTANCE)) {
                    editField.setValue(CustomToolEditableField.Name);
                } else if (si0.d(event, CustomToolDescriptionRequiredEvent.INSTANCE)) {
                    editField.setValue(CustomToolEditableField.Description);
                } else {
                    if (!si0.d(event, CustomToolCommandRequiredEvent.INSTANCE)) {
                        // An unrecognised event falls through to this call and returns null
                        // instead of Unit.
                        rm0.f();
                        return result;
                    }
                    editField.setValue(CustomToolEditableField.Command);
                }
                result = unit;
                return result;
            }
            default: {
                ExecutionRuleEvent event = (ExecutionRuleEvent) obj;
                if (si0.d(event, SavedEvent.INSTANCE)) {
                    onBack.a();
                } else if (si0.d(event, NameRequiredEvent.INSTANCE)) {
                    editField.setValue(ExecutionRuleEditableField.Name);
                } else {
                    // For rules, the validation-passed event moves the editField to the patterns
                    // field.
                    if (!si0.d(event, ValidationPassedEvent.INSTANCE)) {
                        rm0.f();
                        return result;
                    }
                    editField.setValue(ExecutionRuleEditableField.Patterns);
                }
                result = unit;
                return result;
            }
        }
    }
}
