package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.elsalix.nexus.agentic.R
import unnamed.ConversationHistoryUiState
import unnamed.ConversationSummary

/**
 * The conversation history page: the stored conversations, newest first, each opening into the
 * home chat on a tap and with a delete action; a spinner while loading, the error when the list
 * failed to load.
 */
@Composable
fun showRuleList(
    state: ConversationHistoryUiState,
    title: String,
    onOpenSession: (String) -> Unit,
    onDeleteSession: (String) -> Unit,
    modifier: Modifier?,
) {
    val colors = MaterialTheme.colorScheme
    // A null modifier means Modifier.
    Column((modifier ?: Modifier).fillMaxSize().statusBarsPadding().padding(top = 56.dp).padding(horizontal = 16.dp)) {
        Text(title, style = MaterialTheme.typography.headlineSmall, modifier = Modifier.padding(vertical = 12.dp))
        // A load error takes precedence over a delete error. Only one message shows at a time.
        val message = state.errorMessage ?: state.deleteErrorMessage
        if (message != null) Text(message, color = colors.error, modifier = Modifier.padding(bottom = 8.dp))
        @Suppress("UNCHECKED_CAST")
        val conversations = state.conversations as List<ConversationSummary>
        when {
            // Loading takes precedence over everything, so the list and the empty text are hidden
            // while it reloads.
            state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            // An empty list with a load error shows the error above an empty LazyColumn, not the
            // empty text.
            conversations.isEmpty() && state.errorMessage == null ->
                Text(stringResource(R.string.ui_conversation_history_empty), color = colors.onSurfaceVariant)
            else -> LazyColumn(Modifier.fillMaxSize()) {
                // Keying by id keeps each row's state across deletes. Duplicate ids make
                // LazyColumn throw.
                items(conversations, key = { it.id }) { conversation ->
                    Row(
                        Modifier.fillMaxWidth().clickable { onOpenSession(conversation.id) }.padding(vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Column(Modifier.weight(1f)) {
                            Text(conversation.title, style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                            // A conversation with an empty summary shows only its title line.
                            if (conversation.summary.isNotEmpty()) {
                                Text(conversation.summary, style = MaterialTheme.typography.bodySmall, color = colors.onSurfaceVariant, maxLines = 1)
                            }
                        }
                        TextButton(onClick = { onDeleteSession(conversation.id) }) {
                            // The delete button's visible label comes from a content-description
                            // string.
                            Text(stringResource(R.string.ui_conversation_history_delete_content_description))
                        }
                    }
                    HorizontalDivider()
                }
            }
        }
    }
}

