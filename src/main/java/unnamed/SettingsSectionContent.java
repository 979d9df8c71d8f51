package unnamed;

import com.elsalix.nexus.agentic.R;
import com.elsalix.nexus.agentic.app.ui.infra.component.ComponentsKt;
import com.elsalix.nexus.agentic.app.ui.nexus.content.ConfigureEditableField;
import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * A single class holds four section bodies, chosen by kind. Kind 0 is the config section, 1 the
 * MCP server list, 2 the configure fields, and any other value the tool entry surfaces. What
 * state, extra and the three actions mean depends on kind.
 */
public final class SettingsSectionContent implements Function3<Object, Object, Object, Object> {
    public final int kind;
    public final Object state;
    public final Object extra;
    public final Function1 primaryAction;
    public final Function1 secondaryAction;
    public final Function1 tertiaryAction;

    /**
     * This constructor always sets kind 2. state must be a ConfigureUiState and extra the field
     * currently being edited.
     */
    public SettingsSectionContent(ConfigureUiState uiState, ConfigureEditableField editableField, Function1 primaryAction, Function1 secondaryAction, Function1 tertiaryAction) {
        this.kind = 2;
        this.state = uiState;
        this.extra = editableField;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        boolean z = true;
        Function1 tertiary = this.tertiaryAction;
        Function1 secondary = this.secondaryAction;
        Object empty = Composer.Companion.getEmpty();
        String supportingText = null;
        Unit unit = Unit.INSTANCE;
        Object extraValue = this.extra;
        Object stateValue = this.state;
        boolean shouldRun = false;
        switch (i) {
            case 0:
                ConfigureUiState sectionState = (ConfigureUiState) stateValue;
                Function1 extraAction = (Function1) extraValue;
                ColumnScope scope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                // If the caller left the scope bits (mask 6) unset, the scope is compared here.
                // The result is 4 if it changed and 2 if it is the same.
                if ((changed & 6) == 0) {
                    if (composer.changed(scope)) {
                        i = 4;
                    } else {
                        i = 2;
                    }
                    changed |= i;
                }
                if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
                    // z stays true only when the scope bits read 4, meaning changed. That flag, or
                    // a changed tertiary action, rebuilds the remembered callback.
                    if ((changed & 14) != 4) {
                        z = false;
                    }
                    boolean invalid = composer.changed(tertiary) | z;
                    Object remembered = composer.rememberedValue();
                    // The callback is recreated when its inputs change or nothing has been
                    // remembered yet, so it never holds an old scope or action.
                    if (invalid || remembered == empty) {
                        remembered = new ScopedCallback(scope, tertiary, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 callback = (Function1) remembered;
                    // Shifting by 3 moves the scope flags into the second parameter slot, because
                    // scope is the second argument. For example, changed 4 becomes 32 after the
                    // shift and the mask with 112.
                    NexusContentScreens.mainSection(sectionState, scope, this.primaryAction, this.secondaryAction, callback, composer, (changed << 3) & 112);
                    NexusContentScreens.actionSection(sectionState, scope, extraAction, composer, (changed << 3) & 112);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                McpSettingsState mcpSettingsState = (McpSettingsState) stateValue;
                Function1 mcpExtraAction = (Function1) extraValue;
                ColumnScope mcpScope = (ColumnScope) obj;
                Composer mcpComposer = (Composer) obj2;
                int mcpChanged = (Integer) obj3;
                if ((mcpChanged & 6) == 0) {
                    if (mcpComposer.changed(mcpScope)) {
                        i = 4;
                    } else {
                        i = 2;
                    }
                    mcpChanged |= i;
                }
                if (mcpComposer.shouldExecute((mcpChanged & 19) != 18, mcpChanged & 1)) {
                    if ((mcpChanged & 14) != 4) {
                        z = false;
                    }
                    // Same pattern as kind 0, but keyed on the secondary action and built with tag
                    // 2.
                    boolean mcpInvalid = mcpComposer.changed(secondary) | z;
                    Object mcpRemembered = mcpComposer.rememberedValue();
                    if (mcpInvalid || mcpRemembered == empty) {
                        mcpRemembered = new ScopedCallback(mcpScope, secondary, 2);
                        mcpComposer.updateRememberedValue(mcpRemembered);
                    }
                    Function1 mcpCallback = (Function1) mcpRemembered;
                    Function1 primary = this.primaryAction;
                    // The primary action goes to the list. The tertiary and extra actions go to
                    // the action area.
                    McpContent.serverList(mcpSettingsState, mcpScope, primary, mcpCallback, mcpComposer, (mcpChanged << 3) & 112);
                    McpContent.serverActions(mcpSettingsState, mcpScope, this.tertiaryAction, mcpExtraAction, mcpComposer, (mcpChanged << 3) & 112);
                } else {
                    mcpComposer.skipToGroupEnd();
                }
                return unit;
            case 2:
                ConfigureUiState configureUiState = (ConfigureUiState) stateValue;
                ConfigureEditableField configureEditableField = (ConfigureEditableField) extraValue;
                Composer composeScope = (Composer) obj2;
                int configureChanged = (Integer) obj3;
                // Kind 2 ignores obj, so there are no scope bits to fill in. The mask is 17/16, as
                // in rows without a scope argument.
                if (composeScope.shouldExecute((configureChanged & 17) != 16, configureChanged & 1)) {
                    String promptLabel = ComposeXposedHelpers.stringResource(R.string.ui_settings_configure_prompt_label, composeScope);
                    String prompt = configureUiState.promptInput;
                    boolean inProgress = configureUiState.isSaving;
                    String promptPlaceholder = ComposeXposedHelpers.stringResource(R.string.ui_settings_configure_prompt_placeholder, composeScope);
                    // Both fields are disabled while a configure run is in progress.
                    boolean enabled = !inProgress;
                    Boolean promptFocused = Boolean.valueOf(configureEditableField == ConfigureEditableField.Prompt);
                    boolean promptChanged = composeScope.changed(secondary);
                    Object promptCallback = composeScope.rememberedValue();
                    // The prompt and proxy callbacks are keyed only on the secondary action. They
                    // differ by tag: 5 for prompt, 6 for proxy.
                    if (promptChanged || promptCallback == empty) {
                        promptCallback = new FocusHandler(secondary, 5);
                        composeScope.updateRememberedValue(promptCallback);
                    }
                    // Changes to the prompt go to primaryAction. Changes to the proxy go to
                    // tertiaryAction on line 279.
                    ComponentsKt.SettingExpandableTextItem(promptLabel, prompt, this.primaryAction, promptPlaceholder, null, null, enabled, promptFocused, 3, 8, false, null, null, null, (Function1) promptCallback, composeScope, 805502976, 6, 30864);
                    EditableFields.formSpacer(null, composeScope, 0);
                    String proxyLabel = ComposeXposedHelpers.stringResource(R.string.ui_settings_configure_proxy_label, composeScope);
                    String proxy = configureUiState.proxyInput;
                    String proxyPlaceholder = ComposeXposedHelpers.stringResource(R.string.ui_settings_configure_proxy_placeholder, composeScope);
                    // proxyError is a string resource id, and null means no supporting text.
                    // Either branch opens a group that is closed on line 271, so the group count
                    // does not change.
                    Number number = configureUiState.proxyErrorResId;
                    if (number == null) {
                        composeScope.startReplaceGroup(-221390637);
                    } else {
                        composeScope.startReplaceGroup(-221390636);
                        supportingText = ComposeXposedHelpers.stringResource(number.intValue(), composeScope);
                    }
                    composeScope.endReplaceGroup();
                    Boolean proxyFocused = Boolean.valueOf(configureEditableField == ConfigureEditableField.Proxy);
                    boolean proxyChanged = composeScope.changed(secondary);
                    Object proxyCallback = composeScope.rememberedValue();
                    if (proxyChanged || proxyCallback == empty) {
                        proxyCallback = new FocusHandler(secondary, 6);
                        composeScope.updateRememberedValue(proxyCallback);
                    }
                    ComponentsKt.SettingExpandableTextItem(proxyLabel, proxy, this.tertiaryAction, proxyPlaceholder, null, supportingText, enabled, proxyFocused, 1, 1, false, null, null, null, (Function1) proxyCallback, composeScope, 805306368, 6, 30864);
                } else {
                    composeScope.skipToGroupEnd();
                }
                return unit;
            default:
                BuiltinToolState toolEntryState = (BuiltinToolState) stateValue;
                Function1 toolExtraAction = (Function1) extraValue;
                ColumnScope toolScope = (ColumnScope) obj;
                Composer toolComposer = (Composer) obj2;
                int toolChanged = (Integer) obj3;
                if ((toolChanged & 6) == 0) {
                    if (!toolComposer.changed(toolScope)) {
                        i = 2;
                    } else {
                        i = 4;
                    }
                    toolChanged |= i;
                }
                // The body runs only when the flags masked with 19 are not 18.
                if ((toolChanged & 19) != 18) {
                    shouldRun = true;
                }
                if (toolComposer.shouldExecute(shouldRun, toolChanged & 1)) {
                    // There are three surfaces in a fixed order, each with its own lambda key.
                    // Keep the keys tied to their slots so state is not moved between surfaces.
                    NexusContentScreens.container(null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1414037985, true, new PopupContent(toolScope, toolEntryState, this.primaryAction, this.secondaryAction, 6), toolComposer, 0), toolComposer, 384, 3);
                    NexusContentScreens.container(null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(607069770, true, new PopupAction(toolEntryState, toolScope, tertiary), toolComposer, 0), toolComposer, 384, 3);
                    NexusContentScreens.container(null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1839201065, true, new PopupAction(toolScope, toolEntryState, toolExtraAction), toolComposer, 0), toolComposer, 384, 3);
                } else {
                    toolComposer.skipToGroupEnd();
                }
                return unit;
        }
    }

    /**
     * General constructor for kinds 0, 1 and the default. Here extra holds the extra action.
     */
    public SettingsSectionContent(Object state, Function1 primaryAction, Function1 secondaryAction, Function1 tertiaryAction, Function1 extraAction, int kind) {
        this.kind = kind;
        this.state = state;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.extra = extraAction;
    }
}
