/*
 * Asks the built-in tools view model to load its tools by sending a single LoadBuiltinTools
 * intent.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import com.elsalix.nexus.agentic.app.ui.nexus.model.BuiltinToolSettingsViewModel
import unnamed.LoadBuiltinTools

internal suspend fun builtinToolsSettingsContentEffect(
    model: BuiltinToolSettingsViewModel,
) {
    model.sendIntent(LoadBuiltinTools)
}
