/*
 * Immutable value holding everything the configuration form shows: the selected scene and
 * provider, the raw text of each input, optional per-field error resource ids, visibility and
 * saving flags, and optional inline-error and settings-snapshot objects. All seventeen fields are
 * final, so a change means building a new instance: create null-checks the required references and
 * then constructs one, and copy merges an existing state with new arguments under a bitmask before
 * passing them to create. equals, hashCode and toString cover every field in declaration order, so
 * adding a field means updating all three as well as the constructor, create and copy.
 */
package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.model.ConfigureScene;

public final class ConfigureUiState {
    /**
     * Required and null-checked at construction; equals compares it by identity rather than
     * through ObjectsUtil.areEqual.
     */
    public final ConfigureScene scene;
    public final ProviderSpec providerSpec;
    public final boolean endpointOverrideEnabled;
    public final String endpointInput;
    public final String lastCustomEndpointInput;
    public final String modelInput;
    public final String apiKeyInput;
    public final boolean apiKeyVisible;
    /**
     * This field, the other Integer error ids, inlineError and initialSettingsSnapshot may be
     * null: no check touches them, equals handles null, and hashCode counts a null as 0.
     */
    public final Integer endpointErrorResId;
    public final Integer modelErrorResId;
    public final Integer apiKeyErrorResId;
    public final String promptInput;
    public final String proxyInput;
    public final Integer proxyErrorResId;
    public final boolean isSaving;
    public final InlineError inlineError;
    public final SettingsSnapshot initialSettingsSnapshot;

    /**
     * Rejects a null scene, providerSpec, endpointInput, lastCustomEndpointInput or modelInput by
     * calling getClass, which throws NullPointerException; apiKeyInput, promptInput and proxyInput
     * are handed to DataClassHelpers.checkNotNull instead. The booleans and nullable fields are
     * stored as given.
     */
    public ConfigureUiState(ConfigureScene scene, ProviderSpec providerSpec, boolean endpointOverrideEnabled, String endpointInput, String lastCustomEndpointInput, String modelInput, String apiKeyInput, boolean apiKeyVisible, Integer endpointErrorResId, Integer modelErrorResId, Integer apiKeyErrorResId, String promptInput, String proxyInput, Integer proxyErrorResId, boolean isSaving, InlineError inlineError, SettingsSnapshot initialSettingsSnapshot) {
        scene.getClass();
        providerSpec.getClass();
        endpointInput.getClass();
        lastCustomEndpointInput.getClass();
        modelInput.getClass();
        DataClassHelpers.checkNotNull(apiKeyInput, promptInput, proxyInput);
        this.scene = scene;
        this.providerSpec = providerSpec;
        this.endpointOverrideEnabled = endpointOverrideEnabled;
        this.endpointInput = endpointInput;
        this.lastCustomEndpointInput = lastCustomEndpointInput;
        this.modelInput = modelInput;
        this.apiKeyInput = apiKeyInput;
        this.apiKeyVisible = apiKeyVisible;
        this.endpointErrorResId = endpointErrorResId;
        this.modelErrorResId = modelErrorResId;
        this.apiKeyErrorResId = apiKeyErrorResId;
        this.promptInput = promptInput;
        this.proxyInput = proxyInput;
        this.proxyErrorResId = proxyErrorResId;
        this.isSaving = isSaving;
        this.inlineError = inlineError;
        this.initialSettingsSnapshot = initialSettingsSnapshot;
    }

    /**
     * Null-checks all eight required references with getClass before calling the constructor, so a
     * null fails here with NullPointerException before the constructor's own checks run; copy
     * always builds its result through this method.
     */
    public static ConfigureUiState create(ConfigureScene configScene, ProviderSpec providerSpec, boolean endpointOverrideEnabled, String endpointInput, String valueEndpointInput, String modelInput, String apiKeyInput, boolean apiKeyVisible, Integer endpointErrorResId, Integer modelErrorResId, Integer apiKeyErrorResId, String promptInput, String proxyInput, Integer proxyErrorResId, boolean isSaving, InlineError inlineError, SettingsSnapshot initialSettingsSnapshot) {
        configScene.getClass();
        providerSpec.getClass();
        endpointInput.getClass();
        valueEndpointInput.getClass();
        modelInput.getClass();
        apiKeyInput.getClass();
        promptInput.getClass();
        proxyInput.getClass();
        return new ConfigureUiState(configScene, providerSpec, endpointOverrideEnabled, endpointInput, valueEndpointInput, modelInput, apiKeyInput, apiKeyVisible, endpointErrorResId, modelErrorResId, apiKeyErrorResId, promptInput, proxyInput, proxyErrorResId, isSaving, inlineError, initialSettingsSnapshot);
    }

