package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Shared three-argument content lambda; switchId picks which body runs and fixes how first, second
 * and third are cast, so callers must pass them in the order that branch expects.
 */
public final class ComposeContent implements Function3 {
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
            MemorySettingsState state = (MemorySettingsState) this.first;
            Function1 onSelect = (Function1) this.second;
            Function1 onRemove = (Function1) this.third;
            ColumnScope columnScope = (ColumnScope) obj;
            Composer composeScope = (Composer) obj2;
            int intValue = (Integer) obj3;
            columnScope.getClass();
            // Bit 0 of the changed mask forces execution; (intValue & 17) != 16 means the only
            // tracked parameter is not known unchanged, otherwise the whole group is skipped.
            if (!composeScope.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                composeScope.skipToGroupEnd();
            } else {
                Modifier aVar = Modifier.Companion;
                // While loading, only the indicator renders; the item column is skipped, but the
                // footer below still renders.
                if (state.isLoading()) {
                    composeScope.startReplaceGroup(424847104);
                    ProgressIndicators.circular(aVar, ThemeLocals.colors(composeScope, 0).primary, 4.0F, 0L, 0, 0.0F, composeScope, 0);
                    composeScope.endReplaceGroup();
                } else {
                    // An empty list still opens and closes a replace group with its own key, so
                    // group structure stays balanced across loading, empty and filled states.
                    if (!state.getItems().isEmpty()) {
                        composeScope.startReplaceGroup(425040296);
                        MeasurePolicy a = ColumnKt.columnMeasurePolicy(new SpacedArrangement(12.0f, null), Alignment.Companion.getStart(), composeScope, 6);
                        int compoundKey = Long.hashCode(composeScope.getCompoundKeyHash());
                        CompositionLocalMap localMap = composeScope.getCurrentCompositionLocalMap();
                        Modifier c = androidx.compose.ui.b.c(composeScope, aVar);
                        ComposeUiNode.Companion.getClass();
                        Function0 a2 = androidx.compose.ui.node.c.b;
                        // Reusable node setup: the node is created only on first insertion and
                        // reused afterwards, then measure policy, locals, compound key and
                        // modifier are written onto it in this order.
                        composeScope.startReusableNode();
                        if (composeScope.getInserting()) {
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
                        Iterator it = state.getItems().iterator();
                        int i3 = 0;
                        while (it.hasNext()) {
                            Object next = it.next();
                            int i4 = i3 + 1;
                            // Guards the running index against int overflow before it is used as a
                            // key; i3 wraps negative only after Integer.MAX_VALUE items.
                            if (i3 < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            String str2 = (String) next;
                            // Keying each row by (index, text) lets the composer move a row's
                            // remembered state with it; two equal strings at different positions
                            // still get distinct keys.
                            composeScope.startMovableGroup(231577013, new Pair<>(Integer.valueOf(i3), str2));
                            boolean z = !state.isBusy();
                            // The select action is rebuilt only when the callback or the index
                            // changes, so stable rows reuse the same remembered object across
                            // recompositions.
                            boolean zF = composeScope.changed(onSelect) | composeScope.changed(i3);
                            Object objK = composeScope.rememberedValue();
                            if (zF || objK == Composer.Companion.getEmpty()) {
                                objK = new ScrollAction(i3, 0, onSelect);
                                composeScope.updateRememberedValue(objK);
                            }
                            Function0 selectAction = (Function0) objK;
                            boolean zF2 = composeScope.changed(onRemove) | composeScope.changed(i3);
                            Object objK2 = composeScope.rememberedValue();
                            if (zF2 || objK2 == Composer.Companion.getEmpty()) {
                                objK2 = new ScrollAction(i3, 1, onRemove);
                                composeScope.updateRememberedValue(objK2);
                            }
                            // Rows are disabled while state.busy is true, so clicks are ignored
                            // during an in-flight operation.
                            ComposeUiUtils.SwipeDismissItem(str2, selectAction, (Function0) objK2, null, null, false, null, 0, z, 0.0f, 0.0f, 0.0f, null, composeScope, 0, 7928);
                            composeScope.endMovableGroup();
                            i3 = i4;
                        }
                        composeScope.endReplaceGroup();
                        // Closes the reusable node opened above; true marks the end of a node
                        // group rather than a plain group.
                        composeScope.endNode();
                    } else {
                        composeScope.startReplaceGroup(419205259);
                    }
                    composeScope.endReplaceGroup();
                }
                ErrorInfo footer = state.getError();
                // Distinct keys for the null and non-null footer keep the two shapes from sharing
                // slot state.
                if (footer == null) {
                    composeScope.startReplaceGroup(425752737);
                } else {
                    composeScope.startReplaceGroup(425752738);
                    com.elsalix.nexus.agentic.app.ui.nexus.content.ContentComposables.renderFooter(footer, composeScope, 0);
                }
                composeScope.endReplaceGroup();
            }
        } else {
            renderBubble((BoxWithConstraintsScope) obj, (Composer) obj2, (Integer) obj3);
        }
        return Unit.INSTANCE;
    }

    private final void renderBubble(BoxWithConstraintsScope scope, Composer composeScope, int i) {
        scope.getClass();
        int i2 = i;
        // When the caller has not reported whether scope changed (bits 1-2 clear), it is checked
        // here: 4 means changed, 2 means same.
        if ((i & 6) == 0) {
            i2 = i | (composeScope.changed(scope) ? 4 : 2);
        }
        if (!composeScope.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            composeScope.skipToGroupEnd();
            return;
        }
        Modifier aVar = Modifier.Companion;
        // Bubble width is capped at 82% of the available width, e.g. 400 max gives at most 328.
        Modifier modifierF = ClipKt.clip(PaddingUtils.widthIn(aVar, 0.0f, PaddingUtils.maxWidth(scope) * 0.82f, 1), (Shape) this.first);
        ThemeColors colors = (ThemeColors) this.second;
        // Background is the base color at 18% alpha, clipped to the same shape, with 18 horizontal
        // and 12 vertical padding inside.
        Modifier modifierR0 = ModifierUtils.paddingSymmetric(ModifierUtils.background(modifierF, Colors.withAlpha(0.18f, colors.primary), (Shape) this.first), 18.0f, 12.0f, 0);
        MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
        int compoundKey = Long.hashCode(composeScope.getCompoundKeyHash());
        CompositionLocalMap localMap = composeScope.getCurrentCompositionLocalMap();
        Modifier c = androidx.compose.ui.b.c(composeScope, modifierR0);
        ComposeUiNode.Companion.getClass();
        Function0 a = androidx.compose.ui.node.c.b;
        composeScope.startReusableNode();
        if (composeScope.getInserting()) {
            composeScope.createNode(a);
        } else {
            composeScope.useNode();
        }
        kotlin.collections.a.R(androidx.compose.ui.node.c.f, composeScope, policy);
        kotlin.collections.a.R(androidx.compose.ui.node.c.e, composeScope, localMap);
        kotlin.collections.a.R(androidx.compose.ui.node.c.g, composeScope, Integer.valueOf(compoundKey));
        kotlin.collections.a.Q(composeScope, androidx.compose.ui.node.c.h);
        kotlin.collections.a.R(androidx.compose.ui.node.c.d, composeScope, c);
        SelectionContainerKt.SelectionContainer(null, (Function2) ComposableLambdaKt.rememberComposableLambda(1314613679, true, new BubbleText(colors, (String) this.third, 10), composeScope, 54), composeScope, 48, 1);
        composeScope.endNode();
    }
}
