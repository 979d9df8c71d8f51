package unnamed;

import com.elsalix.nexus.agentic.app.ui.infra.LiquidScreenComposablesKt;
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection;
import com.elsalix.nexus.agentic.app.ui.nexus.content.ConfigureEditableField;
import com.elsalix.nexus.agentic.app.ui.nexus.model.ActionSource;

/**
 * One class serves several composable call sites. switchId picks the case, and each case casts the
 * untyped fields to its own types, so constructor arguments must match the case they target.
 */
public final class ComposeLambda implements ComposeFunction2 {
    public final int switchId;
    public final Object state;
    public final Object callback;
    public final Object content;
    public final Object overlay;
    public final Object modifier;

    public ComposeLambda(Modifier modifier, ComposeEffect state, androidx.compose.runtime.internal.a content,
            androidx.compose.foundation.text.contextmenu.provider.a overlay, OnClick callback) {
        // This constructor always selects case 3.
        this.switchId = 3;
        this.modifier = modifier;
        this.state = state;
        this.content = content;
        this.overlay = overlay;
        this.callback = callback;
    }

    /**
     * flags is not stored.
     */
    public ComposeLambda(Object state, Object callback, ComposeFunction content, ComposeFunction overlay, Object modifier, int flags, int switchId) {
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
                ActionSource actionSource = (ActionSource) state;
                OnClick onClick = (OnClick) callback;
                OnClick onClick2 = (OnClick) content;
                OnClick onClick3 = (OnClick) overlay;
                Modifier modifier2 = (Modifier) modifier;
                ((Integer) obj2).getClass();
                // The ActionSource is passed first and the Modifier last.
                HomeComposables.ActionBar(actionSource, onClick, onClick2, onClick3, modifier2, (Composer) obj, IntHelper.updateChangedFlags(24583));
                return unit;
            case 1:
                ((Integer) obj2).getClass();
                int changedFlags = IntHelper.updateChangedFlags(28041);
                LiquidScreenComposablesKt.liquidScreenSwipeContent(state, (TitleDirection) callback, (Modifier) modifier, (ComposeFunction1) content, (androidx.compose.runtime.internal.a) overlay, (Composer) obj, changedFlags);
                return unit;
            case 2:
                ((Integer) obj2).getClass();
                StyledTextRenderer.render((String) state, (TextValue) callback, (Modifier) modifier, (TextStyleSpec) content, (ParagraphSpec) overlay, (Composer) obj, IntHelper.updateChangedFlags(1));
                return unit;
            case 3:
                Modifier baseModifier = (Modifier) modifier;
                ComposeEffect composeEffect = (ComposeEffect) state;
                androidx.compose.runtime.internal.a contentLambda = (androidx.compose.runtime.internal.a) content;
                androidx.compose.foundation.text.contextmenu.provider.a overlayProvider = (androidx.compose.foundation.text.contextmenu.provider.a) overlay;
                OnClick overlayCallback = (OnClick) callback;
                Composer composer = (Composer) obj;
                // Unlike the other cases, case 3 uses the incoming change bits.
                int changed = (Integer) obj2;
                // The second argument is false only when the low two bits equal 2. For example,
                // changed 2 gives false, and 0, 1 or 3 give true. If the call returns false, the
                // else branch runs and nothing below is emitted.
                if (composer.N(changed & 1, (changed & 3) != 2)) {
                    Object remembered = composer.K();
                    // An EffectCallback is built only when K returns the empty marker, and that
                    // new object is handed to f0. Otherwise the object from an earlier pass is
                    // reused.
                    if (remembered == ComposerEmpty.INSTANCE) {
                        remembered = new EffectCallback(composeEffect, 16);
                        composer.f0(remembered);
                    }
                    Modifier callbackModifier = ModifierHooks.withCallback(baseModifier, (ComposeFunction1) remembered);
                    LayoutPolicy layoutPolicy = BoxPolicies.policyFor(Alignments.DEFAULT, true);
                    int keyHash = Long.hashCode(composer.T);
                    LocalValues locals = composer.l();
                    Modifier materialized = androidx.compose.ui.b.c(composer, callbackModifier);
                    NodeSupport.instance.getClass();
                    OnClick nodeFactory = androidx.compose.ui.node.c.b;
                    composer.Z();
                    // The R and Q calls below must follow this branch. Content and overlay must
                    // come after them and before the final p(true).
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer, layoutPolicy);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer, locals);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer, Integer.valueOf(keyHash));
                    kotlin.collections.a.Q(composer, androidx.compose.ui.node.c.h);
                    kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer, materialized);
                    // Content is emitted before the overlay, so the overlay follows it in emission
                    // order.
                    contentLambda.invoke(composer, 0);
                    overlayProvider.b(overlayCallback, composer, 6);
                    composer.p(true);
                } else {
                    composer.Q();
                }
                return unit;
            // Any switchId outside 0 to 3 lands here.
            default:
                ((Integer) obj2).getClass();
                ComposeXposedHelpers.renderEditableField((ConfigureUiState) state, (ConfigureEditableField) callback, (ComposeFunction1) content, (ComposeFunction1) overlay, (ComposeFunction1) modifier, (Composer) obj, IntHelper.updateChangedFlags(1));
                return unit;
        }
    }
}
