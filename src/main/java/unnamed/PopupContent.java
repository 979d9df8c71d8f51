package unnamed;

import androidx.compose.runtime.Composer;

import com.elsalix.nexus.agentic.chat.agentic.buildin.BuiltinToolSetting;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * First surface of SettingsSectionContent's tool entry kind: each tool with its switch; a change
 * hands the tool's id to onToggle, then its name to onOpen.
 */
public final class PopupContent implements Function3<Object, Object, Object, Object> {
    public final Object scope;
    public final BuiltinToolState state;
    public final Function1 onToggle;
    public final Function1 onOpen;
    public final int tag;

    public PopupContent(Object scope, BuiltinToolState state, Function1 onToggle, Function1 onOpen, int tag) {
        this.scope = scope;
        this.state = state;
        this.onToggle = onToggle;
        this.onOpen = onOpen;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        // As in PopupAction: changed 16 lets the composer skip, any other value in bits 0 and 4
        // runs the body.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            // The tools are read afresh on each run of this body, in list order.
            for (BuiltinToolSetting tool : state.getTools()) {
                // The new switch value is not passed on; turning on and turning off make the same
                // two calls.
                Function1<Boolean, Unit> onChange = checked -> {
                    onToggle.invoke(tool.getId());
                    onOpen.invoke(tool.getName());
                    return Unit.INSTANCE;
                };
                // The loading flag goes in negated, so every row gets false while the state loads.
                SettingsPageKt.settingRow(tool.getName(), tool.getName(), tool.getDescription(), !state.isLoading(), null, tool.getEnabled(), onChange, composer, 0);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
