package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.model.ExecutionRulesSettingsViewModel;
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The rule editor's field callbacks: 0 the name, 1 the patterns, any other kind the mode. */
public final class ExecutionRulesChangeHandler implements Function1 {
    public final ExecutionRulesSettingsViewModel viewModel;
    public final int kind;

    public ExecutionRulesChangeHandler(ExecutionRulesSettingsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // The value is cast by kind: 0 and 1 expect a String, any other kind a
        // RuntimeExecutionRuleEnabledMode. A mismatched value throws ClassCastException before any
        // intent is sent.
        switch (this.kind) {
            case 0:
                viewModel.sendIntent(new EditNameAction((String) value));
                break;
            case 1:
                viewModel.sendIntent(new EditPatternsAction((String) value));
                break;
            default:
                viewModel.sendIntent(new EditModeAction((RuntimeExecutionRuleEnabledMode) value));
                break;
        }
        // Unit is returned so the handler fits a Kotlin (T) -> Unit callback.
        return Unit.INSTANCE;
    }
}
