package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.nexus.content.HomeChatPage
import com.elsalix.nexus.agentic.app.ui.nexus.NexusChromeContent
import com.elsalix.nexus.agentic.app.ui.nexus.route.StartupRoute
import com.elsalix.nexus.agentic.app.ui.nexus.route.StartupPageRoute
import com.elsalix.nexus.agentic.app.ui.nexus.route.ConfigureRoute
import com.elsalix.nexus.agentic.app.ui.nexus.route.ConfigurePageRoute
import com.elsalix.nexus.agentic.app.ui.nexus.route.ConversationHistoryPageRoute
import com.elsalix.nexus.agentic.app.ui.nexus.route.DonePageRoute
import com.elsalix.nexus.agentic.app.ui.nexus.content.providerPickContent
import com.elsalix.nexus.agentic.app.ui.nexus.nav.NexusSettingsGroup
import com.elsalix.nexus.agentic.app.ui.nexus.route.SettingsConfigurePageRoute
import com.elsalix.nexus.agentic.app.ui.nexus.route.SettingsConfigureRoute
import com.elsalix.nexus.agentic.app.ui.nexus.route.SettingsGroupPage
import com.elsalix.nexus.agentic.app.ui.nexus.route.SettingsRootPage
import com.elsalix.nexus.agentic.app.ui.nexus.route.SettingsRootRoute
import com.elsalix.nexus.agentic.app.ui.nexus.content.skillPageContent
import com.elsalix.nexus.agentic.app.ui.nexus.content.takeoverRuleContent

/**
 * Composes one stack entry: provides it as LocalViewModelHost and the chrome registry, and runs
 * NexusChromeContent, which wires the navigator into the page switch.
 */
@Composable
fun QueueChrome(
    entry: HomeEntry,
    stackState: BackStackHolder,
    navigationState: NavigationState,
    router: NavigationRouter,
    pageState: PageStateHolder,
    drawerOpen: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    currentConversation: MutableState<String?>,
    currentRoute: MutableState<String?>,
) {
    // Both locals are provided before the content runs, so view models the page asks for go into
    // this entry's store and end when it is closed.
    CompositionLocalProvider(LocalViewModelHost provides entry, LocalBackStackHolder provides stackState) {
        // navigationState and the state holders are not keys, so passing different ones later
        // keeps the content built with the first.
        val content = remember(entry, router, pageState) {
            NexusChromeContent(
                entry, navigationState, router, pageState, drawerOpen, errorMessage, currentConversation, currentRoute,
            )
        }
        // Invoked inside the providers, so it sees both locals.
        content()
    }
}

/** The page switch: draws the entry's page with the navigation callbacks. */
@Composable
fun ChromeScaffold(
    page: HomeEntry,
    bottomBar: NavigationState,
    onPushTo: (QueueSource) -> Unit,
    onPushToLeft: (QueueSource) -> Unit,
    onPop: () -> Unit,
    onPopTo: (QueueSource) -> Unit,
    onPopLeft: () -> Unit,
    onResetTo: (QueueSource) -> Unit,
    title: String?,
    onTitleChange: (String) -> Unit,
    onSubtitleChange: (String) -> Unit,
    leftText: String?,
    rightText: String?,
    onTextChange: (String, String) -> Unit,
    onDelete: suspend (String) -> Unit,
) {
    // A page type with no branch falls to else and draws nothing.
    when (val target = page.page) {
        // Onboarding: startup page, provider pick, configure, done, then the stack resets to home.
        is StartupRoute -> StartupPageRoute(target, onNextPage = { onPushTo(ProviderPickPage.INSTANCE) })
        is ProviderPickPage -> providerPickContent { provider -> onPushTo(ConfigureRoute(provider.id)) }
        is ConfigureRoute -> ConfigurePageRoute(target, onDone = { onPushTo(DonePage.INSTANCE) })
        is DonePage -> DonePageRoute(onDone = { onResetTo(AnyTitle) })
        // The conversation chosen on the history page travels as leftText (NexusApp's
        // currentConversation) to the home page, which loads it.
        AnyTitle -> HomeChatPage(leftText, { onTextChange("", rightText.orEmpty()) }, { onPushTo(ConversationHistoryPage) },
            onOpenSettings = { onPushTo(SettingsRootPage) })
        // Opening a session stores its id as leftText and pops back to home instead of pushing a
        // new home. If no home entry is on the stack, popTo leaves it as it is, and only leftText
        // changes.
        ConversationHistoryPage -> ConversationHistoryPageRoute(
            title = stringResource(R.string.ui_conversation_history_title),
            subtitle = null,
            onBack = onPop,
            onOpenSession = { id ->
                onTextChange(id, rightText.orEmpty())
                onPopTo(AnyTitle)
            },
            onDeleteSession = onDelete,
        )
        // Settings: the root, a group page, and the model configuration's provider switch.
        SettingsRootPage -> SettingsRootRoute { group -> onPushTo(SettingsGroupPage(group)) }
        is SettingsGroupPage -> ComposeXposedHelpers.settingsGroupContent(target.group, onPushTo, onPop, currentComposer, 0)
        is SettingsProviderPickPage -> providerPickContent { provider -> onPushTo(SettingsConfigureRoute(provider.id)) }
        is SettingsConfigureRoute -> SettingsConfigurePageRoute(target, onPop) {
            // popTo matches by equality, so this returns only if an equal model configuration
            // group page is on the stack. Otherwise the stack stays unchanged.
            onPopTo(SettingsGroupPage(NexusSettingsGroup.ModelConfig))
        }
        is ComposableContent -> com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens.CustomToolDetailContent(target, onPop)
        is ItemChangeEvent -> com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens.ExecutionRuleDetailContent(target, onPop)
        is SkillPage -> skillPageContent(target, onPop)
        is TakeoverRulePage -> takeoverRuleContent(target, onPop)
        is ServerDetailPage -> com.elsalix.nexus.agentic.app.ui.nexus.content.mcp.McpContentKt.McpServerDetailContent(target, onPop, currentComposer, 0)
        else -> Unit
    }
}
