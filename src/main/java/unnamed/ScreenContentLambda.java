/*
 * Restart callback for two detail screens. When Compose re-invokes it with a Composer, it calls
 * the screen chosen by kind again with the same content, modifier lambda and saved change flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final Object content;
    public final Function0 modifier;
    /**
     * Holds the change flags from the original call; invoke sets their lowest bit before
     * updateChangedFlags, the form Compose uses when it reruns a function from its restart scope.
     */
    public final int changedFlags;
    public final int kind;

    public ScreenContentLambda(Object composableContent, Function0 composeModifier, int i, int i2) {
        this.kind = i2;
        this.content = composableContent;
        this.modifier = composeModifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        int i3 = this.changedFlags;
        Function0 composeModifier = this.modifier;
        Object composableContent = this.content;
        Composer composeScope = (Composer) obj;
        ((Integer) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Kind 0 casts content to ComposableContent, so content of another type makes this
                // cast throw ClassCastException.
                NexusContentScreens.CustomToolDetailContent((ComposableContent) composableContent, composeModifier, composeScope, RecomposeScopeImplKt.updateChangedFlags(i3 | 1));
                return unit;
            // Every kind other than 0 restarts the execution rule's detail page.
            default:
                NexusContentScreens.ExecutionRuleDetailContent((ItemChangeEvent) composableContent, composeModifier, composeScope, RecomposeScopeImplKt.updateChangedFlags(i3 | 1));
                return unit;
        }
    }
}
