package com.elsalix.nexus.agentic.app.ui.nexus.model

// The R8 names that DispatchingLambda gives to the settings view models.
typealias b = BuiltinToolSettingsViewModel
/**
 * Unlike b, this alias is internal and visible only inside this module.
 */
internal typealias h = SkillSettingsViewModel
