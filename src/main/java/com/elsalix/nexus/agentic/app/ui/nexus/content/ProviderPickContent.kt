package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import unnamed.ProviderRegistry
import unnamed.ProviderSpec

/** The provider pick page: one row a provider of ProviderRegistry.PROVIDERS; a tap picks it. */
@Composable
fun providerPickContent(onPick: (ProviderSpec) -> Unit) {
    // The top bar is drawn over the page, so the list starts below it.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).windowInsetsPadding(WindowInsets.statusBars)
        .padding(top = 56.dp, bottom = 8.dp)) {
        // One row and one divider for each provider, in the order of ProviderRegistry.PROVIDERS;
        // the divider follows the last row too.
        ProviderRegistry.PROVIDERS.forEach { item ->
            val provider = item as ProviderSpec
            // The tag is "provider-" plus the id, so tests can find a row by id; a tap passes the
            // whole spec to onPick.
            Column(
                Modifier.fillMaxWidth().testTag("provider-" + provider.id).clickable { onPick(provider) }
                    .padding(horizontal = 20.dp, vertical = 14.dp)
            ) {
                Text(provider.displayName, style = MaterialTheme.typography.titleMedium)
                // A provider whose endpoint is empty or only whitespace shows its example model
                // instead.
                val detail = provider.defaultEndpoint.ifBlank { provider.exampleModel() }
                Text(detail, style = MaterialTheme.typography.bodySmall)
            }
            HorizontalDivider()
        }
    }
}
