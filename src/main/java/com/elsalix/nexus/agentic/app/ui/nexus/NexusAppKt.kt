/*
 * Builds the root screen from one PageStateHolder kept in NexusViewModel. It reads the last
 * back-stack entry and turns that entry's page and ConversationMenuState into a toolbar title, a
 * left navigation button and a right action. A LaunchedEffect pushes these values into a
 * ToolbarState that is remembered once, and Zone draws the bar around NexusAppBody, which shares
 * the same MutableStates. Back presses go through handleBackPress in a fixed order: close the
 * menu, let an interceptor act, pop the stack, then exit on a second press.
 * deleteActiveConversation removes a conversation through the home entry's HomeChatViewModel and
 * clears the selection if it was the active one.
 */
package com.elsalix.nexus.agentic.app.ui.nexus

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection
import com.elsalix.nexus.agentic.app.ui.infra.Zone
import com.elsalix.nexus.agentic.app.ui.nexus.model.HomeChatViewModel
import unnamed.AnyTitle
import unnamed.BackStackHolder
import unnamed.ClickAction
import unnamed.ConversationMenuState
import unnamed.NavigationRouter
import unnamed.NavigationState
import unnamed.NexusViewModel
import unnamed.NexusViewModelFactory
import unnamed.PageStateHolder
import unnamed.QueueSourceHolder
import unnamed.EmptyPageHeader
import unnamed.LiteralTitle
import unnamed.StringTitle
import unnamed.ToolbarState
import unnamed.moreMenuIcon

/**
 * Draws a vector icon in a square of the given size, recoloured with a tint filter. It has no
 * content description, so accessibility services get no label for it.
 */
@Composable
fun ToolbarIcon(
    icon: ImageVector,
    tint: Color,
    size: Dp = 20.dp,
) {
    Image(
        painter = rememberVectorPainter(icon),
        contentDescription = null,
        modifier = Modifier.size(size),
        colorFilter = ColorFilter.tint(tint),
    )
}

@Composable
fun NexusApp(
    navController: NavigationState,
    viewModelFactory: QueueSourceHolder,
) {
    val context: Context = LocalContext.current
    // The context is not always an Activity, so activity can be null, and the exit step in
    // handleBackPress then does nothing.
    val activity = context as? Activity
    val iconTint = if (isSystemInDarkTheme()) Color.White else Color.Black
    val backHintText = stringResource(R.string.ui_root_back_to_home_hint)
    val stackState = remember { BackStackHolder() }
    val drawerOpen = remember { mutableStateOf(false) }
    // Holds the elapsedRealtime of the last press that showed the hint. It starts at 0, and
    // elapsedRealtime counts from boot, so the first press more than two seconds after boot only
    // shows the hint.
    val lastBackPress = remember { mutableStateOf(0L) }
    val isLoading = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val currentConversation = remember { mutableStateOf<String?>(null) }
    val currentRoute = remember { mutableStateOf<String?>(null) }
    val startPage = viewModelFactory.startPage
    val viewModel = viewModel<NexusViewModel>()
    // The holder is stored in the view model, so it outlives recomposition and configuration
    // changes. A new one is built from startPage only when none is stored yet.
    val homeEntry = remember(viewModel, startPage.title) {
        viewModel.pageState ?: PageStateHolder(startPage).also { viewModel.pageState = it }
    }
    val router = homeEntry.router
    val backStack = homeEntry.backStack
    // last() throws on an empty stack, so the holder's back stack must always keep at least one
    // entry.
    val currentEntry = backStack.last()
    val page = currentEntry.page
    // Menu state is looked up by entry id, and an entry with nothing registered falls back to
    // ConversationMenuState.Empty, so the code below never sees a null state.
    val menuState = stackState.menuStates[currentEntry.id] ?: ConversationMenuState.Empty
    val menuItems = menuState.menuItems
    // A navigation action set by the menu state takes precedence over the page's own current item
    // for the left button.
    val provider = menuState.navigationAction ?: page.currentItem
    // Lets the remembered onBack read the newest menu state without being rebuilt whenever the
    // state changes.
    val currentMenuState = rememberUpdatedState(menuState)
    val providerTopBar = page.nextItem
    val rememberedOnMenuClick = remember(menuState) {
        { setBooleanState(drawerOpen, true) }
    }
    // Pages with menu items get a right action that opens the overflow menu.
    val effectiveProviderMenuItems: ClickAction? =
        menuState.menuAction
            ?: if (menuItems.isNotEmpty()) {
                // The page's right item keeps its icon, but its click now opens the menu. With two
                // menu items and no nextItem, the result is ClickAction(moreMenuIcon, open menu).
                providerTopBar?.copy(onClick = rememberedOnMenuClick) ?: ClickAction(
                    moreMenuIcon,
                    rememberedOnMenuClick,
                )
            } else {
                providerTopBar
            }
    // For example, a left item with a null onClick on a one-entry stack gives false, while the
    // same item on a two-entry stack gives true.
    val canNavigateBack = provider != null && (provider.onClick != null || backStack.size > 1)
    val hasRightAction = effectiveProviderMenuItems != null
    val titleToken = menuState.title ?: page.queue

    // An empty header becomes an empty string, a resource title is resolved through
    // stringResource, and a literal title is used as it is.
    val titleModel = when (titleToken) {
        EmptyPageHeader -> ""
        is StringTitle -> {
            val text = stringResource(titleToken.resId)
            text
        }

        is LiteralTitle -> {
            titleToken.text
        }
    }
    val centerTitle = page.isPlaying
    // This is remembered without keys, so these values only seed the bar. Later changes reach it
    // only through update in the effect below.
    val topBar = remember { ToolbarState(titleModel, canNavigateBack, hasRightAction, centerTitle) }

    // drawerOpen and lastBackPress are stable MutableStates, so the lambda reads their current
    // values at the moment of the press rather than capturing old ones.
    val onBack = remember(currentMenuState, homeEntry, router, activity, context, backHintText) {
        {
            handleBackPress(
                drawerOpen,
                currentMenuState,
                homeEntry,
                router,
                activity,
                context,
                backHintText,
                lastBackPress,
            )
        }
    }
    BackHandler(onBack = onBack)

    // The effect reruns when any key changes, such as a new top entry, a new title, different
    // actions or a new back interceptor.
    LaunchedEffect(
        currentEntry.id,
        homeEntry.titleDirection.value,
        titleModel,
        provider,
        effectiveProviderMenuItems,
        menuItems,
        menuState.backInterceptor
    ) {
        // The title animates the way the stack last moved.
        topBar.titleDirection.value = homeEntry.titleDirection.value
        // The left button runs the page's own action, else back; the right one the (menu) action.
        topBar.update(titleModel, canNavigateBack, hasRightAction, centerTitle, provider?.onClick ?: onBack, effectiveProviderMenuItems?.onClick)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The bar is hidden while isLoading is true, as set by TitledPage. The left button runs
        // the provider's own click, or onBack when that click is null.
        Zone(
            state = topBar,
            topBarVisible = !isLoading.value,
            navigationIcon = if (provider != null) {
                { Box(Modifier.clickable { provider.onClick?.invoke() ?: onBack() }) { ToolbarIcon(provider.icon, iconTint) } }
            } else {
                null
            },
            action = if (effectiveProviderMenuItems != null) {
                { Box(Modifier.clickable { effectiveProviderMenuItems.onClick?.invoke() }) { ToolbarIcon(effectiveProviderMenuItems.icon, iconTint) } }
            } else {
                null
            },
            content = {
                NexusAppBody(
                    homeEntry = currentEntry,
                    viewModel = homeEntry,
                    toolbarState = topBar,
                    isLoading = isLoading,
                    stackState = stackState,
                    navigationState = navController,
                    router = router,
                    drawerOpen = drawerOpen,
                    errorMessage = errorMessage,
                    currentConversation = currentConversation,
                    currentRoute = currentRoute,
                    menuState = menuState,
                )
            },
        )
    }
}

fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * The first parameter is the overflow-menu flag. Each step returns as soon as it acts, so a single
 * press triggers exactly one of the four outcomes.
 */
fun handleBackPress(
    backStackState: MutableState<Boolean>,
    menuState: State<ConversationMenuState>,
    navigationState: PageStateHolder,
    router: NavigationRouter,
    activity: Activity?,
    context: Context,
    backHintText: String,
    lastBackPress: MutableState<Long>,
) {
    // An open overflow menu takes priority: the press only closes it.
    if (backStackState.value) {
        backStackState.value = false
        return
    }

    val rejectConversatonBack = menuState.value.backInterceptor
    // The interceptor consumes the press only when shouldIntercept returns true; otherwise the
    // press falls through to normal navigation.
    if (rejectConversatonBack != null && rejectConversatonBack.shouldIntercept()) {
        rejectConversatonBack.onBack()
        return
    }

    if (navigationState.backStack.size > 1) {
        router.navigate(TitleDirection.Back)
        return
    }

    // A second back press within two seconds sends the task to the background.
    val currentTime = SystemClock.elapsedRealtime()
    // With the last press at 10000 ms, a press at 11500 gives 1500, which is within the limit, so
    // the task goes back. A press at 12500 gives 2500, so the hint shows again and the time is
    // reset.
    if (currentTime - lastBackPress.value <= 2000L) {
        // moveTaskToBack(true) sends the whole task to the background without finishing the
        // activity. With a null activity nothing happens, and lastBackPress keeps its old value.
        activity?.moveTaskToBack(true)
        return
    }
    lastBackPress.value = currentTime
    Toast.makeText(context.applicationContext, backHintText, Toast.LENGTH_SHORT).show()
}

/**
 * Finds the newest back-stack entry whose page equals AnyTitle. It throws IllegalStateException if
 * there is none, so it must only be called while the home entry is on the stack.
 */
suspend fun deleteActiveConversation(
    pageState: PageStateHolder,
    currentConversationIdState: MutableState<String?>,
    currentRouteState: MutableState<String?>,
    conversationId: String,
) {
    val homeEntry = pageState.backStack.lastOrNull { entry ->
        entry.page == AnyTitle
    } ?: error("Home entry is required before deleting the active conversation.")
    // The provider is scoped to that entry's viewModelStore and keyed by class name, so it returns
    // the HomeChatViewModel already held there, or creates one through NexusViewModelFactory if
    // none exists.
    val viewModel = ViewModelProvider.create(homeEntry.viewModelStore, NexusViewModelFactory, CreationExtras.Empty)
        .get(HomeChatViewModel::class.java.name, HomeChatViewModel::class)
    viewModel.deleteConversationNow(conversationId)

    // The selected conversation and route are cleared together, and only when the deleted id is
    // the active one. Deleting any other conversation leaves both unchanged.
    if (currentConversationIdState.value == conversationId) {
        currentConversationIdState.value = null
        currentRouteState.value = null
    }
}
