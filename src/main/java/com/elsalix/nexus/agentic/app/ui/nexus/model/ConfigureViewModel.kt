/*
 * Drives the LLM configuration screen as an MVI view model. The UI sends ConfigureIntent values,
 * handleIntent turns them into new ConfigureUiState copies on stateFlow, and one-shot focus, saved
 * or failure signals go out through sendEffect. An Initialize intent loads the stored config
 * through the dependencies object and fills the form differently for the Onboarding and Settings
 * scenes. Field edits only change the matching input and clear its error. Save runs validate
 * first, then writes either provider, endpoint, key and model (Onboarding) or a full config copy
 * that keeps the stored fields the form does not edit (Settings), with isSaving marking the write
 * in progress.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.model

import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.base.BaseMviViewModel
import java.net.URI
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import unnamed.ConfigureEffect
import unnamed.ConfigureError
import unnamed.ConfigureIntent
import com.elsalix.nexus.agentic.app.ui.nexus.model.ConfigureSwitchMaps
import unnamed.ConfigureUiState
import unnamed.LoadFailure
import unnamed.ProviderRegistry
import unnamed.RuntimeLlmConfig
import unnamed.SaveFailure
import unnamed.copy

/**
 * Form state lives in stateFlow from the base class, and every change made in this class goes
 * through stateFlow.update on a copy of the current state.
 */
