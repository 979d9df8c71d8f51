/*
 * Binds a one-argument function to a payload as an OnClick handler, so a later invoke call feeds
 * the payload's value into the function and returns Unit.
 */
package unnamed;

public final class ActionThunk implements OnClick {
    public final int branch;
    public final ComposeFunction1 target;
    public final ActionPayload source;

    public ActionThunk(ComposeFunction1 composeFunction1, ActionPayload bridgeAction, int i) {
        this.branch = i;
        this.target = composeFunction1;
        this.source = bridgeAction;
    }

    @Override
    public final Object invoke() {
        int branch = this.branch;
        Unit unit = Unit.INSTANCE;
        ActionPayload actionPayload = this.source;
        ComposeFunction1 composeFunction1 = this.target;
        // Every case, including default, makes the same call, so branch does not change the
        // outcome: for example, branch 7 still passes source.value to target.
        switch (branch) {
            case 0:
                composeFunction1.invoke(actionPayload.value);
                return unit;
            case 1:
                composeFunction1.invoke(actionPayload.value);
                return unit;
            case 2:
                composeFunction1.invoke(actionPayload.value);
                return unit;
            default:
                composeFunction1.invoke(actionPayload.value);
                return unit;
        }
    }
}
