/*
 * Readiness check that asks the held node, through V0() and then f0(), whether it is ready. The
 * owner and scope are only stored.
 */
package unnamed;

public final class NodeReadyCheck implements ReadinessCheck {
    public OwnerHandle owner;
    public final androidx.compose.ui.node.j node;
    public final NodeContext scope;

    public NodeReadyCheck(OwnerHandle owner, androidx.compose.ui.node.j node, NodeContext scope) {
        this.owner = owner;
        this.node = node;
        this.scope = scope;
    }

    @Override
    public final boolean isReady() {
        return this.node.V0().f0();
    }
}
