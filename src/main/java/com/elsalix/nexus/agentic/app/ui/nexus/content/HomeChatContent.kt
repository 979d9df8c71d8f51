package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.nexus.model.ActionSource
import unnamed.ChatUiState
import unnamed.ComposeSwitchLambda
import unnamed.ConversationMessage
import com.elsalix.nexus.agentic.app.ui.nexus.model.ErrorPart
import unnamed.HomeForkClick
import unnamed.HomeIntentSend
import unnamed.HomeRegenerateClick
import unnamed.HomeSendClick
import unnamed.HomeStopClick
import unnamed.HomeToolClick
import unnamed.HomeToolEvent
import com.elsalix.nexus.agentic.app.ui.nexus.model.HomeToolState
import com.elsalix.nexus.agentic.app.ui.nexus.model.HomeChatViewModel
import unnamed.TextPart
import unnamed.ToolPart
import unnamed.SendNotifyCallback
import unnamed.ConversationMenuItem
import unnamed.ConversationMenuState
import unnamed.HomeClearClick
import unnamed.HomeLoadClick
import unnamed.LocalViewModelHost
import unnamed.NexusViewModelFactory
import unnamed.ProvideTopBar
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import unnamed.HomeComposables

/**
 * The home chat (NexusContentScreens.ChatConversationContent): the turns of the open conversation
 * and the input field, drawn by the composables of HomeComposables (Heading for the user's text,
 * StyledText for the reply's markdown, UsedToolsLabel and ToolStateIndicator for tool calls,
 * ErrorBanner, ActionBar, InputField) and the home content effects.
 */
@Composable
fun ChatConversationContent(viewModel: HomeChatViewModel, modifier: Modifier = Modifier) {
    // The remembered holders below are written on every composition. Effects started once read the
    // latest state and view model through them without restarting.
    val state by viewModel.stateFlow.collectAsState()
    val uiState = remember { mutableStateOf(state) }
    uiState.value = state
    val viewModelState = remember { mutableStateOf(viewModel) }
    viewModelState.value = viewModel
    // Starts as a callback that does nothing.
    val onSendNotifyState = remember { mutableStateOf(SendNotifyCallback { }) }
    val listState = rememberLazyListState()
    val shouldScrollToLatest = remember { mutableStateOf(false) }
    val shouldRequestScroll = remember { mutableStateOf(false) }
    val shouldScrollToLatestOnIdle = remember { mutableStateOf(false) }
    val isAtBottom = remember { mutableStateOf(true) }
    val isTailStreaming = remember { mutableStateOf(false) }
    // True while the list can't scroll further down, i.e. its end is showing. It is recomputed
    // only when canScrollForward changes.
    val hasPendingNewerMessages = remember { derivedStateOf { !listState.canScrollForward } }

    // A draft handed in from outside the page goes into the input; this page has none of its own.
    SendDraftEffect(null, viewModelState, onSendNotifyState)
    // Streaming counts only while generating with at least one message.
    HomeChatTurnItemEffect(state.isGenerating && state.messages.isNotEmpty(), isTailStreaming)
    PendingScrollEffect(shouldRequestScroll, shouldScrollToLatestOnIdle)
    // rememberLazyListState keeps one state for the page's life, so this collector starts once.
    LaunchedEffect(listState) {
        scrollAtBottomCollector(listState, shouldScrollToLatestOnIdle, hasPendingNewerMessages, isAtBottom)
    }
    // A new turn, a new part or the end of a reply asks for the latest item; the flag goes
    // through false so ScrollToLatestEffect runs again.
    val tail = state.messages.lastOrNull()
    // Reruns on a new message, a new part on the last message, or generation starting or stopping.
    // For example, 4 to 5 messages reruns it. A part that grows in place, keeping the parts count,
    // does not.
    LaunchedEffect(state.messages.size, tail?.parts?.size, state.isGenerating) {
        // Written before the early return, so the streaming flag is passed on even when the user
        // has scrolled away.
        shouldRequestScroll.value = isTailStreaming.value
        // Scrolled up with two or more messages, the list stays where the user left it. With zero
        // or one message it always follows.
        if (!isAtBottom.value && state.messages.size > 1) return@LaunchedEffect
        shouldScrollToLatest.value = false
        withFrameNanos { }
        shouldScrollToLatest.value = true
    }
    ScrollToLatestEffect(shouldScrollToLatest, listState, uiState)

    // Below the top bar (status bar plus 56 dp, as Zone draws it).
    Column(modifier.fillMaxSize().statusBarsPadding().padding(top = 56.dp).imePadding()) {
        // weight(1f) gives the list whatever height the input field leaves.
        ChatTurnList(state, listState, viewModel, Modifier.weight(1f))
        HomeComposables.InputField(
            state.input,
            { text: String -> viewModel.sendIntent(HomeIntentSend(text)) },
            { viewModel.sendIntent(HomeSendClick) },
            { viewModel.sendIntent(HomeStopClick) },
            state.isGenerating,
            Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            6,
            currentComposer,
            0,
        )
    }
}

