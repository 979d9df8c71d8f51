/*
 * Two-argument compose callback that forwards its stored tag, source, target and callback to one
 * of two CollectionIndicesKt render functions, chosen by mode. It always returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ForwardingInvoker implements ComposeFunction2 {
    public final int mode;
    public final String tag;
    public final SourceItem source;
    public final ComposeCallback callback;
    public final TextStyleSpec target;

    public ForwardingInvoker(String tag, SourceItem source, TextStyleSpec target, ComposeCallback callback, int i, int mode) {
        this.mode = mode;
        this.tag = tag;
        this.source = source;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ComposeScope composeScope = (ComposeScope) obj;
        ((Integer) obj2).intValue();
        // The flags passed on come from IntHelper.updateFlags(1), not from the incoming Integer
        // argument.
        int flags = IntHelper.updateFlags(1);
        // Mode 0 calls renderContent; every other mode calls renderContentVariant with the same
        // arguments.
        switch (this.mode) {
            case 0:
                CollectionIndicesKt.renderContent(this.tag, this.source, this.target, this.callback, composeScope, flags);
                return unit;
            default:
                CollectionIndicesKt.renderContentVariant(this.tag, this.source, this.target, this.callback, composeScope, flags);
                return unit;
        }
    }
}
