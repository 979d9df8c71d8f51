package com.elsalix.nexus.agentic.app.ui.nexus.content

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The two LaunchedEffect bodies of StartupPageContent, written from their arguments.

/**
 * The intro: the cursor appears on the page, drags it up through the letters to the end (the
 * scroll state is driven, the page itself takes no drag), moves onto the demo button once it
 * shows and taps it, then fades. The tap only plays the press; the button's own click is
 * onClick.
 */
class `StartupPageContentKt$StartupPageContent$1$1`(
    private val cursorAlpha: Animatable<Float, AnimationVector1D>,
    private val scroll: ScrollState,
    private val onClick: () -> Unit,
    private val height: MutableFloatState,
    private val width: MutableFloatState,
    private val cursorX: MutableFloatState,
    private val cursorY: MutableFloatState,
    private val cursorAngle: MutableFloatState,
    private val cursorRotationDeg: MutableFloatState,
    private val buttonX: MutableFloatState,
    private val buttonY: MutableFloatState,
    private val cursorScale: Animatable<Float, AnimationVector1D>,
    private val ctaScale: Animatable<Float, AnimationVector1D>,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each step suspends until its animation ends, so the steps run strictly one after another,
     * and cancelling the effect stops the intro wherever it is.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        // Waits, frame by frame, for the page to be measured.
        while (height.floatValue <= 0f || scroll.maxValue <= 0) delay(16)
        // The cursor starts at 62% of the width and 70% of the height; on a 1000 × 2000 page that
        // is (620, 1400).
        cursorX.floatValue = width.floatValue * 0.62f
        cursorY.floatValue = height.floatValue * 0.7f
        // Math.toDegrees takes radians, so cursorAngle is in radians; 0.5 gives about 28.6°.
        cursorRotationDeg.floatValue = Math.toDegrees(cursorAngle.floatValue.toDouble()).toFloat()
        delay(400)
        cursorAlpha.animateTo(1f, tween(300))
        // Press, drag up while the page scrolls to its end, release.
        cursorScale.animateTo(0.85f, tween(150))
        // coroutineScope returns only when both children finish, so the press is released after
        // both the scroll and the drag end; both share one 1800 ms easing so they move together.
        coroutineScope {
            launch { scroll.animateScrollTo(scroll.maxValue, tween(1800, easing = FastOutSlowInEasing)) }
            launch {
                // Drags from wherever the cursor is to 30% of the height, e.g. from 1400 to 600 on
                // a 2000 px page.
                animate(cursorY.floatValue, height.floatValue * 0.3f, animationSpec = tween(1800, easing = FastOutSlowInEasing)) { v, _ ->
                    cursorY.floatValue = v
                }
            }
        }
        cursorScale.animateTo(1f, tween(150))
        // Onto the demo button, once it is placed, and tap it.
        while (buttonY.floatValue <= 0f) delay(16)
        coroutineScope {
            val fromX = cursorX.floatValue
            val fromY = cursorY.floatValue
            // The button position is read every frame, so the cursor follows the button if it
            // moves during the 600 ms; at t = 0.5 it is halfway there.
            animate(0f, 1f, animationSpec = tween(600, easing = FastOutSlowInEasing)) { t, _ ->
                cursorX.floatValue = fromX + (buttonX.floatValue - fromX) * t
                cursorY.floatValue = fromY + (buttonY.floatValue - fromY) * t
            }
        }
        // The cursor and the button press together, and both finish before the release step
        // begins.
        coroutineScope {
            launch { cursorScale.animateTo(0.85f, tween(120)) }
            launch { ctaScale.animateTo(0.95f, tween(120)) }
        }
        coroutineScope {
            launch { cursorScale.animateTo(1f, tween(160)) }
            launch { ctaScale.animateTo(1f, tween(160)) }
        }
        delay(300)
        cursorAlpha.animateTo(0f, tween(400))
    }
}

/**
 * Shows the demo button when the page is scrolled past the threshold (fade in), and fades it out
 * before hiding it when scrolled back.
 */
class `StartupPageContentKt$StartupPageContent$2$1`(
    private val isCollapsed: Boolean,
    private val ctaAlpha: Animatable<Float, AnimationVector1D>,
    private val isCtaVisible: MutableState<Boolean>,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (isCollapsed) {
            isCtaVisible.value = true
            ctaAlpha.animateTo(1f, tween(300))
        } else {
            ctaAlpha.animateTo(0f, tween(200))
            isCtaVisible.value = false
        }
    }
}

/** The startup page as its Kotlin caller (StartupPageRoute) calls it, with a named callback. */
@androidx.compose.runtime.Composable
fun StartupPageContent(onContinue: () -> Unit) =
    StartupPageContentKt.StartupPageContent(onContinue, androidx.compose.runtime.currentComposer, 0)