    // Each set bit of the mask keeps the corresponding value from the given state.
    public static ConfigureUiState copy(ConfigureUiState state, ConfigureScene scene, ProviderSpec providerSpec, boolean endpointOverrideEnabled, String endpointInput, String lastCustomEndpointInput, String modelInput, String apiKeyInput, boolean apiKeyVisible, Integer endpointErrorResId, Integer modelErrorResId, Integer apiKeyErrorResId, String promptInput, String proxyInput, Integer proxyErrorResId, boolean isSaving, InlineError inlineError, SettingsSnapshot initialSettingsSnapshot, int mask) {
        // Bit values double in parameter order, from 1 for scene up to 65536 for
        // initialSettingsSnapshot; for example, mask 9 (1 + 8) keeps scene and endpointInput from
        // state and takes the other fifteen fields from the arguments.
        if ((mask & 1) != 0) {
            scene = state.scene;
        }
        if ((mask & 2) != 0) {
            providerSpec = state.providerSpec;
        }
        if ((mask & 4) != 0) {
            endpointOverrideEnabled = state.endpointOverrideEnabled;
        }
        if ((mask & 8) != 0) {
            endpointInput = state.endpointInput;
        }
        if ((mask & 16) != 0) {
            lastCustomEndpointInput = state.lastCustomEndpointInput;
        }
        if ((mask & 32) != 0) {
            modelInput = state.modelInput;
        }
        if ((mask & 64) != 0) {
            apiKeyInput = state.apiKeyInput;
        }
        if ((mask & 128) != 0) {
            apiKeyVisible = state.apiKeyVisible;
        }
        if ((mask & 256) != 0) {
            endpointErrorResId = state.endpointErrorResId;
        }
        if ((mask & 512) != 0) {
            modelErrorResId = state.modelErrorResId;
        }
        if ((mask & 1024) != 0) {
            apiKeyErrorResId = state.apiKeyErrorResId;
        }
        if ((mask & 2048) != 0) {
            promptInput = state.promptInput;
        }
        if ((mask & 4096) != 0) {
            proxyInput = state.proxyInput;
        }
        if ((mask & 8192) != 0) {
            proxyErrorResId = state.proxyErrorResId;
        }
        if ((mask & 16384) != 0) {
            isSaving = state.isSaving;
        }
        if ((mask & 32768) != 0) {
            inlineError = state.inlineError;
        }
        if ((mask & 65536) != 0) {
            initialSettingsSnapshot = state.initialSettingsSnapshot;
        }
        // With mask 0 this is the only null check on state; with any bit set, a null state has
        // already thrown at the first field read above.
        state.getClass();
        // The merged values pass through create, so leaving a required argument null without
        // setting its mask bit throws NullPointerException.
        return create(scene, providerSpec, endpointOverrideEnabled, endpointInput, lastCustomEndpointInput, modelInput, apiKeyInput, apiKeyVisible, endpointErrorResId, modelErrorResId, apiKeyErrorResId, promptInput, proxyInput, proxyErrorResId, isSaving, inlineError, initialSettingsSnapshot);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Stops at the first differing field; scene uses ==, the three booleans compare directly,
        // and every other field goes through ObjectsUtil.areEqual.
        return o instanceof ConfigureUiState && scene == (((ConfigureUiState) o).scene) && ObjectsUtil.areEqual(providerSpec, (((ConfigureUiState) o).providerSpec)) && endpointOverrideEnabled == (((ConfigureUiState) o).endpointOverrideEnabled) && ObjectsUtil.areEqual(endpointInput, (((ConfigureUiState) o).endpointInput)) && ObjectsUtil.areEqual(lastCustomEndpointInput, (((ConfigureUiState) o).lastCustomEndpointInput)) && ObjectsUtil.areEqual(modelInput, (((ConfigureUiState) o).modelInput)) && ObjectsUtil.areEqual(apiKeyInput, (((ConfigureUiState) o).apiKeyInput)) && apiKeyVisible == (((ConfigureUiState) o).apiKeyVisible) && ObjectsUtil.areEqual(endpointErrorResId, (((ConfigureUiState) o).endpointErrorResId)) && ObjectsUtil.areEqual(modelErrorResId, (((ConfigureUiState) o).modelErrorResId)) && ObjectsUtil.areEqual(apiKeyErrorResId, (((ConfigureUiState) o).apiKeyErrorResId)) && ObjectsUtil.areEqual(promptInput, (((ConfigureUiState) o).promptInput)) && ObjectsUtil.areEqual(proxyInput, (((ConfigureUiState) o).proxyInput)) && ObjectsUtil.areEqual(proxyErrorResId, (((ConfigureUiState) o).proxyErrorResId)) && isSaving == (((ConfigureUiState) o).isSaving) && ObjectsUtil.areEqual(inlineError, (((ConfigureUiState) o).inlineError)) && ObjectsUtil.areEqual(initialSettingsSnapshot, (((ConfigureUiState) o).initialSettingsSnapshot));
    }

