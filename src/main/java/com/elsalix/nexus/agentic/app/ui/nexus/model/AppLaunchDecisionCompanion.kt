/*
 * Picks the first screen at launch: the main route once a soul has been imported, otherwise the
 * soul import route.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.model

import com.elsalix.nexus.agentic.repo.AgenticRepositories
import unnamed.AppLaunchDecision
import unnamed.AppLaunchRequest
import unnamed.ColdStartLaunchRequest
import unnamed.HotStartLaunchRequest
import unnamed.MainRoute
import unnamed.SoulImportRoute
import unnamed.WarmStartLaunchRequest

object AppLaunchDecisionCompanion {
    suspend fun resolve(request: AppLaunchRequest): AppLaunchDecision {
        val hasImportedSoul = AgenticRepositories.hasImportedSoul()
        return when (request) {
            // All three launch kinds share one branch, so the start type never changes which route
            // is chosen.
            ColdStartLaunchRequest, WarmStartLaunchRequest, HotStartLaunchRequest -> AppLaunchDecision(
                route = if (hasImportedSoul) MainRoute else SoulImportRoute,
                hasImportedSoul = hasImportedSoul
            )
        }
    }
}
