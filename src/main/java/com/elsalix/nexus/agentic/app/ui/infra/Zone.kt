package com.elsalix.nexus.agentic.app.ui.infra

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import unnamed.HomeEntry
import unnamed.ToolbarMetrics
import unnamed.ToolbarState

/**
 * Screen scaffold: the content, and over it the top bar (status-bar inset plus 56 dp) with
 * the navigation icon, the title and the action; the buttons run the state's left and right actions.
 */
@Composable
fun Zone(
    state: ToolbarState,
    topBarVisible: Boolean,
    navigationIcon: (@Composable () -> Unit)?,
    action: (@Composable () -> Unit)?,
    content: @Composable () -> Unit,
) {
    val statusBar = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    SideEffect {
        if (state.metrics.value.height != statusBar + 56.dp) state.metrics.value = ToolbarMetrics(statusBar + 56.dp)
    }
    Box(Modifier.fillMaxSize()) {
        content()
        AnimatedVisibility(
            visible = topBarVisible,
            modifier = Modifier.align(Alignment.TopCenter).zIndex(3f),
            enter = fadeIn(tween(320)),
            exit = fadeOut(tween(320)),
        ) {
            Box(Modifier.fillMaxWidth().padding(top = statusBar).height(56.dp).padding(horizontal = 4.dp)) {
                if (navigationIcon != null) {
                    Box(
                        Modifier.align(Alignment.CenterStart).size(48.dp)
                            .clickable(enabled = state.canNavigateBack.value) { state.leftAction.value?.invoke() },
                        Alignment.Center,
                    ) { navigationIcon() }
                }
                Text(
                    text = state.title.value,
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier
                        .align(if (state.centerTitle.value) Alignment.Center else Alignment.CenterStart)
                        .padding(horizontal = 52.dp),
                )
                if (action != null) {
                    Box(
                        Modifier.align(Alignment.CenterEnd).size(48.dp)
                            .clickable { state.rightAction.value?.invoke() },
                        Alignment.Center,
                    ) { action() }
                }
            }
        }
    }
}

/**
 * Page content keyed by the stack entry: forward slides in from the end, back from the start,
 * None swaps without animation (360 ms slide and fade).
 */
@Composable
fun TitledPage(
    entry: HomeEntry,
    direction: TitleDirection,
    modifier: Modifier,
    onLoadingChange: (Boolean) -> Unit,
    content: @Composable AnimatedContentScope.(HomeEntry) -> Unit,
) {
    // A page that hid the top bar while loading no longer does once another page shows.
    LaunchedEffect(entry) { onLoadingChange(false) }
    AnimatedContent(
        targetState = entry,
        modifier = modifier,
        transitionSpec = {
            val spec = tween<androidx.compose.ui.unit.IntOffset>(360)
            when (direction) {
                TitleDirection.Forward ->
                    (slideInHorizontally(spec) { it } + fadeIn(tween(360))) togetherWith
                        (slideOutHorizontally(spec) { -it / 3 } + fadeOut(tween(360)))
                TitleDirection.Back ->
                    (slideInHorizontally(spec) { -it / 3 } + fadeIn(tween(360))) togetherWith
                        (slideOutHorizontally(spec) { it } + fadeOut(tween(360)))
                TitleDirection.None -> EnterTransition.None togetherWith ExitTransition.None
            }
        },
        label = "liquid-screen-content",
        content = content,
    )
}