    @Override
    public final int hashCode() {
        // Folds the fields in equals order, multiplying the running value by 31 before the next
        // field is mixed in. The hashed fields must stay within the set equals compares: a field
        // hashed here but not compared there would let equal states hash differently.
        int result = scene.hashCode() * 31;
        result = DataClassHelpers.hashBoolean((providerSpec.hashCode() + result) * 31, 31, endpointOverrideEnabled);
        result = DataClassHelpers.hashString(result, endpointInput, 31);
        result = DataClassHelpers.hashString(result, lastCustomEndpointInput, 31);
        result = DataClassHelpers.hashString(result, modelInput, 31);
        result = DataClassHelpers.hashString(result, apiKeyInput, 31);
        result = DataClassHelpers.hashBoolean(result, 31, apiKeyVisible);
        result = (result + (endpointErrorResId == null ? 0 : endpointErrorResId.hashCode())) * 31;
        result = (result + (modelErrorResId == null ? 0 : modelErrorResId.hashCode())) * 31;
        result = (result + (apiKeyErrorResId == null ? 0 : apiKeyErrorResId.hashCode())) * 31;
        result = DataClassHelpers.hashString(result, promptInput, 31);
        result = DataClassHelpers.hashString(result, proxyInput, 31);
        result = (result + (proxyErrorResId == null ? 0 : proxyErrorResId.hashCode())) * 31;
        result = DataClassHelpers.hashBoolean(result, 31, isSaving);
        result = (result + (inlineError == null ? 0 : inlineError.hashCode())) * 31;
        // The last field is added without a trailing multiply, which ends the chain.
        return result + (initialSettingsSnapshot != null ? initialSettingsSnapshot.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Renders every field as name=value, in declaration order, inside ConfigureUiState(...).
        return "ConfigureUiState(scene=" + scene + ", providerSpec=" + providerSpec + ", endpointOverrideEnabled=" + endpointOverrideEnabled + ", endpointInput=" + endpointInput + ", lastCustomEndpointInput=" + lastCustomEndpointInput + ", modelInput=" + modelInput + ", apiKeyInput=" + apiKeyInput + ", apiKeyVisible=" + apiKeyVisible + ", endpointErrorResId=" + endpointErrorResId + ", modelErrorResId=" + modelErrorResId + ", apiKeyErrorResId=" + apiKeyErrorResId + ", promptInput=" + promptInput + ", proxyInput=" + proxyInput + ", proxyErrorResId=" + proxyErrorResId + ", isSaving=" + isSaving + ", inlineError=" + inlineError + ", initialSettingsSnapshot=" + (initialSettingsSnapshot) + ')';
    }
}
