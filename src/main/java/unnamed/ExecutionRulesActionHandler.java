/*
 * Turns a fixed index into exactly one intent sent to the execution rules view model, so several
 * UI actions can share this class by passing different indices.
 */
package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.model.ExecutionRulesSettingsViewModel;
import com.elsalix.nexus.base.BaseMviViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExecutionRulesActionHandler implements Function0 {
    /**
     * Index 0 shows the detail, 1 and 3 dismiss the error, 2 saves, and any other value deletes
     * the current entry.
     */
    public final int index;
    public final ExecutionRulesSettingsViewModel viewModel;

    public ExecutionRulesActionHandler(ExecutionRulesSettingsViewModel executionRulesSettingsViewModel, int i) {
        this.index = i;
        this.viewModel = executionRulesSettingsViewModel;
    }

    @Override
    public final Object invoke() {
        return onClick();
    }

    /**
     * Always sends exactly one intent and returns Unit. Out-of-range values fall to the default
     * branch, so for example index 7 sends DeleteCurrentAction.
     */
    public final Object onClick() {
        DismissErrorAction2 dismissErrorAction2 = DismissErrorAction2.INSTANCE;
        Unit unit = Unit.INSTANCE;
        BaseMviViewModel baseMviViewModel = this.viewModel;
        switch (this.index) {
            case 0:
                baseMviViewModel.sendIntent(ShowDetailAction.INSTANCE);
                return unit;
            case 1:
                baseMviViewModel.sendIntent(dismissErrorAction2);
                return unit;
            case 2:
                baseMviViewModel.sendIntent(SaveAction.INSTANCE);
                return unit;
            case 3:
                baseMviViewModel.sendIntent(dismissErrorAction2);
                return unit;
            default:
                baseMviViewModel.sendIntent(DeleteCurrentAction.INSTANCE);
                return unit;
        }
    }
}
