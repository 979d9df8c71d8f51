/*
 * Hosts the Compose routes for onboarding, settings configuration, conversation history and
 * startup, and ties each screen to its view model or loader. Both configure routes fetch a
 * ConfigureViewModel from the LocalViewModelHost store under a key built from the class name and a
 * scene. They send an Initialize intent whenever the scene changes and collect the view model's
 * effects to open or close field editors and to navigate. The startup route runs a web-settings
 * loader and turns its outcome into a dialog, held in saveable state. The top-level suspend
 * helpers persist the onboarding flag and load the conversation list, turning a failure into an
 * error state.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.route

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.conversation.ConversationStore
import com.elsalix.nexus.agentic.app.ui.nexus.content.ConfigureEditableField
import com.elsalix.nexus.agentic.app.ui.nexus.content.StartupPageContent
import com.elsalix.nexus.agentic.app.ui.nexus.content.donePageContent
import com.elsalix.nexus.agentic.app.ui.nexus.model.ConfigureScene
import unnamed.ConfigureEffect
import unnamed.EditableFieldCollector
import unnamed.ConversationHistoryUiState
import unnamed.ConfigureIntent
import unnamed.NextPageRoute
import unnamed.WebSettingsOutcome
import com.elsalix.nexus.agentic.app.ui.nexus.model.ConfigureViewModel
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import kotlinx.coroutines.launch
import unnamed.BackInterceptor as TopBarBackHandler
import unnamed.ConversationMenuState as TopBarSpec
import unnamed.LiteralTitle as TopBarTitle
import unnamed.LocalViewModelHost
import unnamed.NexusViewModelFactory
import unnamed.ProvideTopBar
import unnamed.Toolbar as TopBarNavigation
import unnamed.WindowBoundsProvider

/**
 * With scene "alpha" the key becomes the view model class name plus ":alpha"; a null or blank
 * scene uses the class name alone, so every such scene shares one instance.
 */
@Composable
fun ConfigurePageRoute(
    route: ConfigureRoute,
    onDone: (String) -> Unit
) {
    val viewModelHost = LocalViewModelHost.current
    // The scene is part of the key so every scene keeps its own view model.
    val routeKey = remember(ConfigureViewModel::class.java.name, route.scene) {
        buildString {
            append(ConfigureViewModel::class.java.name)
            if (!route.scene.isNullOrBlank()) {
                append(':')
                append(route.scene)
            }
        }
    }
    // remember(null) never changes its key, so one factory lives for as long as this call stays
    // composed.
    val viewModelFactory: ViewModelProvider.Factory = remember(null) { NexusViewModelFactory() }
    // ViewModelProvider.get returns the instance already stored under routeKey if there is one, so
    // the state survives recomposition for as long as the host's store lives.
    val viewModel = remember(viewModelHost, routeKey, viewModelFactory) {
        ViewModelProvider(viewModelHost.viewModelStore, viewModelFactory, CreationExtras.Empty)
            .get(routeKey, ConfigureViewModel::class)
    }
    val uiState by viewModel.state.collectAsState()
    // Saveable, so the open editor is restored when the activity is recreated; nothing here sends
    // an intent for it.
    val editorState = rememberSaveable { mutableStateOf<ConfigureEditableField?>(null) }
    var editor by editorState

    // Runs again for each new scene value, always in the Onboarding scene of ConfigureScene.
    LaunchedEffect(route.scene) {
        viewModel.sendIntent(ConfigureIntent.Initialize(ConfigureScene.Onboarding, route.scene))
    }
    // Keyed on the view model, so the collector restarts only when a different instance is
    // obtained. The open editor is closed before the caller navigates (EditableFieldCollector mode 0).
    LaunchedEffect(viewModel) {
        viewModel.effect.collect(EditableFieldCollector({
            editor = null
            // The provider id is read from currentState when the effect arrives, not when this
            // lambda was built.
            onDone(viewModel.currentState.providerSpec.id)
        }, editorState, 0))
    }

    com.elsalix.nexus.agentic.app.ui.nexus.content.configurePageContent(
        uiState,
        onEndpointChange = { viewModel.sendIntent(ConfigureIntent.SetEndpointInput(it)) },
        onEndpointOverrideChange = { viewModel.sendIntent(ConfigureIntent.SetEndpointOverride(it)) },
        onModelChange = { viewModel.sendIntent(ConfigureIntent.SetModelInput(it)) },
        onApiKeyChange = { viewModel.sendIntent(ConfigureIntent.SetApiKeyInput(it)) },
        onPromptChange = { viewModel.sendIntent(ConfigureIntent.SetPromptInput(it)) },
        onProxyChange = { viewModel.sendIntent(ConfigureIntent.SetProxyInput(it)) },
        onSave = { viewModel.sendIntent(ConfigureIntent.Save) },
        onToggleApiKeyVisible = { viewModel.sendIntent(ConfigureIntent.ToggleApiKeyVisible) },
        editable = editor,
        onEditableDismiss = { editor = null }
    )
}

