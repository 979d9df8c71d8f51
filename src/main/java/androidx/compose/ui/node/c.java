package androidx.compose.ui.node;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The ComposeUiNode constructor and updaters, under the names the decompiled composables use. */
public final class c {
    /**
     * These are read once at class initialization from ComposeUiNode's companion: the node
     * constructor and the setters applied when a node is emitted or updated.
     */
    public static final Function0 b = ComposeUiNode.Companion.getConstructor();
    public static final Function2 d = ComposeUiNode.Companion.getSetModifier();
    public static final Function2 e = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 f = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 g = ComposeUiNode.Companion.getSetCompositeKeyHash();
    /**
     * Unlike the two-argument setters above, this takes one argument.
     */
    public static final Function1 h = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();

    private c() {
    }
}
