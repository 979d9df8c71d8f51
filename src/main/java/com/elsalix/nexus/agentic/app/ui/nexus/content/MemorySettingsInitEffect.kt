/*
 * Sends the LoadData intent to the memory settings view model once, when this composable first
 * enters composition.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.elsalix.nexus.agentic.app.ui.nexus.model.MemorySettingsViewModel
import unnamed.LoadData

@Composable
internal fun MemorySettingsInitEffect(
    viewModel: MemorySettingsViewModel,
) {
    LaunchedEffect(Unit) {
        viewModel.sendIntent(LoadData)
    }
}
