package com.elsalix.nexus.agentic.app.ui.nexus.model;

import unnamed.ConfigureUiState;
import unnamed.SettingsSnapshot;

/** Ordinal lookup tables used by switches over the configure page's enums. */
public abstract class ConfigureSwitchMaps {
    /**
     * Indexed by ordinal; holds the values the configure page's switches jump on, and only the
     * scene table is published here.
     */
    public static final int[] $SwitchMap$com$niki914$nexus$agentic$app$ui$nexus$model$ConfigureScene;

    static {
        // The scene table is built, filled and published, so switches on ConfigureScene
        // read it.
        int[] sceneMap = new int[ConfigureScene.values().length];
        try {
            sceneMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sceneMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sceneMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Ordinals 1, 2, 0, 3 map to cases 1 to 4; a missing enum constant just leaves its slot at
        // zero, the default case.
        int[] fieldTargetMap = new int[ConfigureFieldTarget.values().length];
        try {
            fieldTargetMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fieldTargetMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fieldTargetMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            fieldTargetMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$niki914$nexus$agentic$app$ui$nexus$model$ConfigureScene = sceneMap;
    }

    /** Records the current inputs as the saved ones, so the page sees no unsaved changes. */
    public static ConfigureUiState markSaved(ConfigureUiState state) {
        SettingsSnapshot snapshot = new SettingsSnapshot(state.providerSpec.getId(), toEndpoint(state), state.modelInput,
                state.apiKeyInput, state.promptInput, state.proxyInput.trim());
        return ConfigureUiState.copy(state, null, null, false, null, null, null, null, false, null, null, null, null, null,
                null, false, null, snapshot, 0xFFFF);
    }

    /** The endpoint to save: the typed one while override is on, else the provider default. */
    public static String toEndpoint(ConfigureUiState state) {
        return state.endpointOverrideEnabled ? state.endpointInput.trim() : state.providerSpec.getDefaultEndpoint();
    }
}
