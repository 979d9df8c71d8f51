package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.content.ConfigureEditableField;
import com.elsalix.nexus.agentic.app.ui.nexus.content.TakeoverEditableField;

import kotlin.coroutines.Continuation;

/**
 * mode 0 expects ConfigEvent; every other mode expects TakeoverEvent. An event of the wrong type
 * throws ClassCastException at the cast.
 */
public final class EditableFieldCollector implements ValueCollector {
    public final int mode;
    public final ComposeModifier onBack;
    public final ComposeEffect fieldState;

    public EditableFieldCollector(ComposeModifier onBack, ComposeEffect fieldState, int mode) {
        this.mode = mode;
        this.onBack = onBack;
        this.fieldState = fieldState;
    }

    @Override
    public final Object emit(Object event, Continuation continuation) {
        UnitValue unit = UnitValue.INSTANCE;
        ComposeModifier onBack = this.onBack;
        ComposeEffect state = this.fieldState;
        switch (this.mode) {
            case 0:
                ConfigEvent configEvent = (ConfigEvent) event;
                if (Equality.areEqual(configEvent, ConfigBackEvent.INSTANCE)) {
                    // Back events only invoke onBack and leave the edited field as it is.
                    onBack.getValue2();
                } else if (Equality.areEqual(configEvent, EditModelEvent.INSTANCE)) {
                    // Each edit event selects which field the state marks as being edited.
                    state.setValue(ConfigureEditableField.Model);
                } else if (Equality.areEqual(configEvent, EditApiKeyEvent.INSTANCE)) {
                    state.setValue(ConfigureEditableField.ApiKey);
                } else if (Equality.areEqual(configEvent, EditEndpointEvent.INSTANCE)) {
                    state.setValue(ConfigureEditableField.Endpoint);
                } else if (Equality.areEqual(configEvent, EditProxyEvent.INSTANCE)) {
                    state.setValue(ConfigureEditableField.Proxy);
                } else if (Equality.areEqual(configEvent, ConfigOtherEvent.INSTANCE)) {
                } else if (configEvent instanceof ConfigDataEvent) {
                } else {
                    // Any other config event goes to unreachable(); null is returned only if that
                    // call returns.
                    CoroutineUtilsKt.unreachable();
                    return null;
                }
                return unit;
            default:
                TakeoverEvent takeoverEvent = (TakeoverEvent) event;
                if (Equality.areEqual(takeoverEvent, TakeoverBackEvent.INSTANCE)) {
                    onBack.getValue2();
                } else if (Equality.areEqual(takeoverEvent, EditNameEvent.INSTANCE)) {
                    state.setValue(TakeoverEditableField.Name);
                } else if (Equality.areEqual(takeoverEvent, EditPatternsEvent.INSTANCE)) {
                    state.setValue(TakeoverEditableField.Patterns);
                } else {
                    CoroutineUtilsKt.unreachable();
                    return null;
                }
                return unit;
        }
    }
}
