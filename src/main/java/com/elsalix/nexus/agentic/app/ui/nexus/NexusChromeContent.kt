/*
 * Composes the page chrome by building navigation, text and delete callbacks and handing them,
 * with the current state values, to ChromeScaffold. Callbacks that move to another page close the
 * chrome menu first and then push or reset on the navigator; pops go straight to the navigator.
 * The navigation callbacks are remembered per navigator and the delete callback per navigation
 * controller, so recomposition reuses them until that key changes. The title and left/right text
 * values are read fresh on each composition, so changes to those states recompose the scaffold
 * with new values.
 */
package com.elsalix.nexus.agentic.app.ui.nexus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection

import unnamed.ChromeScaffold
import unnamed.PageEntry
import unnamed.Navigator
import unnamed.BottomBar
import unnamed.NavigationController
import unnamed.NexusPage

class NexusChromeContent(val page: PageEntry, val bottomBar: BottomBar, val navigator: Navigator, val pageState: NavigationController, val chromeMenuOpen: MutableState<Boolean>, val titleState: MutableState<String?>, val leftTextState: MutableState<String?>, val rightTextState: MutableState<String?>) {
    @Composable
    operator fun invoke() {
        // Pushes with Forward direction; the menu is shut before navigating so it does not stay
        // open over the next page.
        val pushToActionByRight = remember(navigator) {
            { page: NexusPage ->
                chromeMenuOpen.value = false
                navigator.push(page, TitleDirection.Forward)
            }
        }
        // Same as the right-side push, but tagged with Back direction.
        val pushToActionFromLeft = remember(navigator) {
            { page: NexusPage ->
                chromeMenuOpen.value = false
                navigator.push(page, TitleDirection.Back)
            }
        }
        val popAction = remember(navigator) {
            { navigator.pop(TitleDirection.Back) }
        }
        // Pops back to a given page without passing a direction and without touching the menu
        // flag.
        val popToAction = remember(navigator) {
            { page: NexusPage -> navigator.popTo(page) }
        }
        // Pops with Forward direction, the reverse of popAction, and is handed to the scaffold as
        // onPopLeft.
        val popToActionFromRight = remember(navigator) {
            { navigator.pop(TitleDirection.Forward) }
        }
        // Closes the menu, then resets the navigator to the given page.
        val resetToAction = remember(navigator) {
            { page: NexusPage ->
                chromeMenuOpen.value = false
                navigator.reset(page)
            }
        }
        val title = titleState.value
        // Remembered without keys, so the same lambda instance, writing to titleState, is kept
        // across recompositions.
        val onTitleChange = remember { { text: String -> titleState.value = text } }
        val onSubtitleChange = remember { { text: String -> titleState.value = text } }
        val leftText = leftTextState.value
        val rightText = rightTextState.value
        // Sets both text states in one call: the left value goes to leftTextState, the right to
        // rightTextState.
        val onTextChange = remember {
            { left: String, right: String ->
                leftTextState.value = left
                rightTextState.value = right
            }
        }
        // A suspend lambda, so the scaffold must call it from a coroutine. The route key it
        // receives is passed as the conversation ID, and the left and right text states act as the
        // current conversation and route states.
        val deleteAction = remember<suspend (String) -> Unit>(pageState) {
            { routeKey ->
                deleteActiveConversation(
                    pageState = pageState,
                    currentConversationIdState = leftTextState,
                    currentRouteState = rightTextState,
                    conversationId = routeKey
                )
            }
        }
        // Title and texts are passed as plain values, so the scaffold reports edits only through
        // the change callbacks.
        ChromeScaffold(
            page = page,
            bottomBar = bottomBar,
            onPushTo = pushToActionByRight,
            onPushToLeft = pushToActionFromLeft,
            onPop = popAction,
            onPopTo = popToAction,
            onPopLeft = popToActionFromRight,
            onResetTo = resetToAction,
            title = title,
            onTitleChange = onTitleChange,
            onSubtitleChange = onSubtitleChange,
            leftText = leftText,
            rightText = rightText,
            onTextChange = onTextChange,
            onDelete = deleteAction
        )
    }
}
