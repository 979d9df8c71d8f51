/*
 * Composable body, called with a container scope, a composer and an int, that emits one layout
 * node using BoxLayout's top-start measure policy and places a list item row inside it. It first
 * remembers a BrushLayerAction keyed on the brush holder and turns it into the node's modifier. It
 * then sets up the node with the composer's local map and compound key hash, remembers an
 * ItemClickAction keyed on the callback, and calls ListItemRow before closing the node. The kind
 * field only picks the constant arguments given to the two actions.
 */
package unnamed;

public final class ComposeLambda2 implements ColorProvider {
    public final ItemCallback callback;
    public final ComposeFunction2 options;
    public final ListItemParams params;
    public final ContentBrush stateHolder;
    public final boolean enabled;
    public final int kind;

    public ComposeLambda2(ContentBrush contentBrush, ItemCallback itemCallback, boolean z, ListItemParams listItemParams, ComposeFunction2 itemOptions, int i) {
        this.kind = i;
        this.stateHolder = contentBrush;
        this.callback = itemCallback;
        this.enabled = z;
        this.params = listItemParams;
        this.options = itemOptions;
    }


    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int layerArg;
        int clickArg;
        // Kind 0 gives layer argument 2 and click argument 1. Every other kind gives 1 and 0.
        switch (this.kind) {
            case 0:
                layerArg = 2;
                clickArg = 1;
                break;
            default:
                layerArg = 1;
                clickArg = 0;
                break;
        }
        ContainerScope scope = (ContainerScope) obj;
        ComposeScope composeScope = (ComposeScope) obj2;
        ((Integer) obj3).intValue();
        scope.getClass();
        boolean stateChanged = composeScope.changed(this.stateHolder);
        Object remembered = composeScope.rememberedValue();
        // The action is rebuilt on first composition, when the slot still holds EMPTY, or when
        // stateHolder changed. Recompositions with the same holder reuse the stored instance.
        if (stateChanged || remembered == ComposerEmpty.EMPTY) {
            remembered = new BrushLayerAction(this.stateHolder, layerArg);
            composeScope.updateRememberedValue(remembered);
        }
        Modifier2 layerModifier = androidx.compose.ui.graphics.d.a(EmptyModifier.INSTANCE, (ComposeFunction1) remembered);
        // Top-start alignment with the boolean false is the measure policy handed to the node
        // below.
        LayoutPolicy measurePolicy = BoxLayout.measurePolicy(WindowBoundsProvider.TopStart, false);
        int keyHash = Long.hashCode(composeScope.compoundKeyHash);
        LocalValueMap localMap = composeScope.currentCompositionLocalMap();
        Modifier2 materialized = androidx.compose.ui.b.c(composeScope, layerModifier);
        NodeCompanion.INSTANCE.getClass();
        ComposeModifier composeModifier = androidx.compose.ui.node.c.b;
        // This must pair with end(true) further down. Between them a node is created when the
        // composer is inserting and reused otherwise, then its properties are written.
        composeScope.startReusableNode();
        if (composeScope.inserting) {
            composeScope.createNode(composeModifier);
        } else {
            composeScope.useNode();
        }
        kotlin.collections.a.R(androidx.compose.ui.node.c.f, composeScope, measurePolicy);
        kotlin.collections.a.R(androidx.compose.ui.node.c.e, composeScope, localMap);
        kotlin.collections.a.R(androidx.compose.ui.node.c.g, composeScope, Integer.valueOf(keyHash));
        kotlin.collections.a.Q(composeScope, androidx.compose.ui.node.c.h);
        kotlin.collections.a.R(androidx.compose.ui.node.c.d, composeScope, materialized);
        // Same remember pattern as above, keyed on the callback instead of the brush holder.
        boolean callbackChanged = composeScope.changed(this.callback);
        Object rememberedClick = composeScope.rememberedValue();
        if (callbackChanged || rememberedClick == ComposerEmpty.EMPTY) {
            rememberedClick = new ItemClickAction(this.callback, clickArg);
            composeScope.updateRememberedValue(rememberedClick);
        }
        // Emitted before end(true), so the row becomes content of the node configured above.
        AppDefaults.ListItemRow(null, (ComposeModifier) rememberedClick, this.enabled, this.params, this.options, composeScope, 0);
        composeScope.end(true);
        return Unit.INSTANCE;
    }
}
