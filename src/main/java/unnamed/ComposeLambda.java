/*
 * One Function2 class standing in for several composable lambdas. switchId picks the composable
 * that invoke renders, and the five generic fields carry that composable's arguments, cast back to
 * their real types inside each case. invoke receives the Composer and the changed-flags Integer.
 * Cases 0, 1, 2 and the default only forward to an existing composable with fixed flags. Case 3
 * builds a layout node itself, reports its coordinates into a MutableState, and draws content plus
 * a context menu overlay.
 */
package unnamed;

import com.elsalix.nexus.agentic.app.ui.infra.LiquidScreenComposablesKt;
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection;
import com.elsalix.nexus.agentic.app.ui.nexus.content.ConfigureEditableField;
import com.elsalix.nexus.agentic.app.ui.nexus.model.ActionSource;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import com.mikepenz.markdown.annotator.AnnotatorSettings;
import com.mikepenz.markdown.compose.elements.MarkdownParagraphKt;

import org.intellij.markdown.ast.ASTNode;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ComposeLambda implements Function2 {
    public final int switchId;
    public final Object state;
    public final Object callback;
    public final Object content;
    public final Object overlay;
    public final Object modifier;

    /**
     * Always selects case 3, the box that records layout coordinates and shows a context menu.
     */
    public ComposeLambda(Modifier modifier, MutableState state, Function2 content,
            BasicTextContextMenuProvider overlay, Function0 callback) {
        this.switchId = 3;
        this.modifier = modifier;
        this.state = state;
        this.content = content;
        this.overlay = overlay;
        this.callback = callback;
    }

    /**
     * switchId chooses the case in invoke, and each case expects different runtime types in state,
     * callback, content, overlay and modifier.
     */
    public ComposeLambda(Object state, Object callback, Function content, Function overlay, Object modifier, int flags, int switchId) {
        this.switchId = switchId;
        this.state = state;
        this.callback = callback;
        this.content = content;
        this.overlay = overlay;
        this.modifier = modifier;
    }

    public ComposeLambda(Object state, Object callback, Modifier modifier, Object content, Object overlay, int flags, int switchId) {
        this.switchId = switchId;
        this.state = state;
        this.callback = callback;
        this.modifier = modifier;
        this.content = content;
        this.overlay = overlay;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int switchId = this.switchId;
        Object state = this.state;
        Unit unit = Unit.INSTANCE;
        Object modifier = this.modifier;
        Object overlay = this.overlay;
        Object content = this.content;
        Object callback = this.callback;
        switch (switchId) {
            case 0:
                // Case 0 expects an ActionSource in state, three click callbacks in callback,
                // content and overlay, and a Modifier.
                ActionSource actionSource = (ActionSource) state;
                Function0 onClick = (Function0) callback;
                Function0 onClick2 = (Function0) content;
                Function0 onClick3 = (Function0) overlay;
                Modifier modifier2 = (Modifier) modifier;
                ((Integer) obj2).getClass();
                HomeComposables.ActionBar(actionSource, onClick, onClick2, onClick3, modifier2, (Composer) obj, IntHelper.updateChangedFlags(24583));
                return unit;
            case 1:
                ((Integer) obj2).getClass();
                int changedFlags = IntHelper.updateChangedFlags(28041);
                // Here state is passed through uncast, callback must be a TitleDirection, content
                // a Function1 and overlay a Function4.
                LiquidScreenComposablesKt.liquidScreenSwipeContent(state, (TitleDirection) callback, (Modifier) modifier, (Function1) content, (Function4) overlay, (Composer) obj, changedFlags);
                return unit;
            case 2:
                ((Integer) obj2).getClass();
                // Case 2 expects the paragraph text in state and its ASTNode in callback, with
                // content and overlay carrying the style and annotator settings.
                MarkdownParagraphKt.MarkdownParagraph((String) state, (ASTNode) callback, (Modifier) modifier, (TextStyle) content, (AnnotatorSettings) overlay, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return unit;
            case 3:
                Modifier baseModifier = (Modifier) modifier;
                MutableState composeEffect = (MutableState) state;
                Function2 contentLambda = (Function2) content;
                BasicTextContextMenuProvider overlayProvider = (BasicTextContextMenuProvider) overlay;
                Function0 overlayCallback = (Function0) callback;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer allows skipping. In that case skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Object remembered = composer.rememberedValue();
                    // The callback is created only on the first composition and stored in the slot
                    // table. Later recompositions reuse the same instance, so the
                    // onGloballyPositioned modifier stays equal.
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = (Function1<LayoutCoordinates, Unit>) coordinates -> {
                            // Each layout pass writes the latest LayoutCoordinates into the state,
                            // so readers of that state recompose with the new position.
                            composeEffect.setValue(coordinates);
                            return Unit.INSTANCE;
                        };
                        composer.updateRememberedValue(remembered);
                    }
                    Modifier callbackModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(baseModifier, (Function1) remembered);
                    MeasurePolicy layoutPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), true);
                    int keyHash = Long.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = androidx.compose.ui.b.c(composer, callbackModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = androidx.compose.ui.node.c.b;
                    // A fresh node is created only while inserting. On recomposition the existing
                    // node is reused, and the values below are applied to it.
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // layoutPolicy, locals, keyHash and the materialized modifier are handed to
                    // the node before any children are emitted.
                    kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer, layoutPolicy);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer, locals);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer, Integer.valueOf(keyHash));
                    kotlin.collections.a.Q(composer, androidx.compose.ui.node.c.h);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer, materialized);
                    // Children are emitted inside the node in this order: content first, then the
                    // context menu overlay, so the menu composes after the content.
                    contentLambda.invoke(composer, 0);
                    overlayProvider.ContextMenu(overlayCallback, composer, 6);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                ((Integer) obj2).getClass();
                // The default case covers switchId 4 and any other value. state must be a
                // ConfigureUiState, callback a ConfigureEditableField, and content, overlay and
                // modifier three Function1 callbacks.
                ComposeXposedHelpers.renderEditableField((ConfigureUiState) state, (ConfigureEditableField) callback, (Function1) content, (Function1) overlay, (Function1) modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
        }
    }
}
