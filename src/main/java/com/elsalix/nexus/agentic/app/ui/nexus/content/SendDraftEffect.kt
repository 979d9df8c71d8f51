/*
 * Sends each new non-blank draft as a SendMessage intent, then passes the same text to the
 * send-notify callback.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.elsalix.nexus.agentic.app.ui.nexus.model.HomeChatViewModel
import unnamed.SendMessage
import unnamed.SendNotifyCallback

@Composable
internal fun SendDraftEffect(
    draft: String?,
    viewModelState: MutableState<HomeChatViewModel>,
    onSendNotifyState: MutableState<SendNotifyCallback>,
) {
    LaunchedEffect(draft) {
        // Null or blank drafts do nothing, and a repeated identical draft sends once since the key
        // is unchanged.
        val text = draft?.takeIf { it.isNotBlank() } ?: return@LaunchedEffect
        viewModelState.value.sendIntent(
            SendMessage(text)
        )
        onSendNotifyState.value.onSend(text)
    }
}
