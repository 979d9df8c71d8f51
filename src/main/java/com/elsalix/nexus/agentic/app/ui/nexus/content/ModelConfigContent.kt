package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.nexus.route.SettingsConfigurePageRoute
import com.elsalix.nexus.agentic.app.ui.nexus.route.SettingsConfigureRoute
import unnamed.ConversationMenuItem
import unnamed.ConversationMenuState
import unnamed.ProvideTopBar

/**
 * The model configuration group: the settings configure form for the saved provider; the menu's
 * "Switch provider" runs [navigate], a save or back runs [onDismiss].
 */
@Composable
fun modelConfigContent(onDismiss: () -> Unit, navigate: () -> Any?) {
    val switchLabel = stringResource(R.string.ui_settings_switch_provider)
    // navigate is a key, so a new lambda on each composition rebuilds the menu.
    val menu = remember(switchLabel, navigate) {
        ConversationMenuState(menuItems = listOf(ConversationMenuItem(switchLabel) { navigate() }))
    }
    ProvideTopBar(menu)
    SettingsConfigurePageRoute(SettingsConfigureRoute(null), onDismiss, onDismiss)
}
