package com.elsalix.nexus.agentic.app

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elsalix.nexus.agentic.app.ui.nexus.NexusApp
import com.elsalix.nexus.agentic.app.ui.nexus.route.StartupRoute
import unnamed.AnyTitle
import unnamed.AppLaunchDecision
import unnamed.AppLaunchRequest
import unnamed.MainRoute
import unnamed.NavigationState
import unnamed.QueueSourceHolder
import unnamed.SoulImportRoute

/**
 * The app's root: the theme, and NexusApp starting at the home entry once onboarding is done,
 * else at the onboarding start page.
 */
@Composable
fun LaunchRoot(platform: AppLaunchRequest, launchDecision: AppLaunchDecision) {
    MaterialTheme(colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()) {
        // Keyed on launchDecision, so a new decision rebuilds the holder with its start page.
        // Recomposition alone keeps the old one.
        val holder = remember(launchDecision) {
            QueueSourceHolder(
                startPage = when (launchDecision.route) {
                    MainRoute -> AnyTitle
                    SoulImportRoute -> StartupRoute(skipBetaNotice = false)
                },
            )
        }
        // Keyed on platform, so navigation state survives recomposition and is rebuilt only for a
        // new launch request.
        val navigationState = remember(platform) { NavigationState(platform) }
        NexusApp(navController = navigationState, viewModelFactory = holder)
    }
}
