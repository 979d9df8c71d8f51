package com.elsalix.nexus.agentic.app.ui.nexus.route

import androidx.compose.runtime.MutableState

import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

import unnamed.FetchFailureReason
import unnamed.NextPageRoute
import unnamed.WebSettingsResult

internal suspend fun requestWebSettings(
    fetchWebSettings: suspend (Boolean) -> WebSettingsResult,
    isBeta: Boolean,
    loadingState: MutableState<Boolean>,
    dialogState: MutableState<StartupWebSettingsDialog?>,
    onNextPage: (NextPageRoute) -> Unit,
) {
    when (val result = fetchWebSettings(isBeta)) {
        is WebSettingsResult.Success -> {
            loadingState.value = false
            // Unsupported version wins over the beta flag; a missing or non-boolean "is_beta"
            // counts as false.
            dialogState.value = when {
                result.unsupportedVersion -> StartupWebSettingsDialog.UnsupportedVersion
                (result.data.json["is_beta"]?.jsonPrimitive?.booleanOrNull ?: false) -> StartupWebSettingsDialog.Beta
                else -> null
            }

            // Only a success with no dialog moves on; otherwise the user must answer the dialog
            // first.
            if (dialogState.value == null) {
                dialogState.value = null
                onNextPage(NextPageRoute)
            }
        }

        is WebSettingsResult.Failure -> {
            loadingState.value = false
            // Transient failures (network, timeout) map to NetworkError; server or data problems
            // map to FetchFailed. The when is exhaustive, so a new reason must be mapped here.
            dialogState.value = when (result.reason) {
                FetchFailureReason.NETWORK_FAILED,
                FetchFailureReason.TIMEOUT,
                    -> StartupWebSettingsDialog.NetworkError

                FetchFailureReason.GONE,
                FetchFailureReason.PARSE_FAILED,
                FetchFailureReason.UNSUPPORTED_VERSION,
                    -> StartupWebSettingsDialog.FetchFailed
            }
        }
    }
}
