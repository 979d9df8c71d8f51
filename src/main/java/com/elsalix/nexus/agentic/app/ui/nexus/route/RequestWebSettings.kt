/*
 * Runs one web settings fetch through the supplied loader and turns its outcome into UI state.
 * Both branches clear loading and then either choose a dialog or navigate. On success, an
 * unsupported version outranks a beta flag read from the returned JSON, and with neither the route
 * goes straight to the next page. A failure result maps its reason to a network error dialog or a
 * fetch failed dialog.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.route

import androidx.compose.runtime.MutableState

import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

import com.elsalix.nexus.agentic.repo.WebSettingsFailureReason
import unnamed.NextPageRoute
import unnamed.WebSettingsOutcome
import unnamed.WebSettingsResult

internal suspend fun requestWebSettings(
    fetchWebSettings: suspend (Boolean) -> WebSettingsOutcome,
    isBeta: Boolean,
    loadingState: MutableState<Boolean>,
    dialogState: MutableState<StartupWebSettingsDialog?>,
    onNextPage: (NextPageRoute) -> Unit,
) {
    when (val result = fetchWebSettings(isBeta)) {
        is WebSettingsOutcome.Success -> {
            loadingState.value = false
            dialogState.value = when {
                // The unsupported flag is checked first, so a beta response that is also
                // unsupported shows UnsupportedVersion. A missing is_beta, or a value such as
                // "yes" that is not a boolean, counts as false.
                result.unsupportedVersion -> StartupWebSettingsDialog.UnsupportedVersion
                (result.data.json["is_beta"]?.jsonPrimitive?.booleanOrNull ?: false) -> StartupWebSettingsDialog.Beta
                else -> null
            }

            // Only a response that chose no dialog navigates right away.
            if (dialogState.value == null) {
                dialogState.value = null
                onNextPage(NextPageRoute)
            }
        }

        is WebSettingsResult -> {
            loadingState.value = false
            // This is a when expression with no else, so a newly added reason fails to compile
            // until it is mapped here.
            dialogState.value = when (result.reason) {
                WebSettingsFailureReason.NetworkUnavailable,
                    -> StartupWebSettingsDialog.NetworkError

                WebSettingsFailureReason.ServerError,
                WebSettingsFailureReason.InvalidConfig,
                WebSettingsFailureReason.UnsupportedVersion,
                WebSettingsFailureReason.IpcUnreachable,
                    -> StartupWebSettingsDialog.FetchFailed
            }
        }
    }
}
