@file:JvmName("ConfigureHelpers")

package unnamed

import com.elsalix.nexus.agentic.app.ui.nexus.model.ConfigureSwitchMaps

/** A custom tool form's values as a tool, compared with the saved one. */
fun toSettingsValues(form: CustomToolForm) = ShellTool(form.name, form.description, form.command, form.enabled)

/** Save is enabled while not saving and the inputs differ from the saved ones. */
fun isSettingsActionEnabled(state: ConfigureUiState): Boolean =
    !state.isSaving && state.initialSettingsSnapshot != ConfigureSwitchMaps.markSaved(state).initialSettingsSnapshot
