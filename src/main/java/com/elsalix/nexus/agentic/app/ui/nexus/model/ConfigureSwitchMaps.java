package com.elsalix.nexus.agentic.app.ui.nexus.model;

/** Ordinal lookup tables used by switches over the configure page's enums. */
public abstract class ConfigureSwitchMaps {
    /**
     * Indexed by ordinal; holds the values the configure page's switches jump on, and only the
     * field target table is published here.
     */
    public static final int[] $SwitchMap$com$niki914$nexus$agentic$app$ui$nexus$model$ConfigureScene;

    static {
        // The scene table is built and filled but never published, so switches on ConfigureScene
        // do not read it.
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
        $SwitchMap$com$niki914$nexus$agentic$app$ui$nexus$model$ConfigureScene = fieldTargetMap;
    }
}
