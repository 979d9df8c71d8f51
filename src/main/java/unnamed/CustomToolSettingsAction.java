package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.model.CustomToolSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The custom tool page's actions on its view model: 0 asks to delete, 2 saves, 3 dismisses the
 * delete question, any other kind deletes.
 */
public final class CustomToolSettingsAction implements Function0 {
    public final CustomToolSettingsViewModel viewModel;
    public final int kind;

    public CustomToolSettingsAction(CustomToolSettingsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 1 and every unknown kind confirm the delete, so a wrong kind deletes the tool
        // rather than doing nothing.
        switch (this.kind) {
            case 0:
                viewModel.sendIntent(RequestDeleteCustomTool.INSTANCE);
                break;
            case 2:
                viewModel.sendIntent(SaveCustomToolIntent.INSTANCE);
                break;
            case 3:
                viewModel.sendIntent(DismissDeleteCustomTool.INSTANCE);
                break;
            default:
                viewModel.sendIntent(ConfirmDeleteCustomTool.INSTANCE);
                break;
        }
        // Returns Unit so Kotlin callers see this action as a () -> Unit.
        return Unit.INSTANCE;
    }
}