/**
 * Shows the stored conversations and lets the user open or delete one; the list is reloaded after
 * each delete.
 */
@Composable
fun ConversationHistoryPageRoute(
    title: String,
    subtitle: String?,
    onBack: () -> Unit,
    onOpenSession: (String) -> Unit,
    onDeleteSession: suspend (String) -> Unit
) {
    // Plain remember, not saveable: the list starts with the first flag true and an empty list,
    // and is loaded again each time the page enters composition.
    val state = remember { mutableStateOf(ConversationHistoryUiState(true, emptyList<Any>(), null, null)) }
    // The remembered top bar and the launched coroutines call these holders, so they always use
    // the newest callbacks without being rebuilt.
    val currentOnBack by rememberUpdatedState(onBack)
    val currentOnOpenSession by rememberUpdatedState(onOpenSession)
    val currentOnDeleteSession by rememberUpdatedState(onDeleteSession)
    val scope = rememberCoroutineScope()
    val backContentDescription = stringResource(R.string.ui_conversation_history_back_content_description)
    // A blank subtitle leaves the top bar without a title.
    val topBar = remember(backContentDescription, subtitle) {
        TopBarSpec(
            title = subtitle?.takeIf { it.isNotBlank() }?.let { TopBarTitle(it) },
            navigationAction = TopBarNavigation(backArrowIcon(), { currentOnBack() }, backContentDescription),
            backInterceptor = TopBarBackHandler({ true }, { currentOnBack() })
        )
    }
    ProvideTopBar(topBar)
    LaunchedEffect(Unit) {
        state.value = loadConversationHistoryState()
    }

    com.elsalix.nexus.agentic.app.ui.nexus.content.showRuleList(
        state.value,
        title,
        { sessionId -> currentOnOpenSession(sessionId) },
        { sessionId: String ->
            scope.launch {
                currentOnDeleteSession(sessionId)
                state.value = loadConversationHistoryState()
            }
        },
        null
    )
}

@Composable
fun DonePageRoute(
    onDone: (Boolean) -> Unit
) {
    val scope = rememberCoroutineScope()

    donePageContent(
        onDone = {
            scope.launch {
                // Writing the flag before onDone means the next screen already sees onboarding
                // marked as done.
                completeOnboarding()
                onDone(true)
            }
        }
    )
}

