/*
 * Runs captured composable content in one of three ways, chosen by branch. Branch 0 hands it to
 * EffectRunner.runContent, branch 1 emits a weighted box layout node and composes the content
 * inside it, and any other branch passes it to ChildContent.
 */
package unnamed;

public final class ContentInvoker implements ComposeFunction2 {
    /**
     * Fixed at construction; the one-argument constructor always sets 1.
     */
    public final int branch;
    public final androidx.compose.runtime.internal.a content;

    public ContentInvoker(androidx.compose.runtime.internal.a content, int phase, int branch) {
        this.branch = branch;
        this.content = content;
    }

    public ContentInvoker(androidx.compose.runtime.internal.a content) {
        this.branch = 1;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int branch = this.branch;
        Unit unit = Unit.INSTANCE;
        androidx.compose.runtime.internal.a capturedContent = this.content;
        ComposeScope scope = (ComposeScope) obj;
        Integer flagsValue = (Integer) obj2;

        switch (branch) {
            case 0:
                flagsValue.getClass();
                EffectRunner.runContent(capturedContent, scope, IntHelper.changedFlags(7));
                return unit;

            case 1:
                int flags = flagsValue;
                // Passes the force bit and whether the low two bits differ from 2 (the unchanged
                // value); when execution is declined, the group is skipped instead.
                if (scope.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // The box takes a weight of 1 in its parent with fill set to true, and all
                    // four paddings are 0.
                    Modifier2 parentData = AlignmentSpec.paddingEdges(new LayoutWeight(1.0f, true), 0.0f, 0.0f, 0.0f, 0.0f, 10);
                    MeasurePolicy policy = AlignmentFactory.boxMeasurePolicy(WindowBoundsProvider.TOP_START, false);
                    int idHash = Long.hashCode(scope.compoundKeyHash);
                    LocalValueMap localMap = scope.currentLocalMap();
                    Modifier2 composed = androidx.compose.ui.b.c(scope, parentData);
                    ComposeNodes.INSTANCE.getClass();
                    OnClick factory = androidx.compose.ui.node.c.b;
                    // A new node is created only while inserting, otherwise the existing one is
                    // reused. scope.end(true) closes it after the content has been emitted into
                    // it.
                    scope.startReusableNode();
                    if (scope.inserting) scope.createNode(factory);
                    else scope.useNode();

                    kotlin.collections.a.R(androidx.compose.ui.node.c.f, scope, policy);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.e, scope, localMap);
                    Integer intId = idHash;
                    kotlin.collections.a.R(androidx.compose.ui.node.c.g, scope, intId);
                    kotlin.collections.a.Q(scope, androidx.compose.ui.node.c.h);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.d, scope, composed);

                    // The content gets changed flags 0, so it makes its own change checks rather
                    // than relying on the caller's.
                    capturedContent.invoke(scope, 0);
                    scope.end(true);
                } else {
                    scope.skipToGroupEnd();
                }
                return unit;

            default:
                flagsValue.getClass();
                ChildContentKt.ChildContent(capturedContent, scope, IntHelper.changedFlags(7));
                return unit;
        }
    }
}
