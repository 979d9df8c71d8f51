package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Clears a detail page's field under edit once its field has taken the focus (kinds 8 and 13:
 * custom tool and execution rule pages).
 */
public final class StateActionLambda implements Function0 {
    public final MutableState state;
    public final int kind;

    public StateActionLambda(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Null marks that no field is under edit. The kind does not change what this does.
        state.setValue(null);
        return Unit.INSTANCE;
    }
}
