/*
 * Two-argument function that renders the stored content with its enabled and selected flags in the
 * ComposeScope it is given, then returns Unit.
 */
package unnamed;

public final class ContentLambda implements ComposeFunction2 {
    public final boolean enabled;
    public final boolean selected;
    public final androidx.compose.runtime.internal.a content;

    public ContentLambda(boolean enabled, boolean selected, androidx.compose.runtime.internal.a content, int i) {
        this.enabled = enabled;
        this.selected = selected;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composeScope = (ComposeScope) obj;
        ((Integer) obj2).getClass();
        ChartUtils.renderContent(this.enabled, this.selected, this.content, composeScope, IntHelper.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
