package com.elsalix.nexus.agentic.app.ui.nexus.nav

import com.elsalix.nexus.agentic.R

/** The settings groups of the settings root; [titleRes] names each on the root and its page. */
enum class NexusSettingsGroup(val titleRes: Int) {
    /**
     * values() and ordinal follow this declaration order, so moving an entry changes both.
     */
    ModelConfig(R.string.ui_settings_group_model_config),
    Memory(R.string.ui_settings_group_memory),
    BuiltinTools(R.string.ui_settings_group_builtin_tools),
    Skills(R.string.ui_settings_group_skills),
    CustomShellTools(R.string.ui_settings_group_custom_shell_tools),
    Mcp(R.string.ui_settings_group_mcp),
    Takeover(R.string.ui_settings_group_takeover),
    ExecutionRules(R.string.ui_settings_group_execution_rules),
    About(R.string.ui_settings_group_about),
}
