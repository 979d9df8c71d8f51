package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.nexus.model.ActionSource
import unnamed.ChatUiState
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
import com.elsalix.nexus.agentic.chat.LlmErrorCode
import com.mikepenz.markdown.compose.Markdown
import com.mikepenz.markdown.model.DefaultMarkdownColors
import com.mikepenz.markdown.model.DefaultMarkdownTypography
import com.mikepenz.markdown.model.rememberMarkdownState
import unnamed.SendNotifyCallback
import unnamed.ConversationMenuItem
import unnamed.ConversationMenuState
import unnamed.HomeClearClick
import unnamed.HomeLoadClick
import unnamed.LocalViewModelHost
import unnamed.NexusViewModelFactory
import unnamed.ProvideTopBar
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * The home chat (NexusContentScreens.ChatConversationContent): the turns of the open conversation
 * and the input field, built from the pieces of HomeComposables (Heading for the user's text,
 * StyledText for the reply's markdown, UsedToolsLabel and ToolStateIndicator for tool calls,
 * ErrorBanner, ActionBar, InputField) and the home content effects.
 */
@Composable
fun ChatConversationContent(viewModel: HomeChatViewModel, modifier: Modifier = Modifier) {
    val state by viewModel.stateFlow.collectAsState()
    val uiState = remember { mutableStateOf(state) }
    uiState.value = state
    val viewModelState = remember { mutableStateOf(viewModel) }
    viewModelState.value = viewModel
    val onSendNotifyState = remember { mutableStateOf(SendNotifyCallback { }) }
    val listState = rememberLazyListState()
    val shouldScrollToLatest = remember { mutableStateOf(false) }
    val shouldRequestScroll = remember { mutableStateOf(false) }
    val shouldScrollToLatestOnIdle = remember { mutableStateOf(false) }
    val isAtBottom = remember { mutableStateOf(true) }
    val isTailStreaming = remember { mutableStateOf(false) }
    val hasPendingNewerMessages = remember { derivedStateOf { !listState.canScrollForward } }

    // A draft handed in from outside the page goes into the input; this page has none of its own.
    SendDraftEffect(null, viewModelState, onSendNotifyState)
    HomeChatTurnItemEffect(state.isGenerating && state.messages.isNotEmpty(), isTailStreaming)
    PendingScrollEffect(shouldRequestScroll, shouldScrollToLatestOnIdle)
    LaunchedEffect(listState) {
        scrollAtBottomCollector(listState, shouldScrollToLatestOnIdle, hasPendingNewerMessages, isAtBottom)
    }
    // A new turn, a new part or the end of a reply asks for the latest item; the flag goes
    // through false so ScrollToLatestEffect runs again.
    val tail = state.messages.lastOrNull()
    LaunchedEffect(state.messages.size, tail?.parts?.size, state.isGenerating) {
        shouldRequestScroll.value = isTailStreaming.value
        if (!isAtBottom.value && state.messages.size > 1) return@LaunchedEffect
        shouldScrollToLatest.value = false
        withFrameNanos { }
        shouldScrollToLatest.value = true
    }
    ScrollToLatestEffect(shouldScrollToLatest, listState, uiState)

    // Below the top bar (status bar plus 56 dp, as Zone draws it).
    Column(modifier.fillMaxSize().statusBarsPadding().padding(top = 56.dp).imePadding()) {
        ChatTurnList(state, listState, viewModel, Modifier.weight(1f))
        InputField(
            draft = state.input,
            onDraftChange = { viewModel.sendIntent(HomeIntentSend(it)) },
            onSend = { viewModel.sendIntent(HomeSendClick) },
            onStop = { viewModel.sendIntent(HomeStopClick) },
            isLoading = state.isGenerating,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            maxLines = 6,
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
        itemsIndexed(state.messages, key = { _, message -> message.timestamp }) { index, message ->
            val isTail = index == state.messages.lastIndex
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
        // The item after the turns, where ScrollToLatestEffect scrolls to.
        item { Spacer(Modifier.height(1.dp)) }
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
    val toolRunSawRunning = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Box(Modifier.fillMaxWidth().clickable { onSelect(ActionSource.User) }) { Heading(message.text) }
        if (selected == ActionSource.User) {
            ActionBar(ActionSource.User, onCopy = { onCopy(message.text) }, onContinue = {}, onBranch = {})
        }
        val tools = message.parts.filterIsInstance<ToolPart>()
        if (tools.any { it.call.state == HomeToolState.Running }) ToolRunStartedEffect(toolRunSawRunning)
        // Tools show one by one while they run, and fold into the used-tools label afterwards.
        val expanded = "null_${message.timestamp}" in expandedKeys || (isTailStreaming && toolRunSawRunning.value)
        if (tools.isNotEmpty()) UsedToolsLabel(tools.size, onToggleTools)
        Column(Modifier.fillMaxWidth().clickable { onSelect(ActionSource.Agent) }, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            message.parts.forEach { part ->
                when (part) {
                    is TextPart -> StyledText(part.text)
                    is ToolPart -> if (expanded) ToolRow(part)
                    is ErrorPart -> ErrorBanner(part.text, part.code)
                }
            }
            if (isTailStreaming) ToolStateIndicator(HomeToolState.Running, MaterialTheme.colorScheme.primary)
        }
        val reply = message.parts.filterIsInstance<TextPart>().joinToString("\n\n") { it.text }
        if (!isTailStreaming && selected == ActionSource.Agent) {
            ActionBar(ActionSource.Agent, onCopy = { onCopy(reply) }, onContinue = onRegenerate, onBranch = onFork)
        }
    }
}

@Composable
private fun ToolRow(part: ToolPart) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        ToolStateIndicator(part.call.state, MaterialTheme.colorScheme.primary)
        Text(part.call.name ?: part.call.id, style = MaterialTheme.typography.bodyMedium)
    }
}

