package androidx.compose.ui.semantics;

/** The SemanticsPropertyReceiver calls of the decompiled lambdas under their R8 names. */
public final class f {
    private f() {
    }

    /** dialog(): the Dialog window's semantics. */
    public static void f(SemanticsPropertyReceiver receiver) {
        // Sets the dialog property on the receiver, so accessibility reports the node as a dialog.
        SemanticsPropertiesKt.dialog(receiver);
    }
}
