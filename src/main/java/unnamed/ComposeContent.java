package unnamed;

import java.util.Iterator;

import kotlin.Pair;

/**
 * Shared three-argument content lambda; switchId picks which body runs and fixes how first, second
 * and third are cast, so callers must pass them in the order that branch expects.
 */
public final class ComposeContent implements ColorProvider {
    public final int switchId;
    public final Object first;
    public final Object second;
    public final Object third;

    public ComposeContent(Object obj, Object obj2, Object obj3, int i) {
        this.switchId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    // switchId 0 renders the text bubble; any other value renders the item list.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.switchId;
        if (i != 0) {
            ListPanelState state = (ListPanelState) this.first;
            Action1 onSelect = (Action1) this.second;
            Action1 onRemove = (Action1) this.third;
            ColumnContentScope columnScope = (ColumnContentScope) obj;
            ComposeScope composeScope = (ComposeScope) obj2;
            int intValue = (Integer) obj3;
            columnScope.getClass();
            // Bit 0 of the changed mask forces execution; (intValue & 17) != 16 means the only
            // tracked parameter is not known unchanged, otherwise the whole group is skipped.
            if (!composeScope.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                composeScope.skipToGroupEnd();
            } else {
                EmptyModifier aVar = EmptyModifier.INSTANCE;
                // While loading, only the indicator renders; the item column is skipped, but the
                // footer below still renders.
                if (state.loading) {
                    composeScope.startReplaceGroup(424847104);
                    LoadingIndicator.render(null, null, LoadingIndicator.defaultStyle, composeScope, 384, 3);
                    composeScope.endGroup(false);
                } else {
                    // An empty list still opens and closes a replace group with its own key, so
                    // group structure stays balanced across loading, empty and filled states.
                    if (!state.items.isEmpty()) {
                        composeScope.startReplaceGroup(425040296);
                        ColumnPolicy a = ColumnLayouts.measurePolicy(new SpacedAlignment(12.0f, new AlignmentSpec(0)), Alignments.columnAlignment, composeScope, 6);
                        int compoundKey = Long.hashCode(composeScope.compoundKeyHash);
                        LocalValuesMap localMap = composeScope.currentLocalMap();
                        UiModifier c = androidx.compose.ui.b.c(composeScope, aVar);
                        UiNodeContract.COMPANION.getClass();
                        ComposeModifier a2 = androidx.compose.ui.node.c.b;
                        // Reusable node setup: the node is created only on first insertion and
                        // reused afterwards, then measure policy, locals, compound key and
                        // modifier are written onto it in this order.
                        composeScope.startReusableNode();
                        if (composeScope.inserting) {
                            composeScope.createNode(a2);
                        } else {
                            composeScope.useNode();
                        }
                        kotlin.collections.a.R(androidx.compose.ui.node.c.f, composeScope, a);
                        kotlin.collections.a.R(androidx.compose.ui.node.c.e, composeScope, localMap);
                        kotlin.collections.a.R(androidx.compose.ui.node.c.g, composeScope, Integer.valueOf(compoundKey));
                        kotlin.collections.a.Q(composeScope, androidx.compose.ui.node.c.h);
                        kotlin.collections.a.R(androidx.compose.ui.node.c.d, composeScope, c);
                        composeScope.startReplaceGroup(-1506618111);
                        Iterator it = state.items.iterator();
                        int i3 = 0;
                        while (it.hasNext()) {
                            Object next = it.next();
                            int i4 = i3 + 1;
                            // Guards the running index against int overflow before it is used as a
                            // key; i3 wraps negative only after Integer.MAX_VALUE items.
                            if (i3 < 0) {
                                CollectionErrors.throwIndexOverflow();
                                throw null;
                            }
                            String str2 = (String) next;
                            // Keying each row by (index, text) lets the composer move a row's
                            // remembered state with it; two equal strings at different positions
                            // still get distinct keys.
                            composeScope.startMovableGroup(231577013, new Pair<>(Integer.valueOf(i3), str2));
                            boolean z = !state.busy;
                            // The select action is rebuilt only when the callback or the index
                            // changes, so stable rows reuse the same remembered object across
                            // recompositions.
                            boolean zF = composeScope.changed(onSelect) | composeScope.changedInt(i3);
                            Object objK = composeScope.rememberedValue();
                            if (zF || objK == ComposerKeys.EMPTY) {
                                objK = new ScrollAction(i3, 0, onSelect);
                                composeScope.updateRememberedValue(objK);
                            }
                            ComposeModifier selectAction = (ComposeModifier) objK;
                            boolean zF2 = composeScope.changed(onRemove) | composeScope.changedInt(i3);
                            Object objK2 = composeScope.rememberedValue();
                            if (zF2 || objK2 == ComposerKeys.EMPTY) {
                                objK2 = new ScrollAction(i3, 1, onRemove);
                                composeScope.updateRememberedValue(objK2);
                            }
                            // Rows are disabled while state.busy is true, so clicks are ignored
                            // during an in-flight operation.
                            ListItemRow.render(str2, selectAction, (ComposeModifier) objK2, null, null, false, null, 0, z, 0.0f, 0.0f, 0.0f, null, composeScope, 0, 7928);
                            composeScope.endGroup(false);
                            i3 = i4;
                        }
                        composeScope.endGroup(false);
                        // Closes the reusable node opened above; true marks the end of a node
                        // group rather than a plain group.
                        composeScope.endGroup(true);
                    } else {
                        composeScope.startReplaceGroup(419205259);
                    }
                    composeScope.endGroup(false);
                }
                FooterState footer = state.footer;
                // Distinct keys for the null and non-null footer keep the two shapes from sharing
                // slot state.
                if (footer == null) {
                    composeScope.startReplaceGroup(425752737);
                } else {
                    composeScope.startReplaceGroup(425752738);
                    com.elsalix.nexus.agentic.app.ui.nexus.content.ContentComposables.renderFooter(footer, composeScope, 0);
                }
                composeScope.endGroup(false);
            }
        } else {
            renderBubble((ConstraintsScope) obj, (ComposeScope) obj2, (Integer) obj3);
        }
        return VoidResult.INSTANCE;
    }

