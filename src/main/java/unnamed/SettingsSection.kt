package unnamed

import com.elsalix.nexus.agentic.app.ui.nexus.nav.NexusSettingsGroup

/** A section of the settings root: its title and its groups. */
data class SettingsSection(val titleRes: Int, val groups: List<NexusSettingsGroup>)

/**
 * Another name for SettingsSection; nothing is filtered here.
 */
typealias VisibleSettingsSection = SettingsSection

/** The settings root's view model (SettingsUiState: the sections). */
typealias SettingsViewModel = SettingsSectionsProvider
