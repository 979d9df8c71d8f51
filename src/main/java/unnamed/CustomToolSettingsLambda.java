/*
 * Adapts a UI callback argument into an intent for CustomToolSettingsViewModel, sent through
 * sendIntent. Action 0 sends a tool-name update, 1 a description update, 2 a command update, and
 * any other value an enabled toggle. Every path returns Unit.
 */
package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.model.CustomToolSettingsViewModel;

import com.elsalix.nexus.base.BaseMviViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomToolSettingsLambda implements Function1 {
    public final int action;
    public final CustomToolSettingsViewModel viewModel;

    public CustomToolSettingsLambda(CustomToolSettingsViewModel customToolSettingsViewModel, int action) {
        this.action = action;
        this.viewModel = customToolSettingsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        return apply(obj);
    }

    public final Object apply(Object obj) {
        int selected = this.action;
        Unit unit = Unit.INSTANCE;
        BaseMviViewModel baseViewModel = this.viewModel;
        switch (selected) {
            case 0:
                String value = (String) obj;
                // A null string throws NullPointerException here, before any intent is sent.
                value.getClass();
                baseViewModel.sendIntent(new UpdateToolNameIntent(value));
                return unit;
            case 1:
                String value2 = (String) obj;
                value2.getClass();
                baseViewModel.sendIntent(new UpdateToolDescriptionIntent(value2));
                return unit;
            case 2:
                String value3 = (String) obj;
                value3.getClass();
                baseViewModel.sendIntent(new UpdateToolCommandIntent(value3));
                return unit;
            default:
                // Actions other than 0 to 2 require a Boolean: a null argument fails on unboxing
                // and a String fails on the cast.
                boolean enabled = (Boolean) obj;
                baseViewModel.sendIntent(new ToggleToolEnabledIntent(enabled));
                return unit;
        }
    }
}