    private final void renderBubble(ConstraintsScope scope, ComposeScope composeScope, int i) {
        scope.getClass();
        int i2 = i;
        // When the caller has not reported whether scope changed (bits 1-2 clear), it is checked
        // here: 4 means changed, 2 means same.
        if ((i & 6) == 0) {
            i2 = i | (composeScope.changed(scope) ? 4 : 2);
        }
        if (!composeScope.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            composeScope.skipToGroupEnd();
            return;
        }
        EmptyModifier aVar = EmptyModifier.INSTANCE;
        // Bubble width is capped at 82% of the available width, e.g. 400 max gives at most 328.
        UiModifier modifierF = AppDefaults.clip(PaddingUtils.widthIn(aVar, 0.0f, scope.maxWidth() * 0.82f, 1), (ShapeSpec) this.first);
        ThemeColors colors = (ThemeColors) this.second;
        // Background is the base color at 18% alpha, clipped to the same shape, with 18 horizontal
        // and 12 vertical padding inside.
        UiModifier modifierR0 = LayoutModifiers.padding(LayoutModifiers.background(modifierF, ColorOps.withAlpha(0.18f, colors.baseColor), (ShapeSpec) this.first), 18.0f, 12.0f);
        LayoutPolicy policy = BoxLayouts.measurePolicy(Alignments.boxAlignment, false);
        int compoundKey = Long.hashCode(composeScope.compoundKeyHash);
        LocalValuesMap localMap = composeScope.currentLocalMap();
        UiModifier c = androidx.compose.ui.b.c(composeScope, modifierR0);
        UiNodeContract.COMPANION.getClass();
        ComposeModifier a = androidx.compose.ui.node.c.b;
        composeScope.startReusableNode();
        if (composeScope.inserting) {
            composeScope.createNode(a);
        } else {
            composeScope.useNode();
        }
        kotlin.collections.a.R(androidx.compose.ui.node.c.f, composeScope, policy);
        kotlin.collections.a.R(androidx.compose.ui.node.c.e, composeScope, localMap);
        kotlin.collections.a.R(androidx.compose.ui.node.c.g, composeScope, Integer.valueOf(compoundKey));
        kotlin.collections.a.Q(composeScope, androidx.compose.ui.node.c.h);
        kotlin.collections.a.R(androidx.compose.ui.node.c.d, composeScope, c);
        ComposeXposedHelpers.renderSelectableTextDefault(null, ComposableLambdas.remember(1314613679, new ContentLambda(10, colors, (String) this.third), composeScope), composeScope, 48, 1);
        composeScope.endGroup(true);
    }
}
