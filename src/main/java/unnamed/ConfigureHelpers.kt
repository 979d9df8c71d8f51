@file:JvmName("ConfigureHelpers")

package unnamed

import com.elsalix.nexus.agentic.app.ui.nexus.model.ConfigureSwitchMaps

/** Save is enabled while not saving and the inputs differ from the saved ones. */
fun isSettingsActionEnabled(state: ConfigureUiState): Boolean =
    !state.isSaving && state.initialSettingsSnapshot != ConfigureSwitchMaps.markSaved(state).initialSettingsSnapshot
