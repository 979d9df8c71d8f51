package unnamed;

import kotlin.jvm.functions.Function1;

/** ScopedCallback under the name that the execution rule mode field's (tag 1) callback has. */
public final class ExecutionRuleSaveHandler extends ScopedCallback {
    /**
     * Only passes scope, action and tag on to ScopedCallback.
     */
    public ExecutionRuleSaveHandler(Object scope, Function1 action, int tag) {
        super(scope, action, tag);
    }
}
