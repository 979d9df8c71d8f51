/*
 * Click-style callback that does nothing unless enabled. When enabled, it first launches a
 * coroutine in scope carrying state, then calls the wrapped action at once without waiting for
 * that coroutine. It always returns Unit.
 */
package com.elsalix.nexus.agentic.app.ui.infra;

import unnamed.ActionState;
import unnamed.ComposeModifier;
import unnamed.CoroutineBuildersKt;
import unnamed.TaskScope;
import unnamed.UnitValue;

public final class ConditionalAction implements ComposeModifier {

    public final boolean enabled;
    public final TaskScope scope;
    public final ComposeModifier action;
    public final ActionState state;

    public ConditionalAction(boolean enabled, TaskScope scope, ComposeModifier action, ActionState state) {
        this.enabled = enabled;
        this.scope = scope;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {

        if (this.enabled) {
            CoroutineBuildersKt.launch(this.scope, null, null, new ActionBarButtonKt$ActionBarButton$8$1$1(this.state, null), 3);
            this.action.invoke();
        }
        return UnitValue.INSTANCE;
    }
}
