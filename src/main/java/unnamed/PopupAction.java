package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens;

/**
 * Second and third surfaces of SettingsSectionContent's tool entry kind: one action under the
 * state's message line, handed the state when tapped. The two constructors keep the first
 * commit's argument orders.
 */
public final class PopupAction implements Function3<Object, Object, Object, Object> {
    public final BuiltinToolState state;
    public final Object scope;
    public final Function1 action;

    public PopupAction(BuiltinToolState state, Object scope, Function1 action) {
        this.state = state;
        this.scope = scope;
        this.action = action;
    }

    /**
     * Delegates, so either argument order builds the same object.
     */
    public PopupAction(Object scope, BuiltinToolState state, Function1 action) {
        this(state, scope, action);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        // The body runs unless bits 0 and 4 of changed are exactly 16, which lets the composer
        // skip; 0 or 17 forces it to run.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            String label = ComposeXposedHelpers.stringResource(state.getMessageRes(), composer);
            // The loading flag goes in negated, so the action gets false while the state loads.
            NexusContentScreens.entryAction(label, !state.isLoading(), () -> {
                // The state, not the label, is handed to action.
                action.invoke(state);
                return Unit.INSTANCE;
            }, composer, 0);
        } else {
            // Skipping keeps the group structure in step with the last composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