@Composable
fun SettingsConfigurePageRoute(
    route: SettingsConfigureRoute,
    onBack: () -> Unit,
    onDone: () -> Unit
) {
    // The literal prefix makes a settings instance separate from the onboarding one for the same
    // scene: scene "alpha" gives the class name plus ":settings-configure:alpha".
    val key = "settings-configure:" + route.scene
    val viewModelHost = LocalViewModelHost.current
    val routeKey = remember(ConfigureViewModel::class.java.name, key) {
        buildString {
            append(ConfigureViewModel::class.java.name)
            // key always starts with the prefix, so this branch is always taken.
            if (key.isNotBlank()) {
                append(':')
                append(key)
            }
        }
    }
    val viewModelFactory: ViewModelProvider.Factory = remember(null) { NexusViewModelFactory() }
    val viewModel = remember(viewModelHost, routeKey, viewModelFactory) {
        ViewModelProvider(viewModelHost.viewModelStore, viewModelFactory, CreationExtras.Empty)
            .get(routeKey, ConfigureViewModel::class)
    }
    // The State object itself is kept because the configure host below reads it, not just its
    // current value.
    val uiStateHolder = viewModel.stateHolder.collectAsState()
    val uiState by uiStateHolder
    val editorState = rememberSaveable { mutableStateOf<ConfigureEditableField?>(null) }
    var editor by editorState

    LaunchedEffect(route.scene) {
        viewModel.sendIntent(ConfigureIntent.Initialize(ConfigureScene.Settings, route.scene))
    }
    LaunchedEffect(viewModel) {
        // Both Saved and SettingsSaved close the editor and leave the page; each Focus effect
        // opens the editor for its field; any other effect is ignored.
        viewModel.effect.collect { effect ->
            when (effect) {
                ConfigureEffect.Saved, ConfigureEffect.SettingsSaved -> {
                    editor = null
                    onDone()
                }
                ConfigureEffect.FocusEndpoint -> editor = ConfigureEditableField.Endpoint
                ConfigureEffect.FocusModel -> editor = ConfigureEditableField.Model
                ConfigureEffect.FocusApiKey -> editor = ConfigureEditableField.ApiKey
                ConfigureEffect.FocusProxy -> editor = ConfigureEditableField.Proxy
                else -> Unit
            }
        }
    }

    com.elsalix.nexus.agentic.app.ui.nexus.content.editorDialog(
        false,
        { uiState.scene },
        onBack
    ) {
        // The configure page's host (ComposeLambda3, kind 10): its fields' callbacks send the intents.
        remember(viewModel, editorState, uiStateHolder) {
            unnamed.ComposeLambda3(viewModel, editorState, uiStateHolder, 10) as @Composable () -> Unit
        }()
    }
}

/**
 * Four saveable values: webSettingsState is the dialog requested now, dialogState the last dialog
 * shown, dialogVisibleState whether it is showing, loadingState whether a request is running.
 */
