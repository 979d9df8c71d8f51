package com.elsalix.nexus.agentic.app.ui.nexus.content;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import unnamed.ComposeHelpers;

/** The content of each settings group page (settingsGroupContent picks one by group). */
public final class SettingsContents {
    /**
     * Only static entry points; there is never an instance.
     */
    private SettingsContents() {
    }

    /** The model configuration; navigate() switches the provider. */
    public static void ModelConfigContent(Function0 onDismiss, Function0 navigate, Composer composer, int changed) {
        // changed & 14 keeps only bits 1 to 3 (14 is 0b1110), the first argument's change bits in
        // Compose's calling convention; every other bit is cleared.
        ModelConfigContentKt.modelConfigContent(onDismiss, navigate, composer, changed & 14);
    }

    /**
     * changed is not passed on; these groups take no arguments and are always called with 0.
     */
    public static void MemoryContent(int changed, Composer composer) {
        SettingsToolGroupsContentKt.MemorySettingsContent(composer, 0);
    }

    public static void BuiltinToolsContent(int changed, Composer composer) {
        SettingsToolGroupsContentKt.BuiltinToolsSettingsContent(composer, 0);
    }

    public static void AboutContent(int changed, Composer composer) {
        SettingsToolGroupsContentKt.AboutSettingsContent(composer, 0);
    }

    /** listener(name, index, createMode) opens a tool's detail page. */
    public static void CustomShellToolsContent(Function3 listener, Composer composer, int changed) {
        // Same mask as ModelConfigContent: only the listener's change bits go through.
        CustomToolsSettingsContentKt.CustomShellToolsSettingsContent(listener, composer, changed & 14);
    }

    /** listener(name, index, createMode) opens a rule's detail page. */
    public static void ExecutionRulesContent(Function3 listener, Composer composer, int changed) {
        ExecutionRulesSettingsContentKt.ExecutionRulesSettingsContent(listener, composer, changed & 14);
    }

    /** listener(name, displayName) opens a skill's page. */
    public static void SkillsContent(Function2 listener, Composer composer, int changed) {
        SkillsContentKt.skillsContent(listener, composer, changed & 14);
    }

    /** listener(id, name, index, createMode) opens a rule's detail page. */
    public static void TakeoverContent(Function4 listener, Composer composer, int changed) {
        TakeoverContentKt.takeoverContent(listener, composer, changed & 14);
    }
}
