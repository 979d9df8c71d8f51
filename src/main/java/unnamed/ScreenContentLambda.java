package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens;

public final class ScreenContentLambda implements ComposeFunction2 {
    public final ComposableContent content;
    public final ComposeModifier modifier;
    public final int changedFlags;
    public final int kind;

    public ScreenContentLambda(ComposableContent composableContent, ComposeModifier composeModifier, int i, int i2) {
        // kind picks which content renderer runs in invoke.
        this.kind = i2;
        this.content = composableContent;
        this.modifier = composeModifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        int i3 = this.changedFlags;
        ComposeModifier composeModifier = this.modifier;
        ComposableContent composableContent = this.content;
        ComposeScope composeScope = (ComposeScope) obj;
        ((Integer) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Setting bit 0 on the changed flags before re-entering the content call.
                NexusContentScreens.CustomToolDetailContent(composableContent, composeModifier, composeScope, IntHelper.updateChangedFlags(i3 | 1));
                return unit;
            // Every kind other than 0 goes through ContentHelper.render.
            default:
                ContentHelper.render(composableContent, composeModifier, composeScope, IntHelper.updateChangedFlags(i3 | 1));
                return unit;
        }
    }
}
