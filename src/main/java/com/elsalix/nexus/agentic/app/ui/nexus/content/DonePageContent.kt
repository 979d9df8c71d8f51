package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elsalix.nexus.agentic.R

/** The last onboarding page: the setup is done; the button finishes onboarding. */
@Composable
fun donePageContent(onDone: () -> Unit) {
    // Centred both ways inside 24 dp of padding, so title, body and button sit mid-screen at any
    // size.
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.ui_onboard_done_title), style = MaterialTheme.typography.headlineMedium)
        Text(stringResource(R.string.ui_onboard_done_body), modifier = Modifier.padding(top = 12.dp, bottom = 24.dp))
        // UI tests find the button by the "done-start" tag, so renaming it breaks them.
        Button(onClick = onDone, modifier = Modifier.fillMaxWidth().testTag("done-start")) {
            Text(stringResource(R.string.ui_onboard_done_button))
        }
    }
}
