package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The mode field's callback: the chosen mode goes to onChange (a saved rule's mode is written at
 * once). The field under edit is captured and left as it is.
 */
public final class ExecutionRuleSaveHandler implements Function1 {
    public final Object field;
    public final Function1 onChange;
    public final int kind;

    public ExecutionRuleSaveHandler(Object field, Function1 onChange, int kind) {
        this.field = field;
        this.onChange = onChange;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object mode) {
        onChange.invoke(mode);
        return Unit.INSTANCE;
    }
}