class ConfigureViewModel :
    BaseMviViewModel<ConfigureIntent, ConfigureUiState, ConfigureEffect>() {
    /**
     * Every load and save in this class goes through this object, which is always the Default
     * instance.
     */
    private val dependencies: ConfigureViewModelDependencies =
        ConfigureViewModelDependencies.Default

    /**
     * Starts on the Onboarding scene with the registry's default provider, override off, empty
     * inputs and no errors; a later Initialize intent overwrites these values once the stored
     * config is read.
     */
    override fun initialState(): ConfigureUiState {
        val provider = ProviderRegistry.DEFAULT
        return ConfigureUiState(
            /* scene = */ ConfigureScene.Onboarding,
            /* providerSpec = */ provider,
            /* endpointOverrideEnabled = */ false,
            /* endpointInput = */ "https://api.deepseek.com/chat/completions",
            /* customEndpointInput = */ "",
            /* modelInput = */ "",
            /* apiKeyInput = */ "",
            /* apiKeyVisible = */ false,
            /* endpointError = */ null,
            /* modelError = */ null,
            /* apiKeyError = */ null,
            /* promptInput = */ "",
            /* proxyInput = */ "",
            /* proxyError = */ null,
            /* isSaving = */ false,
            /* inlineError = */ null,
            null,
        )
    }

    /**
     * Every edit intent also clears inlineError, so a load or save message disappears as soon as
     * the user changes the form; only Initialize and Save do any I/O.
     */
    override suspend fun handleIntent(intent: ConfigureIntent) {
        when (intent) {
            is ConfigureIntent.Initialize -> initialize(intent.scene, intent.providerId)

            is ConfigureIntent.SetEndpointInput -> {
                // While override is on, typing also copies the value into customEndpointInput so
                // the custom URL survives a later toggle off; while it is off, customEndpointInput
                // is set from lastCustomEndpointInput instead.
                stateFlow.update {
                    it.copy(
                        endpointInput = intent.value,
                        customEndpointInput = if (it.endpointOverrideEnabled) intent.value else it.lastCustomEndpointInput,
                        endpointError = null,
                        inlineError = null,
                    )
                }
            }

            is ConfigureIntent.SetEndpointOverride -> {
                // Example: override on with endpointInput X, toggle off, endpointInput becomes the
                // provider's defaultEndpoint and customEndpointInput becomes X; toggling back on
                // shows lastCustomEndpointInput.
                stateFlow.update {
                    val enabled = intent.enabled
                    // 关闭自定义时回退到厂商默认 Endpoint，并保留当前输入以便再次开启时恢复
                    it.copy(
                        endpointOverrideEnabled = enabled,
                        endpointInput = if (enabled) it.lastCustomEndpointInput else it.providerSpec.defaultEndpoint,
                        customEndpointInput = if (enabled) it.lastCustomEndpointInput else it.endpointInput,
                        endpointError = null,
                        inlineError = null,
                    )
                }
            }

            is ConfigureIntent.SetModelInput -> {
                stateFlow.update {
                    it.copy(
                        modelInput = intent.value,
                        modelError = null,
                        inlineError = null,
                    )
                }
            }

            is ConfigureIntent.SetApiKeyInput -> {
                stateFlow.update {
                    it.copy(
                        apiKeyInput = intent.value,
                        apiKeyError = null,
                        inlineError = null,
                    )
                }
            }

            // Visibility is a plain flip of the current value, so two toggles return the key to
            // hidden.
            ConfigureIntent.ToggleApiKeyVisible -> {
                stateFlow.update {
                    it.copy(
                        apiKeyVisible = !it.apiKeyVisible,
                        inlineError = null,
                    )
                }
            }

            is ConfigureIntent.SetPromptInput -> {
                stateFlow.update {
                    it.copy(
                        promptInput = intent.value,
                        inlineError = null,
                    )
                }
            }

            is ConfigureIntent.SetProxyInput -> {
                stateFlow.update {
                    it.copy(
                        proxyInput = intent.value,
                        proxyError = null,
                        inlineError = null,
                    )
                }
            }

            // The whole save flow, validation included, runs inside this call, so handleIntent
            // returns only after the write finishes or fails.
            ConfigureIntent.Save -> save()
        }
    }

    /**
     * The second argument goes to findById and may be null or blank, in which case the saved
     * provider id is used. Any failure while loading, including one thrown inside the apply
     * methods, becomes a LoadFailed inline error; cancellation is rethrown so the coroutine still
     * stops.
     */
    private suspend fun initialize(scene: ConfigureScene, endpoint: String?) {
        runCatching {
            val config = dependencies.loadLlmConfig()
            when (scene) {
                ConfigureScene.Onboarding -> applyFetchedConfig(config, endpoint)
                ConfigureScene.Settings -> applySettingsConfig(config, endpoint)
                else -> {
                    // For scenes other than Onboarding and Settings, the saved values are reused
                    // only when the resolved provider has the saved provider's id; otherwise the
                    // provider defaults and an empty key are shown, while override, errors and
                    // scene keep their current values.
                    val providerId = config.provider.takeIf { it.isNotBlank() }
                    val targetProvider = ProviderRegistry.findById(
                        if (!endpoint.isNullOrBlank()) endpoint else providerId
                    )
                    val isSameProvider = providerId == targetProvider.id
                    stateFlow.update { state ->
                        state.copy(
                            providerSpec = targetProvider,
                            endpointInput = if (isSameProvider) config.endpoint.trim() else targetProvider.defaultEndpoint,
                            modelInput = if (isSameProvider) config.model.trim() else targetProvider.defaultModel,
                            apiKeyInput = if (isSameProvider) config.apiKey else "",
                        )
                    }
                }
            }
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // The reason falls back to the exception's class name, so LoadFailure never gets a
            // null message.
            val reason = error.message ?: error::class.java.simpleName
            val failure = LoadFailure(reason)
            stateFlow.update {
                it.copy(
                    scene = scene,
                    isSaving = false,
                    inlineError = ConfigureError.LoadFailed(failure),
                )
            }
        }
    }

    /**
     * Rebuilds the whole Onboarding form from the loaded config in one update, so nothing typed in
     * an earlier session or scene survives, and prompt and proxy always start empty.
     */
    private fun applyFetchedConfig(config: RuntimeLlmConfig, endpoint: String?) {
        // 解析初始状态
        // 解析 Target Provider
        val providerId = config.provider.takeIf { it.isNotBlank() }
        // A non-blank route argument wins over the saved provider id; when both are missing
        // findById receives null.
        val targetEndpointOrId = if (!endpoint.isNullOrBlank()) endpoint else providerId
        val targetProvider = ProviderRegistry.findById(targetEndpointOrId)

        // 判断读取到的合并配置是否属于当前预设厂商，如果不对（比如用户切换了厂商），我们提取 DefaultEndpoint 和默认 Model
        val isSameProvider = if (!endpoint.isNullOrBlank()) {
            providerId == targetProvider.id
        } else {
            // Without a route argument, a config with no provider id is also taken as belonging to
            // the resolved provider, so its endpoint, model and key are kept; with a route
            // argument the saved id must match exactly. Example: saved id "a", route "b", findById
            // returns provider "b": isSameProvider is false and the form shows b's defaults with
            // an empty key.
            providerId == null || providerId == targetProvider.id
        }

        // Values that belong to another provider become empty strings so the defaults chosen below
        // take over.
        val finalEndpoint = if (isSameProvider) config.endpoint.trim() else ""
        val finalModel = if (isSameProvider) config.model.trim() else ""
        val finalApiKey = if (isSameProvider) config.apiKey else ""

        // Override switches on only when a saved endpoint exists and differs from the provider
        // default. Example: a saved endpoint equal to defaultEndpoint, or a blank one, leaves
        // override off with endpointInput showing that default.
        val isCustomEndpoint = finalEndpoint.isNotBlank() && finalEndpoint != targetProvider.defaultEndpoint
        val finalEndpointInput = if (isCustomEndpoint) finalEndpoint else targetProvider.defaultEndpoint

        // 直接覆写 State 确保互斥逻辑无缝生效
        stateFlow.update {
            // endpointInput and customEndpointInput start equal so a later override toggle has a
            // value to restore; a blank model falls back to defaultModel.
            it.copy(
                scene = ConfigureScene.Onboarding,
                providerSpec = targetProvider,
                endpointOverrideEnabled = isCustomEndpoint,
                endpointInput = finalEndpointInput,
                customEndpointInput = finalEndpointInput,
                modelInput = if (finalModel.isBlank()) targetProvider.defaultModel else finalModel,
                apiKeyInput = finalApiKey,
                apiKeyVisible = false,
                endpointError = null,
                modelError = null,
                apiKeyError = null,
                promptInput = "",
                proxyInput = "",
                proxyError = null,
                isSaving = false,
                inlineError = null,
                null,
            )
        }
    }

    /**
     * Unlike Onboarding, Settings always opens with override on, loads the saved prompt and proxy,
     * and passes the rebuilt state through ConfigureSwitchMaps.markSaved before it is stored.
     */
    private fun applySettingsConfig(config: RuntimeLlmConfig, endpoint: String?) {
        // 由 UI 路由传入的参数优先，否则使用已保存配置中的 providerId
        val targetProviderIdOrEndpoint = endpoint?.takeIf { it.isNotBlank() }
            ?: config.provider.takeIf { it.isNotBlank() }

        val targetProvider = ProviderRegistry.findById(targetProviderIdOrEndpoint)
        // With no route argument the saved values count as belonging to the resolved provider;
        // with one, only if the saved provider id equals the resolved id, otherwise the key is
        // emptied and defaults fill endpoint and model.
        val isSameProvider = endpoint.isNullOrBlank() ||
            config.provider.takeIf { it.isNotBlank() } == targetProvider.id

        // Settings always opens with override on. A blank saved endpoint or model, or one saved
        // for another provider, is filled from the provider defaults.
        val endpointInput = config.endpoint.trim().takeIf { isSameProvider && it.isNotBlank() }
            ?: targetProvider.defaultEndpoint
        val modelInput = config.model.trim().takeIf { isSameProvider && it.isNotBlank() }
            ?: targetProvider.defaultModel

        stateFlow.update {
            ConfigureSwitchMaps.markSaved(
                it.copy(
                    scene = ConfigureScene.Settings,
                    providerSpec = targetProvider,
                    endpointOverrideEnabled = true,
                    endpointInput = endpointInput,
                    customEndpointInput = endpointInput,
                    modelInput = modelInput,
                    apiKeyInput = if (isSameProvider) config.apiKey else "",
                    apiKeyVisible = false,
                    endpointError = null,
                    modelError = null,
                    apiKeyError = null,
                    promptInput = config.prompt,
                    proxyInput = config.proxy,
                    proxyError = null,
                    isSaving = false,
                    inlineError = null,
                )
            )
        }
    }

    /**
     * Validates a snapshot, reports only the first failing field through an error and a focus
     * effect, and on success dispatches by scene to the matching writer.
     */
    private suspend fun save() {
        // A save already in progress turns a second Save intent into a no-op.
        if (stateFlow.value.isSaving) return
        val snapshot = stateFlow.value
        val validationFailure = validate(snapshot)
        // Each branch sets only the failing field's error resource and clears inlineError, then
        // sends a focus effect so the UI can move to that field; no write happens on this path.
        if (validationFailure != null) {
            when (validationFailure) {
                ConfigureFieldTarget.Endpoint -> {
                    stateFlow.update {
                        it.copy(
                            endpointError = R.string.ui_settings_configure_error_required,
                            inlineError = null,
                        )
                    }
                    sendEffect(ConfigureEffect.FocusEndpoint)
                }

                ConfigureFieldTarget.Model -> {
                    stateFlow.update {
                        it.copy(
                            modelError = R.string.ui_settings_configure_error_required,
                            inlineError = null,
                        )
                    }
                    sendEffect(ConfigureEffect.FocusModel)
                }

                ConfigureFieldTarget.ApiKey -> {
                    stateFlow.update {
                        it.copy(
                            apiKeyError = R.string.ui_settings_configure_error_required,
                            inlineError = null,
                        )
                    }
                    sendEffect(ConfigureEffect.FocusApiKey)
                }

                ConfigureFieldTarget.Proxy -> {
                    stateFlow.update {
                        it.copy(
                            proxyError = R.string.ui_settings_configure_error_proxy_invalid,
                            inlineError = null,
                        )
                    }
                    sendEffect(ConfigureEffect.FocusProxy)
                }
            }
            return
        }
        // Every scene other than Onboarding is written through saveSettings.
        when (snapshot.scene) {
            ConfigureScene.Onboarding -> saveOnboarding()
            else -> saveSettings()
        }
    }

    /**
     * Writes only provider id, endpoint, API key and model; prompt and proxy from the form are not
     * passed here. isSaving is set before the call and reset on both success and failure.
     */
    private suspend fun saveOnboarding() {
        stateFlow.update {
            it.copy(
                endpointError = null,
                modelError = null,
                apiKeyError = null,
                isSaving = true,
                inlineError = null,
            )
        }
        // The state is read again after isSaving is set, and toEndpoint derives the endpoint to
        // store from it.
        runCatching {
            val state = stateFlow.value
            dependencies.saveLlmAccess(
                state.providerSpec.id,
                ConfigureSwitchMaps.toEndpoint(state),
                state.apiKeyInput,
                state.modelInput,
            )
            stateFlow.update {
                it.copy(
                    endpointError = null,
                    modelError = null,
                    apiKeyError = null,
                    isSaving = false,
                    inlineError = null,
                )
            }
            // Saved is sent only after isSaving is back to false, so whatever reacts to it sees a
            // settled state.
            sendEffect(ConfigureEffect.Saved)
        }.onFailure { error ->
            if (error is CancellationException) throw error
            val message = error.message ?: error::class.java.simpleName
            val failure = SaveFailure(message)
            stateFlow.update {
                it.copy(
                    isSaving = false,
                    inlineError = ConfigureError.SaveFailed(failure),
                )
            }
            // The failure is kept in state as inlineError and also sent once as an effect.
            sendEffect(ConfigureEffect.SaveFailed(failure))
        }
    }

    /**
     * Reads the stored config again right before writing, so fields the form does not edit come
     * from the latest stored version rather than from the config loaded at Initialize; the proxy
     * is stored trimmed.
     */
    private suspend fun saveSettings() {
        stateFlow.update {
            it.copy(
                endpointError = null,
                modelError = null,
                apiKeyError = null,
                proxyError = null,
                isSaving = true,
                inlineError = null,
            )
        }
        runCatching {
            val currentConfig = dependencies.loadLlmConfig()
            val state = stateFlow.value

            // Mask 128 keeps the stored memories; the Java copy always keeps memoryPrompt and
            // takeoverKeywords.
            val updatedConfig = RuntimeLlmConfig.copy(
                currentConfig,
                state.providerSpec.id,
                ConfigureSwitchMaps.toEndpoint(state),
                state.apiKeyInput,
                state.modelInput,
                state.promptInput,
                state.proxyInput.trim(),
                null,
                128,
            )

            dependencies.saveLlmConfig(updatedConfig)

            // On success the errors are cleared and the state passes through markSaved again, as
            // applySettingsConfig does after a load.
            stateFlow.update {
                ConfigureSwitchMaps.markSaved(
                    it.copy(
                        endpointError = null,
                        modelError = null,
                        apiKeyError = null,
                        proxyError = null,
                        isSaving = false,
                        inlineError = null,
                    )
                )
            }
            sendEffect(ConfigureEffect.SettingsSaved)
        }.onFailure { error ->
            if (error is CancellationException) throw error
            val message = error.message ?: error::class.java.simpleName
            val failure = SaveFailure(message)
            stateFlow.update {
                it.copy(
                    isSaving = false,
                    inlineError = ConfigureError.SaveFailed(failure),
                )
            }
            sendEffect(ConfigureEffect.SaveFailed(failure))
        }
    }

    /**
     * Checks fields in a fixed order, model, API key, endpoint, proxy, and returns the first one
     * that fails, or null when all pass; whitespace-only input counts as empty because each value
     * is trimmed first.
     */
    private fun validate(state: ConfigureUiState): ConfigureFieldTarget? {
        val normalizedModel = state.modelInput.trim()
        if (normalizedModel.isBlank()) return ConfigureFieldTarget.Model
        if (state.apiKeyInput.trim().isBlank()) return ConfigureFieldTarget.ApiKey
        // Endpoint is required only while override is on; with override off a blank endpointInput
        // passes.
        if (state.endpointOverrideEnabled && state.endpointInput.trim().isBlank()) return ConfigureFieldTarget.Endpoint
        // Proxy is checked only in the Settings scene, the only scene whose save stores it.
        if (state.scene == ConfigureScene.Settings) {
            val normalizedProxy = state.proxyInput.trim()
            val isProxyValid = normalizedProxy.isBlank() || runCatching {
                val uri = URI(normalizedProxy)
                uri.scheme.isNullOrBlank().not() && uri.host.isNullOrBlank().not()
            }.getOrDefault(false)
            if (!isProxyValid) return ConfigureFieldTarget.Proxy
        }
        return null
    }
}