@Composable
private fun ChatTurnList(state: ChatUiState, listState: LazyListState, viewModel: HomeChatViewModel, modifier: Modifier) {
    val clipboard = LocalClipboardManager.current
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 16.dp, vertical = 20.dp),
    ) {
        // Timestamps must be unique across the messages, since LazyColumn rejects duplicate keys.
        // The key also keeps each turn's remembered state with its message when the list changes.
        itemsIndexed(state.messages, key = { _, message -> message.timestamp }) { index, message ->
            val isTail = index == state.messages.lastIndex
            // Only the last turn streams, and only while generating.
            HomeChatTurnItem(
                message = message,
                isTailStreaming = isTail && state.isGenerating,
                expandedKeys = state.expandedKeys,
                selected = if (state.actionTimestamp == message.timestamp) state.actionSource else null,
                onSelect = { source -> viewModel.sendIntent(HomeToolClick(message.timestamp, source)) },
                onToggleTools = { viewModel.sendIntent(HomeToolEvent(null, message.timestamp.toString())) },
                onCopy = { text -> clipboard.setText(AnnotatedString(text)) },
                onRegenerate = { viewModel.sendIntent(HomeRegenerateClick(message.timestamp)) },
                onFork = { viewModel.sendIntent(HomeForkClick(message.timestamp)) },
            )
        }
        // The item after the turns, where ScrollToLatestEffect scrolls to (ComposeSwitchLambda case 1).
        @Suppress("UNCHECKED_CAST")
        item(content = ComposeSwitchLambda(1) as @Composable LazyItemScope.() -> Unit)
    }
}

