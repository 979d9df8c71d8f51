package unnamed;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The swipe card's toggle action: while the card is enabled, a toggle hands the new value to onCheckedChange. */
public final class CapturedToggleAction implements Function1 {
    public final boolean enabled;
    public final Function1 onCheckedChange;
    public final State checkedState;
    public final int kind;

    public CapturedToggleAction(boolean enabled, Function1 onCheckedChange, State checkedState, int kind) {
        this.enabled = enabled;
        this.onCheckedChange = onCheckedChange;
        this.checkedState = checkedState;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object checked) {
        // Toggles are dropped unless enabled was true at construction, so onCheckedChange never
        // sees them.
        if (enabled) {
            onCheckedChange.invoke(checked);
        }
        // Always returns Unit, as a Kotlin Function1 used for a Unit lambda must.
        return Unit.INSTANCE;
    }
}
