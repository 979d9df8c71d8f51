/*
 * Passes each effect from the about view model to the handler with the context, and suspends until
 * its coroutine is cancelled.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import android.content.Context
import unnamed.AboutEffectHandler
import unnamed.AboutSettingsViewModel

internal suspend fun aboutSettingsContentEffect(
    viewModel: AboutSettingsViewModel,
    effectHandler: AboutEffectHandler,
    context: Context,
) {
    viewModel.effect.collect { effect ->
        effectHandler.handle(effect, context)
    }
}
