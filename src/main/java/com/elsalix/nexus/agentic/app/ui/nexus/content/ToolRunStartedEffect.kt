/*
 * Sets toolRunSawRunningState to true once, when this composable first enters composition; it
 * never resets the flag.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun ToolRunStartedEffect(
    toolRunSawRunningState: MutableState<Boolean>,
) {
    LaunchedEffect(Unit) {
        toolRunSawRunningState.value = true
    }
}
