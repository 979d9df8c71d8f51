package unnamed;

import com.elsalix.nexus.agentic.R;
import com.elsalix.nexus.agentic.app.ui.infra.component.EditableFields;
import com.elsalix.nexus.agentic.app.ui.nexus.content.ConfigureEditableField;
import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens;
import com.elsalix.nexus.agentic.app.ui.nexus.content.mcp.McpContent;

/**
 * A single class holds four section bodies, chosen by kind. Kind 0 is the config section, 1 the
 * MCP server list, 2 the configure fields, and any other value the tool entry surfaces. What
 * state, extra and the three actions mean depends on kind.
 */
public final class SettingsSectionContent implements ColorProvider {
    public final int kind;
    public final Object state;
    public final Object extra;
    public final ComposeFunction1 primaryAction;
    public final ComposeFunction1 secondaryAction;
    public final ComposeFunction1 tertiaryAction;

    /**
     * This constructor always sets kind 2. state must be a ConfigureUiState and extra the field
     * currently being edited.
     */
    public SettingsSectionContent(ConfigureUiState uiState, ConfigureEditableField editableField, ComposeFunction1 primaryAction, ComposeFunction1 secondaryAction, ComposeFunction1 tertiaryAction) {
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
        ComposeFunction1 tertiary = this.tertiaryAction;
        ComposeFunction1 secondary = this.secondaryAction;
        CompositionSentinel empty = ComposerEmpty.EMPTY;
        String supportingText = null;
        Unit unit = Unit.INSTANCE;
        Object extraValue = this.extra;
        Object stateValue = this.state;
        boolean shouldRun = false;
        switch (i) {
            case 0:
                ConfigSectionState sectionState = (ConfigSectionState) stateValue;
                ComposeFunction1 extraAction = (ComposeFunction1) extraValue;
                SectionScope scope = (SectionScope) obj;
                ComposeScope composer = (ComposeScope) obj2;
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
                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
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
                    ComposeFunction1 callback = (ComposeFunction1) remembered;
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
                ComposeFunction1 mcpExtraAction = (ComposeFunction1) extraValue;
                SectionScope mcpScope = (SectionScope) obj;
                ComposeScope mcpComposer = (ComposeScope) obj2;
                int mcpChanged = (Integer) obj3;
                if ((mcpChanged & 6) == 0) {
                    if (mcpComposer.changed(mcpScope)) {
                        i = 4;
                    } else {
                        i = 2;
                    }
                    mcpChanged |= i;
                }
                if (mcpComposer.shouldExecute(mcpChanged & 1, (mcpChanged & 19) != 18)) {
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
                    ComposeFunction1 mcpCallback = (ComposeFunction1) mcpRemembered;
                    ComposeFunction1 primary = this.primaryAction;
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
                ComposeScope composeScope = (ComposeScope) obj2;
                int configureChanged = (Integer) obj3;
                // Kind 2 ignores obj, so there are no scope bits to fill in. The mask is 17/16, as
                // in rows without a scope argument.
                if (composeScope.shouldExecute(configureChanged & 1, (configureChanged & 17) != 16)) {
                    String promptLabel = ComposeXposedHelpers.string(R.string.ui_settings_configure_prompt_label, composeScope);
                    String prompt = configureUiState.prompt;
                    boolean inProgress = configureUiState.inProgress;
                    String promptPlaceholder = ComposeXposedHelpers.string(R.string.ui_settings_configure_prompt_placeholder, composeScope);
                    // Both fields are disabled while a configure run is in progress.
                    boolean enabled = !inProgress;
                    Boolean promptFocused = Boolean.valueOf(configureEditableField == ConfigureEditableField.Prompt);
                    boolean promptChanged = composeScope.changed(secondary);
                    Object promptCallback = composeScope.rememberedValue();
                    // The prompt and proxy callbacks are keyed only on the secondary action. They
                    // differ by tag: 5 for prompt, 6 for proxy.
                    if (promptChanged || promptCallback == empty) {
                        promptCallback = new IndexedCallback(secondary, 5);
                        composeScope.updateRememberedValue(promptCallback);
                    }
                    // Changes to the prompt go to primaryAction. Changes to the proxy go to
                    // tertiaryAction on line 279.
                    EditableFields.labeledField(promptLabel, prompt, this.primaryAction, promptPlaceholder, null, null, enabled, promptFocused, 3, 8, false, null, null, null, (ComposeFunction1) promptCallback, composeScope, 805502976, 6, 30864);
                    TextRangeCoercer.divider(null, composeScope, 0);
                    String proxyLabel = ComposeXposedHelpers.string(R.string.ui_settings_configure_proxy_label, composeScope);
                    String proxy = configureUiState.proxy;
                    String proxyPlaceholder = ComposeXposedHelpers.string(R.string.ui_settings_configure_proxy_placeholder, composeScope);
                    // proxyError is a string resource id, and null means no supporting text.
                    // Either branch opens a group that is closed on line 271, so the group count
                    // does not change.
                    Number number = configureUiState.proxyError;
                    if (number == null) {
                        composeScope.startReplaceGroup(-221390637);
                    } else {
                        composeScope.startReplaceGroup(-221390636);
                        supportingText = ComposeXposedHelpers.string(number.intValue(), composeScope);
                    }
                    composeScope.end(false);
                    Boolean proxyFocused = Boolean.valueOf(configureEditableField == ConfigureEditableField.Proxy);
                    boolean proxyChanged = composeScope.changed(secondary);
                    Object proxyCallback = composeScope.rememberedValue();
                    if (proxyChanged || proxyCallback == empty) {
                        proxyCallback = new IndexedCallback(secondary, 6);
                        composeScope.updateRememberedValue(proxyCallback);
                    }
                    EditableFields.labeledField(proxyLabel, proxy, this.tertiaryAction, proxyPlaceholder, null, supportingText, enabled, proxyFocused, 1, 1, false, null, null, null, (ComposeFunction1) proxyCallback, composeScope, 805306368, 6, 30864);
                } else {
                    composeScope.skipToGroupEnd();
                }
                return unit;
            default:
                ToolEntryState toolEntryState = (ToolEntryState) stateValue;
                ComposeFunction1 toolExtraAction = (ComposeFunction1) extraValue;
                SectionScope toolScope = (SectionScope) obj;
                ComposeScope toolComposer = (ComposeScope) obj2;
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
                if (toolComposer.shouldExecute(toolChanged & 1, shouldRun)) {
                    // There are three surfaces in a fixed order, each with its own lambda key.
                    // Keep the keys tied to their slots so state is not moved between surfaces.
                    SurfaceDrawer.surface(null, null, LambdaFactory.composableLambda(1414037985, new PopupContent(toolScope, toolEntryState, this.primaryAction, this.secondaryAction, 6), toolComposer), toolComposer, 384, 3);
                    SurfaceDrawer.surface(null, null, LambdaFactory.composableLambda(607069770, new PopupAction(toolEntryState, toolScope, tertiary), toolComposer), toolComposer, 384, 3);
                    SurfaceDrawer.surface(null, null, LambdaFactory.composableLambda(1839201065, new PopupAction(toolScope, toolEntryState, toolExtraAction), toolComposer), toolComposer, 384, 3);
                } else {
                    toolComposer.skipToGroupEnd();
                }
                return unit;
        }
    }

    /**
     * General constructor for kinds 0, 1 and the default. Here extra holds the extra action.
     */
    public SettingsSectionContent(Object state, ComposeFunction1 primaryAction, ComposeFunction1 secondaryAction, ComposeFunction1 tertiaryAction, ComposeFunction1 extraAction, int kind) {
        this.kind = kind;
        this.state = state;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.extra = extraAction;
    }
}
