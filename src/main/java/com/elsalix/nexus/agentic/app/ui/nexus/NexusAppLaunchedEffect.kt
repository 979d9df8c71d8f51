/*
 * Pushes the current page's title and bar actions into the top bar. Invoking it first closes the
 * chrome menu if the page contributes no menu items. It then picks the left action: the toolbar's
 * own click handler, or a default that calls requestBack with the shared menu, conversation and
 * pending states. The right action is optional. Finally it reads the navigation controller's title
 * direction, copies it into the top bar's direction state, and calls show with the title flags and
 * the history's playing status.
 */
package com.elsalix.nexus.agentic.app.ui.nexus

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.MutableState

import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection

import unnamed.NavigationController
import unnamed.Navigator
import unnamed.NexusPage
import unnamed.PageChromeContribution
import unnamed.Toolbar
import unnamed.TopBar

private class NexusAppLaunchedEffect(val chrome: PageChromeContribution, val leftAction: Toolbar?, val rightAction: Toolbar?, val pageState: NavigationController, val topBar: TopBar, val title: String, val showTitle: Boolean, val showSubtitle: Boolean, val history: NexusPage, val menuOpen: MutableState<Boolean>, val conversationState: MutableState<String>, val navigator: Navigator, val activity: Activity, val context: Context, val routeKey: String, val pendingState: MutableState<String>) {
    suspend operator fun invoke() {
        // With no chrome items the menu has nothing to list, so the open flag is forced false.
        if (chrome.items.isEmpty()) menuOpen.value = false
        // Captures every state requestBack needs; nothing runs until the top bar calls this
        // handler.
        val defaultLeftAction: () -> Unit = {
            requestBack(
                menuOpen = menuOpen,
                conversationState = conversationState,
                pageState = pageState,
                navigator = navigator,
                activity = activity,
                context = context,
                routeKey = routeKey,
                pendingState = pendingState,
            )
        }
        // A supplied left toolbar with a click handler wins; a null toolbar or handler falls back
        // to the default back request.
        val actualLeftAction = leftAction?.onClick ?: defaultLeftAction
        // Unlike the left side there is no fallback, so a missing right toolbar leaves the right
        // action null.
        val actualRightAction = rightAction?.onClick
        val actionPlaying = history.isPlaying()
        // Each branch writes the direction into the top bar before calling show; the show
        // arguments are identical in all three branches.
        when (pageState.titleDirection.value) {
            TitleDirection.Forward -> {
                topBar.direction.value = TitleDirection.Forward
                topBar.show(
                    title = title,
                    showTitle = showTitle,
                    showSubtitle = showSubtitle,
                    isPlaying = actionPlaying,
                    leftAction = actualLeftAction,
                    rightAction = actualRightAction
                )
            }

            TitleDirection.Back -> {
                topBar.direction.value = TitleDirection.Back
                topBar.show(
                    title = title,
                    showTitle = showTitle,
                    showSubtitle = showSubtitle,
                    isPlaying = actionPlaying,
                    leftAction = actualLeftAction,
                    rightAction = actualRightAction
                )
            }

            TitleDirection.None -> {
                topBar.direction.value = TitleDirection.None
                topBar.show(
                    title = title,
                    showTitle = showTitle,
                    showSubtitle = showSubtitle,
                    isPlaying = actionPlaying,
                    leftAction = actualLeftAction,
                    rightAction = actualRightAction
                )
            }
        }
    }
}
