package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback of SettingsSectionContent's list sections (kinds 0 and 1): hands the value on to action
 * (tag 0 the config section's, 2 the MCP list's). The same merged lambda stands as
 * ExecutionRuleSaveHandler (tag 1, the rule mode field) and EnableToggleLambda (tag 4, the takeover
 * rule's enabled switch).
 */
public class ScopedCallback implements Function1<Object, Object> {
    public final Object scope;
    public final Function1 action;
    public final int tag;

    public ScopedCallback(Object scope, Function1 action, int tag) {
        this.scope = scope;
        this.action = action;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object value) {
        // value is passed on unchanged, null included. The action's result is dropped and Unit
        // returned.
        action.invoke(value);
        return Unit.INSTANCE;
    }
}
