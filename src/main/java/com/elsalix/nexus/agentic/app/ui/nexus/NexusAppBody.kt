/*
 * Lays out the main body as a full-screen box with the titled page content underneath and an
 * overflow dropdown drawn over its top end. TitledPage is given the current entry, hands that
 * entry on to QueueChrome, and reports loading changes into the shared isLoading state, which the
 * caller uses to hide the toolbar. The same drawerOpen state opens the dropdown and is also passed
 * to QueueChrome and the menu items. The dropdown's top padding follows the toolbar's measured
 * height, so it moves when the bar's metrics change.
 */
package com.elsalix.nexus.agentic.app.ui.nexus

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elsalix.nexus.agentic.app.ui.infra.TitledPage
import unnamed.BackStackHolder
import unnamed.ConversationMenuState
import unnamed.HomeEntry
import unnamed.NavigationRouter
import unnamed.NavigationState
import unnamed.ConversationMenuItems
import unnamed.PageStateHolder
import unnamed.QueueChrome
import unnamed.ToolbarState

@Composable
fun NexusAppBody(
    homeEntry: HomeEntry,
    viewModel: PageStateHolder,
    toolbarState: ToolbarState,
    isLoading: MutableState<Boolean>,
    stackState: BackStackHolder,
    navigationState: NavigationState,
    router: NavigationRouter,
    drawerOpen: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    currentConversation: MutableState<String?>,
    currentRoute: MutableState<String?>,
    menuState: ConversationMenuState,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The direction is read from the holder's state value, so a change to titleDirection
        // recomposes the page with the new direction.
        TitledPage(
            entry = homeEntry,
            direction = viewModel.titleDirection.value,
            modifier = Modifier.fillMaxSize(),
            onLoadingChange = { isLoading.value = it },
            content = {
                QueueChrome(
                    entry = it,
                    stackState = stackState,
                    navigationState = navigationState,
                    router = router,
                    pageState = viewModel,
                    drawerOpen = drawerOpen,
                    errorMessage = errorMessage,
                    currentConversation = currentConversation,
                    currentRoute = currentRoute,
                )
            },
        )
        // Anchor for the overflow menu, placed just below the toolbar on the end side.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = toolbarState.metrics.value.height, end = 12.dp)
        ) {
            // The menu opens only when drawerOpen is true and there is at least one item. If the
            // item list is empty, it stays closed even when drawerOpen has been set.
            DropdownMenu(
                expanded = drawerOpen.value && menuState.menuItems.isNotEmpty(),
                onDismissRequest = { setBooleanState(drawerOpen, false) },
            ) {
                ConversationMenuItems(
                    menuState = menuState,
                    drawerOpen = drawerOpen,
                )
            }
        }
    }
}
