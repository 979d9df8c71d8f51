package unnamed

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity

/** A rectangle in pixels (only its vertical extent is read). */
class PixelRect(@JvmField val top: Float, @JvmField val bottom: Float)

/** A floating bubble the viewport moves to keep clear of the top and bottom bars. */
class BubbleAvoidance(@JvmField val bounds: PixelRect)

/** State the screen's content shares with the scaffold: the bubble to avoid, if any. */
class ScreenContentState {
    /**
     * Setting this makes the viewport move to keep the bubble clear of the bars. Null means no
     * bubble to avoid.
     */
    @JvmField
    val bubbleState = mutableStateOf<BubbleAvoidance?>(null)
}

/** Whether the scaffold's top bar is in the composition. */
class TopBarState {
    @JvmField
    val active = mutableStateOf(false)
}

/** The top bar's height (dp) that content pads itself by. */
class TopBarInsets(@JvmField val height: Float, @JvmField val holder: TopBarState)

/** A bottom bar a page puts on the scaffold's bottom layer, in the order registered. */
class BottomBarEntry(@JvmField val key: Any, content: Any) {
    @JvmField
    val content = mutableStateOf(content)
}

class BottomBarStack {
    @JvmField
    val entries = mutableStateListOf<BottomBarEntry>()
}

/** The composition locals liquidScreen provides to its content. */
object ScreenLocals {
    @JvmField
    val topBarInsets = staticCompositionLocalOf { TopBarInsets(0f, TopBarState()) }

    @JvmField
    val contentState = staticCompositionLocalOf { ScreenContentState() }

    @JvmField
    val bottomBarStack = staticCompositionLocalOf { BottomBarStack() }
}

/** The easing curves of the screen transitions. */
object EasingCurves {
    @JvmField
    val primary: Easing = FastOutSlowInEasing

    /**
     * The control points are (0.2, 0) and (0, 1). The curve climbs steeply early and then settles
     * slowly into the end value.
     */
    @JvmField
    val emphasized: Easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)
}

/** Window insets in pixels, for Java callers. */
object WindowInsetsReader {
    @JvmStatic
    @Composable
    fun statusBarTop(): Int = WindowInsets.statusBars.getTop(LocalDensity.current)

    @JvmStatic
    @Composable
    fun navigationBarBottom(): Int = WindowInsets.navigationBars.getBottom(LocalDensity.current)

    @JvmStatic
    @Composable
    fun imeBottom(): Int = WindowInsets.ime.getBottom(LocalDensity.current)
}