private val agentColor = Color(0xFF4F8F6B)
private val idleColor = Color(0xFFB85C5C)

/** A spinner while the tool runs, then a dot: green when it succeeded, red when it failed. */
@Composable
fun ToolStateIndicator(state: HomeToolState, connectColor: Color) {
    when (state) {
        HomeToolState.Running -> CircularProgressIndicator(Modifier.size(14.dp), color = connectColor, strokeWidth = 2.dp)
        HomeToolState.Succeeded, HomeToolState.Failed -> {
            val color = if (state == HomeToolState.Succeeded) agentColor else idleColor
            Box(Modifier.size(10.dp).clip(CircleShape).background(color.copy(alpha = 0.82f), CircleShape))
        }
    }
}

/** The user's text in a bubble at the end side. */
@Composable
fun Heading(label: String) {
    val colors = MaterialTheme.colorScheme
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
        Text(
            label,
            modifier = Modifier.widthIn(max = 320.dp).clip(RoundedCornerShape(24.dp)).background(colors.primaryContainer)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            color = colors.onPrimaryContainer,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * The reply's markdown. The base style is bodyLarge 1sp larger with 2sp more line height;
 * headings step down from 18/22sp (h1) to 11/16sp (h6), semi-bold to h3 and medium below; inline
 * code is monospace 15/22sp and quotes italic 16/24sp in onSurface.
 */
@Composable
fun StyledText(content: String, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.colorScheme
    val bodyLarge = MaterialTheme.typography.bodyLarge
    val base = bodyLarge.copy(fontSize = (bodyLarge.fontSize.value + 1f).sp, lineHeight = (bodyLarge.lineHeight.value + 2f).sp, color = colors.onSurface)
    fun heading(size: Int, line: Int, weight: FontWeight) = base.copy(fontSize = size.sp, lineHeight = line.sp, fontWeight = weight)
    val code = base.copy(fontSize = 15.sp, lineHeight = 22.sp, fontFamily = FontFamily.Monospace)
    val typography = DefaultMarkdownTypography(
        heading(18, 22, FontWeight.SemiBold), heading(15, 20, FontWeight.SemiBold), heading(14, 19, FontWeight.SemiBold),
        heading(13, 18, FontWeight.Medium), heading(12, 17, FontWeight.Medium), heading(11, 16, FontWeight.Medium),
        base, code, code,
        base.copy(fontSize = 16.sp, lineHeight = 24.sp, fontStyle = FontStyle.Italic, color = colors.onSurface),
        base.copy(fontSize = 16.sp, lineHeight = 22.sp), base, base, base,
        base.copy(color = colors.primary), TextLinkStyles(), base,
    )
    val markdownColors = DefaultMarkdownColors(
        colors.onSurface, colors.onSurface, colors.onSurface, colors.primary, colors.surfaceVariant,
        colors.surfaceVariant, colors.outlineVariant, colors.onSurface, colors.surfaceVariant,
    )
    // Parsed in the composition, once per content, as the decompiled StyledText does.
    val markdownState = rememberMarkdownState(content, immediate = true)
    Markdown(markdownState, markdownColors, typography, modifier.fillMaxWidth())
}

/** The error under a reply: a fixed text when the settings are missing, else the message. */
@Composable
fun ErrorBanner(content: String, errorCode: LlmErrorCode?) {
    val colors = MaterialTheme.colorScheme
    val title: String
    val body: String
    if (errorCode == LlmErrorCode.ConfigRequired) {
        title = stringResource(R.string.ui_home_error_config_required_title)
        body = stringResource(R.string.ui_home_error_config_required_body)
    } else {
        title = stringResource(R.string.ui_home_error_generic_title)
        body = content.trim().ifEmpty { stringResource(R.string.ui_home_error_retry_body) }
    }
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(colors.errorContainer).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(title, color = colors.onErrorContainer, style = MaterialTheme.typography.titleSmall)
        Text(body, color = colors.onErrorContainer, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
fun UsedToolsLabel(toolCount: Int, onClick: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    val label = LocalContext.current.resources.getQuantityString(R.plurals.ui_home_used_tools, toolCount, toolCount)
    Text(
        label,
        modifier = Modifier.clip(CircleShape).background(colors.surfaceVariant.copy(alpha = 0.72f)).clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = colors.onSurface.copy(alpha = 0.82f),
        style = MaterialTheme.typography.labelMedium,
    )
}

/** Copy for every turn; regenerate and fork only under a reply. */
@Composable
fun ActionBar(actionSource: ActionSource, onCopy: () -> Unit, onContinue: () -> Unit, onBranch: () -> Unit) {
    val isAgent = actionSource == ActionSource.Agent
    Box(Modifier.fillMaxWidth(), contentAlignment = if (isAgent) Alignment.CenterStart else Alignment.CenterEnd) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconAction(contentCopyIcon, stringResource(R.string.ui_home_action_copy_content_description), onCopy)
            if (isAgent) {
                IconAction(refreshIcon, stringResource(R.string.ui_home_action_regenerate_content_description), onContinue)
                IconAction(callSplitIcon, stringResource(R.string.ui_home_action_fork_content_description), onBranch)
            }
        }
    }
}

@Composable
fun IconAction(icon: ImageVector, contentDescription: String, onClick: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    val shape = RoundedCornerShape(14.dp)
    Box(
        Modifier.size(38.dp).clip(shape).background(colors.surfaceVariant.copy(alpha = 0.72f), shape).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription, Modifier.size(20.dp), tint = colors.onSurface.copy(alpha = 0.82f))
    }
}

/**
 * The input with its trailing action: send when the draft is not blank, stop while a reply
 * streams, and a dimmed send otherwise.
 */
@Composable
fun InputField(
    draft: String,
    onDraftChange: (String) -> Unit,
    onSend: () -> Unit,
    onStop: () -> Unit,
    isLoading: Boolean,
    modifier: Modifier,
    maxLines: Int,
) {
    val canSend = !isLoading && draft.isNotBlank()
    val active = isLoading || canSend
    val colors = MaterialTheme.colorScheme
    val containerColor = if (active) colors.primary else colors.onSurface.copy(alpha = 0.38f)
    val stopLabel = stringResource(R.string.ui_home_stop_content_description)
    OutlinedTextField(
        value = draft,
        onValueChange = onDraftChange,
        modifier = modifier.fillMaxWidth(),
        placeholder = { Text(stringResource(R.string.ui_home_input_placeholder)) },
        maxLines = maxLines,
        shape = RoundedCornerShape(24.dp),
        trailingIcon = {
            Box(
                Modifier.padding(end = 6.dp).size(36.dp).clip(CircleShape).background(containerColor)
                    .clickable(enabled = active) { if (isLoading) onStop() else onSend() },
                contentAlignment = Alignment.Center,
            ) {
                Icon(if (isLoading) stopIcon else sendIcon, if (isLoading) stopLabel else null, Modifier.size(18.dp), tint = colors.onPrimary)
            }
        },
    )
}

private fun icon(name: String, autoMirror: Boolean, pathData: String): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f, autoMirror = autoMirror)
        .addPath(addPathNodes(pathData), fill = SolidColor(Color.Black)).build()