@Composable
private fun HomeChatTurnItem(
    message: ConversationMessage,
    isTailStreaming: Boolean,
    expandedKeys: Set<String>,
    selected: ActionSource?,
    onSelect: (ActionSource) -> Unit,
    onToggleTools: () -> Unit,
    onCopy: (String) -> Unit,
    onRegenerate: () -> Unit,
    onFork: () -> Unit,
) {
    // Lives with the turn's item. It survives recomposition but starts over if the turn leaves the
    // list.
    val toolRunSawRunning = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // A tap anywhere on the heading selects the user side. Its action bar shows only while
        // that side is selected.
        Box(Modifier.fillMaxWidth().clickable { onSelect(ActionSource.User) }) { HomeComposables.Heading(message.text, Modifier, currentComposer, 0) }
        if (selected == ActionSource.User) {
            // The user's bar does only Copy. Its regenerate and fork actions do nothing.
            HomeComposables.ActionBar(ActionSource.User, { onCopy(message.text) }, {}, {}, Modifier, currentComposer, 0)
        }
        val tools = message.parts.filterIsInstance<ToolPart>()
        // The effect is in the composition only while some tool of this turn is Running.
        if (tools.any { it.call.state == HomeToolState.Running }) ToolRunStartedEffect(toolRunSawRunning)
        // Tools show one by one while they run, and fold into the used-tools label afterwards.
        val expanded = "null_${message.timestamp}" in expandedKeys || (isTailStreaming && toolRunSawRunning.value)
        // The label counts every tool part, expanded or not, so three ToolParts show 3. The tools
        // expand when "null_<timestamp>" is in expandedKeys: timestamp 42 gives "null_42".
        if (tools.isNotEmpty()) HomeComposables.UsedToolsLabel(tools.size, onToggleTools, Modifier, currentComposer, 0)
        Column(Modifier.fillMaxWidth().clickable { onSelect(ActionSource.Agent) }, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Parts draw in stored order, so tool rows sit between the texts where they came.
            message.parts.forEach { part ->
                when (part) {
                    is TextPart -> HomeComposables.StyledText(part.text, Modifier, currentComposer, 0)
                    is ToolPart -> if (expanded) ToolRow(part)
                    is ErrorPart -> HomeComposables.ErrorBanner(part.text, part.code, Modifier, currentComposer, 0)
                }
            }
            // A running indicator closes the tail's reply until generation ends.
            if (isTailStreaming) HomeComposables.ToolStateIndicator(HomeToolState.Running, MaterialTheme.colorScheme.primary.value.toLong(), currentComposer, 0)
        }
        // Text parts "a" and "b" give "a\n\nb". A turn with no text parts copies "".
        val reply = message.parts.filterIsInstance<TextPart>().joinToString("\n\n") { it.text }
        // The agent's bar stays hidden while this turn still streams.
        if (!isTailStreaming && selected == ActionSource.Agent) {
            HomeComposables.ActionBar(ActionSource.Agent, { onCopy(reply) }, onRegenerate, onFork, Modifier, currentComposer, 0)
        }
    }
}

@Composable
private fun ToolRow(part: ToolPart) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        HomeComposables.ToolStateIndicator(part.call.state, MaterialTheme.colorScheme.primary.value.toLong(), currentComposer, 0)
        // A call without a name shows its id.
        Text(part.call.name ?: part.call.id, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * The home entry's page: the chat view model from the entry's store (the key NexusAppKt's
 * deleteActiveConversation uses), the overflow menu (history, new conversation), and the
 * conversation chosen on the history page (currentConversation) loaded into the chat.
 */
@Composable
fun HomeChatPage(currentConversation: String?, onConversationOpened: () -> Unit, onOpenHistory: () -> Unit,
    onOpenSettings: () -> Unit = {}) {
    // Keyed by class name on the host's store, so every caller asking this key and owner gets the
    // same instance.
    val viewModel = viewModel<HomeChatViewModel>(
        viewModelStoreOwner = LocalViewModelHost.current,
        key = HomeChatViewModel::class.java.name,
        factory = NexusViewModelFactory,
    )
    val historyLabel = stringResource(R.string.ui_home_menu_history)
    val newLabel = stringResource(R.string.ui_home_menu_new_conversation)
    val settingsLabel = stringResource(R.string.ui_home_menu_settings)
    // onOpenHistory and onOpenSettings are not keys. The items keep the lambdas from the
    // composition that built them, until a label or the view model changes.
    val menu = remember(viewModel, historyLabel, newLabel, settingsLabel) {
        ConversationMenuState(
            menuItems = listOf(
                ConversationMenuItem(historyLabel) { onOpenHistory() },
                ConversationMenuItem(newLabel) { viewModel.sendIntent(HomeClearClick) },
                ConversationMenuItem(settingsLabel) { onOpenSettings() },
            ),
        )
    }
    ProvideTopBar(menu)
    // Keyed on the id, so the same id handed again does not reload. A null or blank id loads
    // nothing and skips onConversationOpened.
    LaunchedEffect(currentConversation) {
        if (!currentConversation.isNullOrBlank()) {
            viewModel.sendIntent(HomeLoadClick(currentConversation))
            onConversationOpened()
        }
    }
    ChatConversationContent(viewModel)
}