@Composable
fun StartupPageRoute(
    route: StartupRoute,
    onNextPage: (NextPageRoute) -> Unit,
    webSettingsLoader: suspend (Boolean) -> WebSettingsOutcome = ::realWebSettingsLoader
) {
    val webSettingsState = rememberSaveable { mutableStateOf<StartupWebSettingsDialog?>(null) }
    val loadingState = rememberSaveable { mutableStateOf(false) }
    val dialogState = rememberSaveable { mutableStateOf<StartupWebSettingsDialog?>(null) }
    val dialogVisibleState = rememberSaveable { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // The last dialog stays composed while it is hidden.
    LaunchedEffect(webSettingsState.value) {
        // A null request sets visibility to false but keeps dialogState, so the closing dialog
        // still has content to draw.
        val dialog = webSettingsState.value
        if (dialog != null) {
            dialogState.value = dialog
        }
        dialogVisibleState.value = dialog != null
    }

    fun requestWebSettings(skipBetaNotice: Boolean) {
        // While a request is running, further taps are ignored.
        if (loadingState.value) {
            return
        }
        loadingState.value = true
        // Clears any earlier dialog before the new request so a stale one is not shown.
        webSettingsState.value = null

        scope.launch {
            // Success without a dialog moves on; otherwise the result's dialog is stored and the
            // LaunchedEffect above shows it.
            requestWebSettings(webSettingsLoader, skipBetaNotice, loadingState, webSettingsState, onNextPage)
        }
    }

    fun confirmWebSettingsDialog() {
        enterNextPage(onNextPage, webSettingsState)
    }

    // The first attempt honours the route's skipBetaNotice flag; a retry from a dialog always
    // passes true.
    StartupPageContent(
        onContinue = { requestWebSettings(route.skipBetaNotice) }
    )

    // Once a dialog has been shown it stays composed; its visibility is passed in as isBeta, and
    // cancelling clears webSettingsState, which hides it through the effect above.
    dialogState.value?.let { dialog ->
        showWebSettingsDialog(
            dialog = dialog,
            isBeta = dialogVisibleState.value,
            onConfirm = ::confirmWebSettingsDialog,
            onRetry = { requestWebSettings(true) },
            onCancel = { webSettingsState.value = null }
        )
    }
}

/**
 * Four parallel when expressions give each dialog kind its title, body, button labels and cancel
 * handler; they must cover every kind, so a new kind fails to compile until each one handles it.
 */
@Composable
fun showWebSettingsDialog(
    dialog: StartupWebSettingsDialog,
    isBeta: Boolean,
    onConfirm: () -> Unit,
    onRetry: () -> Unit,
    onCancel: () -> Unit
) {
    val dialogMessageRes = when (dialog) {
        StartupWebSettingsDialog.BETA -> R.string.ui_onboard_web_beta_title
        StartupWebSettingsDialog.FETCH_FAILED -> R.string.ui_onboard_web_fetch_failed_title
        StartupWebSettingsDialog.UNSUPPORTED -> R.string.ui_onboard_web_unsupported_title
        StartupWebSettingsDialog.NETWORK_ERROR -> R.string.ui_onboard_web_network_error_title
    }

    val dialogBodyRes = when (dialog) {
        StartupWebSettingsDialog.BETA -> R.string.ui_onboard_web_beta_body
        StartupWebSettingsDialog.FETCH_FAILED -> R.string.ui_onboard_web_fetch_failed_body
        StartupWebSettingsDialog.UNSUPPORTED -> R.string.ui_onboard_web_unsupported_body
        StartupWebSettingsDialog.NETWORK_ERROR -> R.string.ui_onboard_web_network_error_body
    }

    // The beta and unsupported dialogs use the plain confirm label, while both failure dialogs
    // offer to enter directly instead.
    val confirmActionRes = when (dialog) {
        StartupWebSettingsDialog.BETA -> R.string.ui_onboard_web_confirm
        StartupWebSettingsDialog.FETCH_FAILED -> R.string.ui_onboard_web_enter_directly
        StartupWebSettingsDialog.UNSUPPORTED -> R.string.ui_onboard_web_confirm
        StartupWebSettingsDialog.NETWORK_ERROR -> R.string.ui_onboard_web_enter_directly
    }

    val cancelActionRes = when (dialog) {
        StartupWebSettingsDialog.BETA -> R.string.ui_onboard_web_cancel
        StartupWebSettingsDialog.FETCH_FAILED -> R.string.ui_onboard_web_retry
        StartupWebSettingsDialog.UNSUPPORTED -> R.string.ui_onboard_web_cancel
        StartupWebSettingsDialog.NETWORK_ERROR -> R.string.ui_onboard_web_retry
    }

    // Failures offer a retry on the cancel button, the other dialogs just close.
    val onCancelAction = when (dialog) {
        StartupWebSettingsDialog.BETA -> onCancel
        StartupWebSettingsDialog.FETCH_FAILED -> onRetry
        StartupWebSettingsDialog.UNSUPPORTED -> onCancel
        StartupWebSettingsDialog.NETWORK_ERROR -> onRetry
    }

    // Resolved during composition, so the text follows the current locale.
    val dialogMessage = stringResource(id = dialogMessageRes)
    val dialogBody = stringResource(id = dialogBodyRes)
    val confirmAction = stringResource(id = confirmActionRes)
    val cancelAction = stringResource(id = cancelActionRes)

    // Cancelable is false, so the dialog closes only through its buttons or through onDismissBeta,
    // which goes to onCancel.
    showDialog(
        isBeta = isBeta,
        onDismissBeta = onCancel,
        title = dialogMessage,
        body = dialogBody,
        cancel = cancelAction,
        confirm = confirmAction,
        onCancel = onCancelAction,
        onConfirm = onConfirm,
        cancelable = false
    )
}

/**
 * Decodes the stored "app.state" JSON, sets onboardingCompleted to true on a copy and encodes it
 * back, in one update call; it is skipped when hasImportedSoul returns true.
 */
suspend fun completeOnboarding() {
    // Skips the write when the flag is already set, so repeated calls do not rewrite the state.
    if (!AgenticRepositories.hasImportedSoul()) {
        AgenticRepositories.updateJson("app.state") { json ->
            WindowBoundsProvider.encodeAppState(WindowBoundsProvider.decodeAppState(json).copy(onboardingCompleted = true))
        }
    }
}

/**
 * Always returns a state with the first flag false. On failure the list is empty and the message
 * is the error's message, or its class's simple name when that is null, for example "IOException".
 */
suspend fun loadConversationHistoryState(): ConversationHistoryUiState =
    runCatching {
        ConversationHistoryUiState(
            false, ConversationStore.instance.listConversations(), null, null
        )
    }.getOrElse { error ->
        ConversationHistoryUiState(
            false, emptyList<Any>(), error.message ?: error::class.java.simpleName, null
        )
    }
