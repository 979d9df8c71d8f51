package unnamed

import com.elsalix.nexus.agentic.app.ui.nexus.model.ConfigureScene

/** Intents the configure view model handles. */
sealed interface ConfigureIntent {
    data class Initialize(val scene: ConfigureScene, val providerId: String?) : ConfigureIntent
    data class SetEndpointInput(val value: String) : ConfigureIntent
    data class SetEndpointOverride(val enabled: Boolean) : ConfigureIntent
    data class SetModelInput(val value: String) : ConfigureIntent
    data class SetApiKeyInput(val value: String) : ConfigureIntent
    data class SetPromptInput(val value: String) : ConfigureIntent
    data class SetProxyInput(val value: String) : ConfigureIntent
    /**
     * A data object has one instance, so every toggle intent is equal to every other.
     */
    data object ToggleApiKeyVisible : ConfigureIntent
    data object Save : ConfigureIntent
}

/** One-shot effects of the configure view model. */
sealed interface ConfigureEffect {
    data object FocusEndpoint : ConfigureEffect
    data object FocusModel : ConfigureEffect
    data object FocusApiKey : ConfigureEffect
    data object FocusProxy : ConfigureEffect
    data object Saved : ConfigureEffect
    data object SettingsSaved : ConfigureEffect
    /**
     * A one-shot effect; ConfigureError.SaveFailed holds the same kind of failure in state for
     * inline display.
     */
    data class SaveFailed(val failure: SaveFailure) : ConfigureEffect
}

/** Error shown inline on a page. */
interface InlineError

/** Error carrying an optional message. */
interface ErrorInfo

/**
 * message may be null, leaving the failure without text.
 */
data class LoadFailure(val message: String?) : ErrorInfo

/**
 * Each case wraps the failure of the step that failed: loading or saving.
 */
sealed interface ConfigureError : InlineError {
    data class LoadFailed(val failure: LoadFailure) : ConfigureError
    /**
     * Shares SaveFailure with the SaveFailed effect.
     */
    data class SaveFailed(val failure: SaveFailure) : ConfigureError
}

/** Inputs as last loaded or saved in Settings; the page compares against it for unsaved changes. */
data class SettingsSnapshot(
    val providerId: String,
    val endpoint: String,
    val model: String,
    val apiKey: String,
    val prompt: String,
    val proxy: String,
)

/** Named-argument copy of the Java data class (its static copy takes a mask). */
fun ConfigureUiState.copy(
    scene: ConfigureScene = this.scene,
    providerSpec: ProviderSpec = this.providerSpec,
    endpointOverrideEnabled: Boolean = this.endpointOverrideEnabled,
    endpointInput: String = this.endpointInput,
    customEndpointInput: String = this.lastCustomEndpointInput,
    modelInput: String = this.modelInput,
    apiKeyInput: String = this.apiKeyInput,
    apiKeyVisible: Boolean = this.apiKeyVisible,
    endpointError: Int? = this.endpointErrorResId,
    modelError: Int? = this.modelErrorResId,
    apiKeyError: Int? = this.apiKeyErrorResId,
    promptInput: String = this.promptInput,
    proxyInput: String = this.proxyInput,
    proxyError: Int? = this.proxyErrorResId,
    isSaving: Boolean = this.isSaving,
    inlineError: InlineError? = this.inlineError,
    initialSettingsSnapshot: SettingsSnapshot? = this.initialSettingsSnapshot,
) = ConfigureUiState(
    scene, providerSpec, endpointOverrideEnabled, endpointInput, customEndpointInput, modelInput, apiKeyInput,
    apiKeyVisible, endpointError, modelError, apiKeyError, promptInput, proxyInput, proxyError, isSaving,
    inlineError, initialSettingsSnapshot,
)
