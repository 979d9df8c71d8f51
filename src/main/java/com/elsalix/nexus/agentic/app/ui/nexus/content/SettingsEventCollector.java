/*
 * Reacts to one-shot events from the custom tool editor (kind 0) or the execution rule editor (any
 * other kind). A saved event runs the back callback. The other known events write a field enum
 * into the MutableState, naming the field the editor should show. Events are matched by equality
 * against singleton instances, and an event that matches none of them throws.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowCollector;

import unnamed.CustomToolCommandRequiredEvent;
import unnamed.CustomToolDescriptionRequiredEvent;
import unnamed.CustomToolEvent;
import unnamed.CustomToolNameRequiredEvent;
import unnamed.CustomToolSavedEvent;
import unnamed.ExecutionRuleEvent;
import unnamed.NameRequiredEvent;
import unnamed.SavedEvent;
import unnamed.ValidationPassedEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class SettingsEventCollector implements FlowCollector {
    /**
     * kind decides the cast. Kind 0 expects a CustomToolEvent and every other kind an
     * ExecutionRuleEvent.
     */
    public final int kind;
    public final Function0 onBack;
    public final MutableState editField;

    public SettingsEventCollector(Function0 onBack, MutableState editField, int kind) {
        this.kind = kind;
        this.onBack = onBack;
        this.editField = editField;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int kind = this.kind;
        // result starts as null, but every branch that returns sets it to Unit first. emit
        // therefore never suspends and never returns null.
        Unit result = null;
        Unit unit = Unit.INSTANCE;
        Function0 onBack = this.onBack;
        MutableState editField = this.editField;
        switch (kind) {
            case 0: {
                CustomToolEvent event = (CustomToolEvent) obj;
                // Saving calls onBack and leaves editField unchanged.
                if (Intrinsics.areEqual(event, CustomToolSavedEvent.INSTANCE)) {
                    onBack.invoke();
                } else if (Intrinsics.areEqual(event, CustomToolNameRequiredEvent.INSTANCE)) {
                    // A missing value writes its field into editField; for example, a
                    // name-required event stores CustomToolEditableField.Name.
                    editField.setValue(CustomToolEditableField.Name);
                } else if (Intrinsics.areEqual(event, CustomToolDescriptionRequiredEvent.INSTANCE)) {
                    editField.setValue(CustomToolEditableField.Description);
                } else {
                    if (!Intrinsics.areEqual(event, CustomToolCommandRequiredEvent.INSTANCE)) {
                        // An unrecognised event is no branch of the event type.
                        throw new NoWhenBranchMatchedException();
                    }
                    // A missing command selects the Command field.
                    editField.setValue(CustomToolEditableField.Command);
                }
                result = unit;
                return result;
            }
            default: {
                // The execution rule events are checked in order against the SavedEvent,
                // NameRequiredEvent and ValidationPassedEvent singletons.
                ExecutionRuleEvent event = (ExecutionRuleEvent) obj;
                if (Intrinsics.areEqual(event, SavedEvent.INSTANCE)) {
                    onBack.invoke();
                } else if (Intrinsics.areEqual(event, NameRequiredEvent.INSTANCE)) {
                    editField.setValue(ExecutionRuleEditableField.Name);
                } else {
                    if (!Intrinsics.areEqual(event, ValidationPassedEvent.INSTANCE)) {
                        // Any event that is none of the three execution rule singletons ends up
                        // here and throws.
                        throw new NoWhenBranchMatchedException();
                    }
                    // A passed validation moves the edited field to Patterns rather than closing
                    // the editor.
                    editField.setValue(ExecutionRuleEditableField.Patterns);
                }
                result = unit;
                return result;
            }
        }
    }
}
