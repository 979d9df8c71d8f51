/*
 * Turns one-shot screen effects collected from a flow into UI actions. A Saved effect calls
 * onBack. The remaining handled effects write the matching field enum into fieldState. The mode
 * fixed at construction decides which effect type emit casts to.
 */
package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.content.ConfigureEditableField;
import com.elsalix.nexus.agentic.app.ui.nexus.content.TakeoverEditableField;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * mode 0 expects ConfigEvent; every other mode expects TakeoverEvent. An event of the wrong type
 * throws ClassCastException at the cast. (ConfigEvent is ConfigureEffect: back is Saved, the edit events
 * its Focus effects; TakeoverEvent is TakeoverEffect: back is Saved, the edits NameRequired and
 * PatternsRequired.)
 */
public final class EditableFieldCollector implements FlowCollector {
    /**
     * Only 0 has its own branch, so any other value, such as 1 or -1, selects the takeover
     * handling.
     */
    public final int mode;
    public final Function0 onBack;
    public final MutableState fieldState;

    public EditableFieldCollector(Function0 onBack, MutableState fieldState, int mode) {
        this.mode = mode;
        this.onBack = onBack;
        this.fieldState = fieldState;
    }

    @Override
    public final Object emit(Object event, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        Function0 onBack = this.onBack;
        MutableState state = this.fieldState;
        switch (this.mode) {
            case 0:
                ConfigureEffect configEvent = (ConfigureEffect) event;
                if (Intrinsics.areEqual(configEvent, ConfigureEffect.Saved.INSTANCE)) {
                    onBack.invoke();
                } else if (Intrinsics.areEqual(configEvent, ConfigureEffect.FocusModel.INSTANCE)) {
                    state.setValue(ConfigureEditableField.Model);
                } else if (Intrinsics.areEqual(configEvent, ConfigureEffect.FocusApiKey.INSTANCE)) {
                    state.setValue(ConfigureEditableField.ApiKey);
                } else if (Intrinsics.areEqual(configEvent, ConfigureEffect.FocusEndpoint.INSTANCE)) {
                    state.setValue(ConfigureEditableField.Endpoint);
                } else if (Intrinsics.areEqual(configEvent, ConfigureEffect.FocusProxy.INSTANCE)) {
                    state.setValue(ConfigureEditableField.Proxy);
                } else if (Intrinsics.areEqual(configEvent, ConfigureEffect.SettingsSaved.INSTANCE)) {
                } else if (configEvent instanceof ConfigureEffect.SaveFailed) {
                } else {
                    // Any other config event is unreachable.
                    CoroutineUtilsKt.unreachable();
                    return null;
                }
                return unit;
            default:
                TakeoverEffect takeoverEvent = (TakeoverEffect) event;
                if (Intrinsics.areEqual(takeoverEvent, TakeoverEffect.Saved.INSTANCE)) {
                    onBack.invoke();
                } else if (Intrinsics.areEqual(takeoverEvent, TakeoverEffect.NameRequired.INSTANCE)) {
                    state.setValue(TakeoverEditableField.Name);
                } else if (Intrinsics.areEqual(takeoverEvent, TakeoverEffect.PatternsRequired.INSTANCE)) {
                    state.setValue(TakeoverEditableField.Patterns);
                } else {
                    CoroutineUtilsKt.unreachable();
                    return null;
                }
                return unit;
        }
    }
}
