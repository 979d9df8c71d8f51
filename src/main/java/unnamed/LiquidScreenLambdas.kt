package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.elsalix.nexus.agentic.app.ui.infra.LiquidScreenComposablesKt
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection
import kotlin.math.roundToInt

// The lambdas of the screen scaffold (LiquidScreenComposablesKt), written from their arguments.

/** Publishes the laid-out top bar height (status bar plus 56 dp) to the screen state. */
class ViewportOffsetEffect(
    private val screen: LiquidScreenState,
    private val topBlockHeight: Float,
    private val viewportOffset: State<Float>,
) : () -> Unit {
    /**
     * Metrics are written only when the height differs, so an unchanged bar writes nothing and
     * does not recompose the state's readers.
     */
    override fun invoke() {
        if (screen.metrics.value.height != topBlockHeight.dp) screen.metrics.value = ToolbarMetrics(topBlockHeight.dp)
    }
}

/** Writes the measured height (px) into state. */
class StateWriterLambda(private val state: MutableState<Int>, private val kind: Int) : (IntSize) -> Unit {
    /**
     * Only the measured height is kept; the width does not reach the state.
     */
    override fun invoke(p1: IntSize) {
        state.value = p1.height
    }
}

// Each factory gives a composable lambda (Compose wraps it), used where liquidScreen took one.

/** The screen content, moved by the bubble-avoidance offset. */
fun ViewportContentLambda(kind: Int, offset: State<Float>, content: (Composer, Int) -> Unit): @Composable () -> Unit = {
    Box(Modifier.fillMaxSize().offset { IntOffset(0, offset.value.roundToInt()) }) {
        // The offset is read in the placement lambda, so a moving offset shifts the content
        // without recomposing it.
        content(currentComposer, 0)
    }
}

/** The top layer behind the bar: the background fading out below the bar's height. */
fun TopBarContentLambda(
    height: Float,
    screenTransition: Any?,
    holder: TopBarState,
    predictiveBack: Boolean,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val background = MaterialTheme.colorScheme.background
    Box(
        Modifier.fillMaxWidth().height(height.dp)
            .background(Brush.verticalGradient(listOf(background, background.copy(alpha = 0.85f), Color.Transparent))),
    )
}

/** The title text, centred in the bar. */
fun TitleContentLambda(predictiveBack: Boolean): @Composable AnimatedContentScope.(String) -> Unit = { title ->
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // One ellipsized line keeps a long title from growing the bar's height.
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
        )
    }
}

/** A round side button (0 left, 1 right) showing the slot's icon; a tap runs the screen's action. */
fun SideButtonLambda(
    scale: State<Float>,
    screen: LiquidScreenState,
    showBottomBar: Boolean,
    screenTransition: Any?,
    icon: (Composer, Int) -> Unit,
    side: Int,
): @Composable AnimatedVisibilityScope.() -> Unit {
    // The button's content slot is static, so the lambda first shown stays: it draws the icon that
    // the scaffold hands on now through the screen's state.
    screen.sideIcons[side].value = icon
    // Which action runs is read from the screen's state at tap time, so an action swapped later is
    // used without building a new button.
    return {
        Box(
            Modifier.padding(4.dp).size(48.dp)
                .graphicsLayer { scaleX = scale.value; scaleY = scale.value }
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f))
                .clickable { (if (side == 0) screen.leftAction.value else screen.rightAction.value)?.invoke() },
            contentAlignment = Alignment.Center,
        ) {
            // With no icon in the slot, the button draws as an empty circle.
            screen.sideIcons[side].value?.invoke(currentComposer, 0)
        }
    }
}

/** The page content's transition: a 360 ms slide and fade by direction, None swaps at once. */
class SwipeTransitionLambda(private val kind: Int, private val easing: Easing, private val direction: TitleDirection) :
    (AnimatedContentTransitionScope<Any?>) -> ContentTransform {
    /**
     * The transform depends only on the direction fixed at construction, not on the scope's
     * initial or target state.
     */
    override fun invoke(p1: AnimatedContentTransitionScope<Any?>): ContentTransform = slideTransition(direction, 360, easing)
}

/**
 * Forward slides the new page in from a full width and moves the old one a third of the width
 * left; Back mirrors this. A 1080 px page gives 1080 and -360.
 */
private fun slideTransition(direction: TitleDirection, millis: Int, easing: Easing): ContentTransform {
    val slide = tween<IntOffset>(millis, easing = easing)
    val fade = tween<Float>(millis, easing = easing)
    val transform = when (direction) {
        TitleDirection.Forward ->
            (slideInHorizontally(slide) { it } + fadeIn(fade)) togetherWith (slideOutHorizontally(slide) { -it / 3 } + fadeOut(fade))
        TitleDirection.Back ->
            (slideInHorizontally(slide) { -it / 3 } + fadeIn(fade)) togetherWith (slideOutHorizontally(slide) { it } + fadeOut(fade))
        TitleDirection.None -> EnterTransition.None togetherWith ExitTransition.None
    }
    // Rebuilt so the z index is 0 and the SizeTransform does not clip, which leaves content
    // sliding past the container's bounds visible during the change.
    return ContentTransform(transform.targetContentEnter, transform.initialContentExit, 0f, SizeTransform(clip = false))
}

/** Recomposes liquidScreen with its original arguments. */
class LiquidScreenRecomposer(
    private val screen: LiquidScreenState,
    private val modifier: Modifier,
    private val showBottomBar: Boolean,
    private val left: Function2<Composer, Int, Unit>?,
    private val right: Function2<Composer, Int, Unit>?,
    private val content: Function2<Composer, Int, Unit>,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Setting the low bit of changed, as Compose's restart lambdas do, keeps the rerun from
        // being skipped; p2 is not used.
        LiquidScreenComposablesKt.liquidScreen(screen, modifier, showBottomBar, left, right, content, p1, changed or 1)
    }
}
