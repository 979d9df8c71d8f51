package com.elsalix.nexus.agentic.app.ui.infra

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import unnamed.HomeEntry
import unnamed.ToolbarState

// Zone and TitledPage are NexusAppKt's names for the scaffold composables of
// LiquidScreenComposablesKt; they pass the composer on.

/** The screen scaffold: content, top bar with title and side buttons (liquidScreen). */
@Composable
fun Zone(
    state: ToolbarState,
    topBarVisible: Boolean,
    navigationIcon: (@Composable () -> Unit)?,
    action: (@Composable () -> Unit)?,
    content: @Composable () -> Unit,
) {
    // SideEffect runs only after a composition is applied, so extrasVisible never takes a value
    // from an abandoned composition.
    SideEffect { state.extrasVisible.value = topBarVisible }
    // The composer and the trailing 0 are passed by hand because the callee takes them as ordinary
    // parameters.
    LiquidScreenComposablesKt.liquidScreen(
        state,
        Modifier,
        false,
        passOn(navigationIcon),
        passOn(action),
        passOn(content),
        currentComposer,
        0,
    )
}

/** The page content keyed by the stack entry, swiped by direction (liquidScreenSwipeContent). */
@Composable
fun TitledPage(
    entry: HomeEntry,
    direction: TitleDirection,
    modifier: Modifier,
    onLoadingChange: (Boolean) -> Unit,
    content: @Composable AnimatedContentScope.(HomeEntry) -> Unit,
) {
    // As with liquidScreen, the composer and 0 are passed explicitly.
    LiquidScreenComposablesKt.liquidScreenSwipeContent(
        entry,
        direction,
        modifier,
        passOn(onLoadingChange),
        passOn(content),
        currentComposer,
        0,
    )
}

/**
 * A composable lambda as the Java function type it is compiled to (a Kotlin function-type cast
 * would check the arity, which Compose's lambda objects don't report).
 */
@Suppress("UNCHECKED_CAST")
private fun <T> passOn(lambda: Any?): T = lambda as T
