/*
 * Runs a wrapped action and then, when dispatch is set, reports an interaction for the turn's id.
 * A kind of 0 tags the report as coming from the user, and any other kind tags it as coming from
 * the agent.
 */
package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.model.ActionSource;

public final class ActionDispatcher implements ComposeModifier {
    public final int kind;
    public final ComposeModifier action;
    public final boolean dispatch;
    public final ComposeFunction2 notifyInteraction;
    public final ChatTurnItem turn;

    public ActionDispatcher(ComposeModifier composeModifier, boolean z, ComposeFunction2 composeFunction2, ChatTurnItem chatTurnItem, int i) {
        this.kind = i;
        this.action = composeModifier;
        this.dispatch = z;
        this.notifyInteraction = composeFunction2;
        this.turn = chatTurnItem;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ComposeModifier composeModifier = this.action;
        // The report is sent only after the wrapped action returns, so an exception from the
        // action means no report is sent. Because the id is read from turn, turn must be non-null
        // whenever dispatch is true.
        if (i == 0) {
            composeModifier.invoke();
            if (this.dispatch) {
                this.notifyInteraction.invoke(this.turn.id, ActionSource.User);
            }
            return VoidResult.INSTANCE;
        }
        composeModifier.invoke();
        if (this.dispatch) {
            this.notifyInteraction.invoke(this.turn.id, ActionSource.Agent);
        }
        return VoidResult.INSTANCE;
    }
}
