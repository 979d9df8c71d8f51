package unnamed;

import com.elsalix.nexus.agentic.R;
import com.elsalix.nexus.agentic.app.ui.infra.component.ComponentsKt;
import com.elsalix.nexus.agentic.app.ui.nexus.content.ConfigureEditableField;

/**
 * Configure form: an optional endpoint section, then the model field, then the API key field.
 */
public final class ConfigureFormContent implements ComposableFunction3 {
    public final ConfigureUiState params;
    public final ConfigureEditableField field;
    public final ComposeFunction1 onApiKeyChange;
    public final ComposeFunction1 onToggleVisibility;
    public final ComposeFunction1 onModelChange;
    public final ComposeFunction1 onEndpointChange;
    public final OnClick onChange;
    public final ComposeFunction1 onEdit;
    public final OnClick onRetry;
    public final ConfigureFormState state;

    @Override
    public final Object invoke(Object $context, Object $composer, Object $changed) {
        ContentScope scope = (ContentScope) $context;
        UiComposer composer = (UiComposer) $composer;
        int changed = (Integer) $changed;
        scope.getClass();
        if (composer.shouldRun(changed & 1, (changed & 0x11) != 16)) {
            ConfigureFormState state = this.state;
            boolean showEndpoint = state.showEndpoint;
            boolean showOverride = state.showOverride;
            ConfigureUiState params = this.params;
            ConfigureEditableField field = this.field;
            ComposeFunction1 onApiKeyChange = this.onApiKeyChange;
            EmptyMarker empty = ComposerSentinels.EMPTY;
            String apiKeyError;
            // The endpoint section appears only when showEndpoint is set; otherwise an empty group
            // keeps the composer's group structure aligned.
            if (showEndpoint) {
                composer.startGroup(119961355);
                // The endpoint is enabled only when clearEndpointOnOverride holds and either no
                // override toggle is shown or override is on; e.g. a toggle shown and off means
                // disabled.
                boolean endpointEnabled = state.clearEndpointOnOverride && (!showOverride || params.overrideEnabled);
                if (showOverride) {
                    composer.startGroup(120127515);
                    String overrideTitle = Strings.get(R.string.ui_onboard_configure_endpoint_override_title, composer);
                    String overrideDescription = Strings.get(params.overrideEnabled ? R.string.ui_onboard_configure_endpoint_override_description_on
                            : R.string.ui_onboard_configure_endpoint_override_description_off, composer);
                    boolean overrideEnabled = params.overrideEnabled;
                    boolean overrideEditable = !params.locked;
                    // The toggle handler is rebuilt only when params, onChange or onEdit change;
                    // otherwise the remembered one is reused.
                    boolean invalid = composer.changedInstance(params);
                    OnClick onChange = this.onChange;
                    invalid = invalid | composer.changed(onChange);
                    ComposeFunction1 onEdit = this.onEdit;
                    invalid = invalid | composer.changed(onEdit);
                    Object toggle = composer.rememberedValue();
                    if (invalid || toggle == empty) {
                        toggle = new ToggleHandler(params, onChange, onEdit, 17);
                        composer.updateRememberedValue(toggle);
                    }
                    ComposeFunction1 onToggle = (ComposeFunction1) toggle;
                    // apiKeyError is set to null on every path, so it is non-null only after an
                    // API key error is looked up below.
                    apiKeyError = null;
                    SettingRows.toggle(overrideTitle, overrideEnabled, onToggle, null, overrideDescription, overrideEditable, composer, 0, 8);
                    TextRangeCoercer.spacer(null, composer, 0);
                } else {
                    apiKeyError = null;
                    // Same key as the outer else branch; both stand for an empty group.
                    composer.startGroup(118806295);
                }
                composer.endGroup(false);
                String endpointLabel = Strings.get(R.string.ui_onboard_configure_endpoint_label, composer);
                String endpoint = params.endpoint;
                String endpointPlaceholder = Strings.get(R.string.ui_onboard_configure_endpoint_placeholder, composer);
                Integer endpointErrorRes = params.endpointError;
                String endpointSupporting;
                // Each branch uses its own group key so the composer can tell them apart between
                // recompositions.
                if (endpointErrorRes == null) {
                    composer.startGroup(121423004);
                    composer.endGroup(false);
                    endpointSupporting = null;
                } else {
                    composer.startGroup(121423005);
                    endpointSupporting = Strings.get(endpointErrorRes.intValue(), composer);
                    composer.endGroup(false);
                }
                // An error message takes precedence over the disabled-value text.
                if (endpointSupporting == null) {
                    // A disabled endpoint field shows its current value as supporting text
                    if (endpointEnabled) {
                        endpointSupporting = null;
                    } else {
                        endpointSupporting = params.endpoint;
                    }
                }
                // locked disables editing even when the endpoint is enabled.
                boolean endpointEditable = endpointEnabled && !params.locked;
                Boolean endpointFocused = field == ConfigureEditableField.Endpoint;
                // The three focus handlers depend only on onApiKeyChange and differ by their
                // second argument.
                boolean focusChanged = composer.changed(onApiKeyChange);
                Object endpointFocus = composer.rememberedValue();
                if (focusChanged || endpointFocus == empty) {
                    endpointFocus = new FocusHandler(onApiKeyChange, 2);
                    composer.updateRememberedValue(endpointFocus);
                }
                ComposeFunction1 onEndpointFocus = (ComposeFunction1) endpointFocus;
                ComponentsKt.labeledField(endpointLabel, endpoint, this.onEndpointChange, endpointPlaceholder, null, endpointSupporting, endpointEditable, endpointFocused, 3, 6, false,
                        null, null, null, onEndpointFocus, composer, 805306368, 6, 30864);
                TextRangeCoercer.spacer(null, composer, 0);
            } else {
                apiKeyError = null;
                composer.startGroup(118806295);
            }
            composer.endGroup(false);
            String modelLabel = Strings.get(R.string.ui_onboard_configure_model_label, composer);
            String model = params.model;
            boolean locked = params.locked;
            String modelPlaceholder = Strings.get(R.string.ui_onboard_configure_model_placeholder, composer);
            Integer modelErrorRes = params.modelError;
            String modelSupporting;
            if (modelErrorRes == null) {
                composer.startGroup(122432860);
                composer.endGroup(false);
                modelSupporting = null;
            } else {
                composer.startGroup(122432861);
                modelSupporting = Strings.get(modelErrorRes.intValue(), composer);
                composer.endGroup(false);
            }
            if (modelSupporting == null) {
                // With no error and a blank model, the provider's example model is shown as a
                // hint.
                if (StringChecks.isBlank(params.model)) {
                    composer.startGroup(122517832);
                    modelSupporting = Strings.format(R.string.ui_onboard_configure_model_example, new Object[]{params.provider.exampleModel()}, composer);
                    composer.endGroup(false);
                } else {
                    composer.startGroup(122724075);
                    composer.endGroup(false);
                    modelSupporting = null;
                }
            }
            // The model and API key fields share this flag; only locked affects them.
            boolean editable = !locked;
            Boolean modelFocused = field == ConfigureEditableField.Model;
            boolean modelFocusChanged = composer.changed(onApiKeyChange);
            Object modelFocus = composer.rememberedValue();
            if (modelFocusChanged || modelFocus == empty) {
                modelFocus = new FocusHandler(onApiKeyChange, 3);
                composer.updateRememberedValue(modelFocus);
            }
            ComposeFunction1 onModelFocus = (ComposeFunction1) modelFocus;
            ComponentsKt.labeledField(modelLabel, model, this.onModelChange, modelPlaceholder, null, modelSupporting, editable, modelFocused, 1, 1, false, null,
                    null, null, onModelFocus, composer, 805306368, 6, 30864);
            TextRangeCoercer.spacer(null, composer, 0);
            String apiKeyLabel = Strings.get(R.string.ui_onboard_configure_api_key_label, composer);
            String apiKey = params.apiKey;
            String apiKeyPlaceholder = Strings.get(R.string.ui_onboard_configure_api_key_placeholder, composer);
            Integer apiKeyErrorRes = params.apiKeyError;
            // Without an error resource, apiKeyError stays null and no supporting text is shown.
            if (apiKeyErrorRes == null) {
                composer.startGroup(123507196);
            } else {
                composer.startGroup(123507197);
                apiKeyError = Strings.get(apiKeyErrorRes.intValue(), composer);
            }
            composer.endGroup(false);
            boolean apiKeyVisible = params.apiKeyVisible;
            String showLabel = Strings.get(R.string.ui_onboard_configure_api_key_show, composer);
            String hideLabel = Strings.get(R.string.ui_onboard_configure_api_key_hide, composer);
            Boolean apiKeyFocused = field == ConfigureEditableField.ApiKey;
            boolean apiKeyFocusChanged = composer.changed(onApiKeyChange);
            Object apiKeyFocus = composer.rememberedValue();
            if (apiKeyFocusChanged || apiKeyFocus == empty) {
                apiKeyFocus = new FocusHandler(onApiKeyChange, 4);
                composer.updateRememberedValue(apiKeyFocus);
            }
            ComposeFunction1 onApiKeyFocus = (ComposeFunction1) apiKeyFocus;
            // The API key field also takes apiKeyVisible, onRetry and the show and hide labels,
            // which the other fields leave null.
            ComponentsKt.labeledField(apiKeyLabel, apiKey, this.onToggleVisibility, apiKeyPlaceholder, null, apiKeyError, editable, apiKeyFocused, 1, 1, apiKeyVisible, this.onRetry, showLabel, hideLabel, onApiKeyFocus,
                    composer, 805306368, 6, 144);
        } else {
            composer.skipChildren();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Parameter order differs from field order; the five ComposeFunction1 arguments can be swapped
     * without a compile error.
     */
    public ConfigureFormContent(ConfigureFormState configureFormState, ConfigureUiState configureUiState, OnClick onClick, ComposeFunction1 composeFunction1, ConfigureEditableField configureEditableField, ComposeFunction1 composeFunction12, ComposeFunction1 composeFunction13, ComposeFunction1 composeFunction14, ComposeFunction1 composeFunction15, OnClick onClick2) {
        this.state = configureFormState;
        this.params = configureUiState;
        this.onChange = onClick;
        this.onEdit = composeFunction1;
        this.field = configureEditableField;
        this.onEndpointChange = composeFunction12;
        this.onApiKeyChange = composeFunction13;
        this.onModelChange = composeFunction14;
        this.onToggleVisibility = composeFunction15;
        this.onRetry = onClick2;
    }
}
