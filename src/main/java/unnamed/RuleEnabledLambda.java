/*
 * Two-argument composable call whose kind, fixed by the constructor used, picks one of three
 * bodies that share the data, enabled and content fields. Kind 0 forwards to the enabled-mode
 * field screen, kind 1 provides a content color chosen by the flag and draws the wrapped content
 * under it, and kind 2 calls the list row's Content. Every branch returns the unit result.
 */
package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens;
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode;

public final class RuleEnabledLambda implements ComposeFunction2 {
    public final int kind;
    public final boolean enabled;
    public final Object data;
    public final CallableFunction content;

    /**
     * Kind 1 stores the palette and the wrapped content that invoke draws under the chosen color.
     */
    public RuleEnabledLambda(ColorPalette colorPalette, boolean z, androidx.compose.runtime.internal.a aVar) {
        this.kind = 1;
        this.data = colorPalette;
        this.enabled = z;
        this.content = aVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        VoidResult unit = VoidResult.INSTANCE;
        CallableFunction function = this.content;
        boolean z = this.enabled;
        Object obj3 = this.data;
        switch (i) {
            case 0:
                RuntimeExecutionRuleEnabledMode currentMode = (RuntimeExecutionRuleEnabledMode) obj3;
                ComposeFunction1 onChange = (ComposeFunction1) function;
                ComposeScope composeScope = (ComposeScope) obj;
                ((Integer) obj2).intValue();
                // Passes the constant 1 through updateFlags as the change mask; the incoming
                // Integer is ignored.
                int changed = IntHelper.updateFlags(1);
                NexusContentScreens.EnabledModeField(currentMode, onChange, z, composeScope, changed);
                return unit;
            case 1:
                ColorPalette palette = (ColorPalette) obj3;
                androidx.compose.runtime.internal.a opacity = (androidx.compose.runtime.internal.a) function;
                ComposeScope composeScope2 = (ComposeScope) obj;
                int intValue = ((Integer) obj2).intValue();
                // Passes bit 0 of the incoming value and whether its low two bits differ from 2,
                // e.g. 2 gives (0, false) and 3 gives (1, true); if this returns false, the group
                // is skipped.
                if (composeScope2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composeScope2.startReplaceGroup(-864297175);
                    composeScope2.endReplaceGroup(false);
                    ProvidableLocal local = ColorLocals.contentColor;
                    // The flag picks the color: true uses activeColor and false uses
                    // inactiveColor.
                    long j = z ? palette.activeColor : palette.inactiveColor;
                    ComposeHelpers.provideLocal(local.provides(new ColorOps(j)), ComposableLambdas.rememberLambda(-893579015, new WrappedContent(opacity), composeScope2), composeScope2, 56);
                    composeScope2.startReplaceGroup(-863079991);
                    composeScope2.endReplaceGroup(false);
                } else {
                    composeScope2.skipToGroupEnd();
                }
                return unit;
            default:
                ListRow row = (ListRow) obj3;
                ComposeFunction2 actions = (ComposeFunction2) function;
                ComposeScope composeScope3 = (ComposeScope) obj;
                ((Integer) obj2).intValue();
                row.Content(z, actions, composeScope3, IntHelper.updateFlags(3073));
                return unit;
        }
    }

    /**
     * The trailing int argument is ignored; only the row, the flag and the actions are stored for
     * kind 2.
     */
    public RuleEnabledLambda(ListRow listRow, boolean z, ComposeFunction2 composeFunction2, int i) {
        this.kind = 2;
        this.data = listRow;
        this.enabled = z;
        this.content = composeFunction2;
    }

    /**
     * Stores the mode and its change callback for kind 0; the trailing int is unused here too.
     */
    public RuleEnabledLambda(RuntimeExecutionRuleEnabledMode runtimeExecutionRuleEnabledMode, ComposeFunction1 composeFunction1, boolean z, int i) {
        this.kind = 0;
        this.data = runtimeExecutionRuleEnabledMode;
        this.content = composeFunction1;
        this.enabled = z;
    }
}
