package com.elsalix.nexus.agentic.app.ui.infra

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import unnamed.LiquidScreenState

// The LaunchedEffect bodies of liquidScreen and liquidScreenSwipeContent, written from their
// arguments.

/** Keeps the last left button slot, so the button still shows its icon while it animates out. */
class `LiquidScreenKt$LiquidScreen$3$3$1$1`(
    private val slot: Function2<Composer, Int, Unit>?,
    private val screen: LiquidScreenState,
    private val slotState: MutableState<Any?>,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A null slot keeps the previous value, which is what lets the icon stay visible while the
        // button animates out.
        if (slot != null) slotState.value = slot
    }
}

/** Keeps the last right button slot, as the left one above. */
class `LiquidScreenKt$LiquidScreen$3$3$2$1`(
    private val slot: Function2<Composer, Int, Unit>?,
    private val screen: LiquidScreenState,
    private val slotState: MutableState<Any?>,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // As above, a null slot leaves the last right button in place.
        if (slot != null) slotState.value = slot
    }
}

/** A page change ends any loading state the previous page reported. */
class `LiquidScreenSwipeContentKt$LiquidScreenSwipeContent$2$1`(
    private val direction: TitleDirection,
    private val onLoadingChange: Function1<Boolean, Unit>,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Clears loading unconditionally, so a true left over from the previous page never
        // lingers.
        onLoadingChange(false)
    }
}
