/*
 * Composable body of an onboarding configuration form, run inside a column: an optional endpoint
 * section with an optional override toggle row, then the model and API key fields. Values, error
 * resource ids and the saving flag come from params, layout switches come from state, and the
 * focused field is compared with each field's enum value. Strings are resolved through the
 * composer, and event lambdas are cached in remembered slots so they are rebuilt only when their
 * inputs change. Each if/else opens exactly one replace group that a shared endReplaceGroup
 * closes, so both arms must keep that balance.
 */
package unnamed;

import com.elsalix.nexus.agentic.R;
import com.elsalix.nexus.agentic.app.ui.infra.component.ComponentsKt;
import com.elsalix.nexus.agentic.app.ui.nexus.content.ConfigureEditableField;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ConfigureFormContent implements Function3<Object, Object, Object, Object> {
    /**
     * UI state snapshot supplying the inputs, error resource ids, isSaving, apiKeyVisible and the
     * override flag.
     */
    public final ConfigureUiState params;
    /**
     * Currently focused field; each text field is marked focused only when this equals its enum
     * value.
     */
    public final ConfigureEditableField field;
    public final Function1 onApiKeyChange;
    public final Function1 onToggleVisibility;
    public final Function1 onModelChange;
    public final Function1 onEndpointChange;
    public final Function0 onChange;
    public final Function1 onEdit;
    public final Function0 onRetry;
    /**
     * Layout switches read here: showEndpoint, showOverride and clearEndpointOnOverride.
     */
    public final ConfigureFormState state;

    @Override
    public final Object invoke(Object $context, Object $composer, Object $changed) {
        ColumnScope scope = (ColumnScope) $context;
        Composer composer = (Composer) $composer;
        int changed = (Integer) $changed;
        scope.getClass();
        // With changed equal to 16, bit 0x10 is set and bit 0x01 is clear, so the first argument
        // is false and the composer may skip; the else arm then calls skipToGroupEnd.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            ConfigureFormState state = this.state;
            boolean showEndpoint = state.showEndpoint;
            boolean showOverride = state.showOverride;
            ConfigureUiState params = this.params;
            ConfigureEditableField field = this.field;
            Function1 onApiKeyChange = this.onApiKeyChange;
            // rememberedValue returns this sentinel while a slot holds nothing yet, so each cache
            // check also tests against it.
            Object empty = Composer.Companion.getEmpty();
            // Set to null in every arm of the endpoint section so it is definitely assigned before
            // the API key section may overwrite it.
            String apiKeyError;
            if (showEndpoint) {
                composer.startReplaceGroup(119961355);
                // Example: with clearEndpointOnOverride and showOverride both true, the field is
                // enabled only while the override is on; with showOverride false it is enabled
                // whenever clearEndpointOnOverride is true.
                boolean endpointEnabled = state.clearEndpointOnOverride && (!showOverride || params.endpointOverrideEnabled);
                if (showOverride) {
                    composer.startReplaceGroup(120127515);
                    String overrideTitle = Strings.get(R.string.ui_onboard_configure_endpoint_override_title, composer);
                    String overrideDescription = Strings.get(params.endpointOverrideEnabled ? R.string.ui_onboard_configure_endpoint_override_description_on
                            : R.string.ui_onboard_configure_endpoint_override_description_off, composer);
                    boolean overrideEnabled = params.endpointOverrideEnabled;
                    // The toggle row is locked while a save is running.
                    boolean overrideEditable = !params.isSaving;
                    // The toggle lambda is rebuilt when params, onChange or onEdit differ from the
                    // last composition; otherwise the remembered one is reused, keeping the
                    // callback identity stable.
                    boolean invalid = composer.changedInstance(params);
                    Function0 onChange = this.onChange;
                    invalid = invalid | composer.changed(onChange);
                    Function1 onEdit = this.onEdit;
                    invalid = invalid | composer.changed(onEdit);
                    Object toggle = composer.rememberedValue();
                    if (invalid || toggle == empty) {
                        toggle = new ToggleHandler(params, onChange, onEdit, 17);
                        composer.updateRememberedValue(toggle);
                    }
                    Function1 onToggle = (Function1) toggle;
                    apiKeyError = null;
                    SettingsPageKt.settingRow(overrideTitle, overrideTitle, overrideDescription, overrideEditable, null, overrideEnabled, onToggle, composer, 0);
                    TextRangeCoercer.spacer(null, composer, 0);
                } else {
                    apiKeyError = null;
                    composer.startReplaceGroup(118806295);
                }
                // Closes whichever of the two groups the override check opened.
                composer.endReplaceGroup();
                String endpointLabel = Strings.get(R.string.ui_onboard_configure_endpoint_label, composer);
                String endpoint = params.endpointInput;
                String endpointPlaceholder = Strings.get(R.string.ui_onboard_configure_endpoint_placeholder, composer);
                Integer endpointErrorRes = params.endpointErrorResId;
                String endpointSupporting;
                // Each arm opens and closes its own group with a distinct key so the composer
                // tracks which one ran.
                if (endpointErrorRes == null) {
                    composer.startReplaceGroup(121423004);
                    composer.endReplaceGroup();
                    endpointSupporting = null;
                } else {
                    composer.startReplaceGroup(121423005);
                    endpointSupporting = Strings.get(endpointErrorRes.intValue(), composer);
                    composer.endReplaceGroup();
                }
                if (endpointSupporting == null) {
                    // A disabled endpoint field shows its current value as supporting text
                    if (endpointEnabled) {
                        endpointSupporting = null;
                    } else {
                        endpointSupporting = params.endpointInput;
                    }
                }
                // The endpoint is editable only when enabled and no save is in progress.
                boolean endpointEditable = endpointEnabled && !params.isSaving;
                Boolean endpointFocused = field == ConfigureEditableField.Endpoint;
                // The three focus handlers all wrap onApiKeyChange, with 2, 3 and 4 for endpoint,
                // model and API key; remembered slots are matched by call order, so these calls
                // must stay in the same sequence.
                boolean focusChanged = composer.changed(onApiKeyChange);
                Object endpointFocus = composer.rememberedValue();
                if (focusChanged || endpointFocus == empty) {
                    endpointFocus = new FocusHandler(onApiKeyChange, 2);
                    composer.updateRememberedValue(endpointFocus);
                }
                Function1 onEndpointFocus = (Function1) endpointFocus;
                // Supporting text resolves to the error string if there is one, else to the
                // current value when the field is disabled, else to null.
                ComponentsKt.labeledField(endpointLabel, endpoint, this.onEndpointChange, endpointPlaceholder, null, endpointSupporting, endpointEditable, endpointFocused, 3, 6, false,
                        null, null, null, onEndpointFocus, composer, 805306368, 6, 30864);
                TextRangeCoercer.spacer(null, composer, 0);
            } else {
                apiKeyError = null;
                composer.startReplaceGroup(118806295);
            }
            // Closes the group opened by either arm of the showEndpoint check.
            composer.endReplaceGroup();
            String modelLabel = Strings.get(R.string.ui_onboard_configure_model_label, composer);
            String model = params.modelInput;
            boolean locked = params.isSaving;
            String modelPlaceholder = Strings.get(R.string.ui_onboard_configure_model_placeholder, composer);
            Integer modelErrorRes = params.modelErrorResId;
            String modelSupporting;
            if (modelErrorRes == null) {
                composer.startReplaceGroup(122432860);
                composer.endReplaceGroup();
                modelSupporting = null;
            } else {
                composer.startReplaceGroup(122432861);
                modelSupporting = Strings.get(modelErrorRes.intValue(), composer);
                composer.endReplaceGroup();
            }
            // With no error and a blank model such as "  ", the hint is the example text formatted
            // with providerSpec.exampleModel(); a non-blank model shows no hint.
            if (modelSupporting == null) {
                if (kotlin.text.StringsKt.isBlank(params.modelInput)) {
                    composer.startReplaceGroup(122517832);
                    modelSupporting = StringResources_androidKt.stringResource(R.string.ui_onboard_configure_model_example, new Object[]{params.providerSpec.exampleModel()}, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(122724075);
                    composer.endReplaceGroup();
                    modelSupporting = null;
                }
            }
            // The model and API key fields share this flag, so both lock only while saving, unlike
            // the endpoint field.
            boolean editable = !locked;
            Boolean modelFocused = field == ConfigureEditableField.Model;
            boolean modelFocusChanged = composer.changed(onApiKeyChange);
            Object modelFocus = composer.rememberedValue();
            if (modelFocusChanged || modelFocus == empty) {
                modelFocus = new FocusHandler(onApiKeyChange, 3);
                composer.updateRememberedValue(modelFocus);
            }
            Function1 onModelFocus = (Function1) modelFocus;
            ComponentsKt.labeledField(modelLabel, model, this.onModelChange, modelPlaceholder, null, modelSupporting, editable, modelFocused, 1, 1, false, null,
                    null, null, onModelFocus, composer, 805306368, 6, 30864);
            TextRangeCoercer.spacer(null, composer, 0);
            String apiKeyLabel = Strings.get(R.string.ui_onboard_configure_api_key_label, composer);
            String apiKey = params.apiKeyInput;
            String apiKeyPlaceholder = Strings.get(R.string.ui_onboard_configure_api_key_placeholder, composer);
            Integer apiKeyErrorRes = params.apiKeyErrorResId;
            // apiKeyError stays null when there is no error resource.
            if (apiKeyErrorRes == null) {
                composer.startReplaceGroup(123507196);
            } else {
                composer.startReplaceGroup(123507197);
                apiKeyError = Strings.get(apiKeyErrorRes.intValue(), composer);
            }
            composer.endReplaceGroup();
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
            Function1 onApiKeyFocus = (Function1) apiKeyFocus;
            // The visibility flag and the show and hide labels are passed along with the key
            // field.
            ComponentsKt.labeledField(apiKeyLabel, apiKey, this.onToggleVisibility, apiKeyPlaceholder, null, apiKeyError, editable, apiKeyFocused, 1, 1, apiKeyVisible, this.onRetry, showLabel, hideLabel, onApiKeyFocus,
                    composer, 805306368, 6, 144);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Parameter order differs from field order; the five Function1 arguments can be swapped
     * without a compile error.
     */
    public ConfigureFormContent(ConfigureFormState configureFormState, ConfigureUiState configureUiState, Function0 onClick, Function1 composeFunction1, ConfigureEditableField configureEditableField, Function1 composeFunction12, Function1 composeFunction13, Function1 composeFunction14, Function1 composeFunction15, Function0 onClick2) {
        // Function1 arguments map in order to onEdit, onEndpointChange, onApiKeyChange,
        // onModelChange and onToggleVisibility; the two Function0 arguments go to onChange and
        // onRetry.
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