private val contentCopyIcon = icon("Filled.ContentCopy", false,
    "M16,1H4c-1.1,0 -2,0.9 -2,2v14h2V3h12V1zM19,5H8c-1.1,0 -2,0.9 -2,2v14c0,1.1 0.9,2 2,2h11c1.1,0 2,-0.9 2,-2V7c0,-1.1 -0.9,-2 -2,-2zM19,21H8V7h11v14z")
private val callSplitIcon = icon("AutoMirrored.Filled.CallSplit", true,
    "M14,4l2.29,2.29 -2.88,2.88 1.42,1.42 2.88,-2.88L20,10V4zM10,4H4v6l2.29,-2.29 4.71,4.7V20h2v-8.41l-5.29,-5.3z")
private val refreshIcon = icon("Filled.Refresh", false,
    "M17.65,6.35C16.2,4.9 14.21,4 12,4c-4.42,0 -7.99,3.58 -7.99,8s3.57,8 7.99,8c3.73,0 6.84,-2.55 7.73,-6h-2.08c-0.82,2.33 -3.04,4 -5.65,4 -3.31,0 -6,-2.69 -6,-6s2.69,-6 6,-6c1.66,0 3.14,0.69 4.22,1.78L13,11h7V4l-2.35,2.35z")
private val sendIcon = icon("AutoMirrored.Filled.Send", true, "M2.01,21L23,12 2.01,3 2,10l15,2 -15,2z")
private val stopIcon = icon("Filled.Stop", false, "M6,6h12v12H6z")

/**
 * The home entry's page: the chat view model from the entry's store (the key NexusAppKt's
 * deleteActiveConversation uses), the overflow menu (history, new conversation), and the
 * conversation chosen on the history page (currentConversation) loaded into the chat.
 */
@Composable
fun HomeChatPage(currentConversation: String?, onConversationOpened: () -> Unit, onOpenHistory: () -> Unit,
    onOpenSettings: () -> Unit = {}) {
    val viewModel = viewModel<HomeChatViewModel>(
        viewModelStoreOwner = LocalViewModelHost.current,
        key = HomeChatViewModel::class.java.name,
        factory = NexusViewModelFactory,
    )
    val historyLabel = stringResource(R.string.ui_home_menu_history)
    val newLabel = stringResource(R.string.ui_home_menu_new_conversation)
    val settingsLabel = stringResource(R.string.ui_home_menu_settings)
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
    LaunchedEffect(currentConversation) {
        if (!currentConversation.isNullOrBlank()) {
            viewModel.sendIntent(HomeLoadClick(currentConversation))
            onConversationOpened()
        }
    }
    ChatConversationContent(viewModel)
}
