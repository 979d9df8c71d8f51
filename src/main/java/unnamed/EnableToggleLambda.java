package unnamed;

import kotlin.jvm.functions.Function1;

/** ScopedCallback under the name that the takeover rule editor's enabled switch (tag 4) callback has. */
public final class EnableToggleLambda extends ScopedCallback {
    /**
     * Only passes scope, action and tag on to ScopedCallback.
     */
    public EnableToggleLambda(Object scope, Function1 action, int tag) {
        super(scope, action, tag);
    }
}
