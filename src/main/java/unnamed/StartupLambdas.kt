package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.elsalix.nexus.agentic.app.ui.nexus.content.StartupPageContentKt

// The lambdas of the startup page (StartupPageContentKt), written from their arguments.

/**
 * kind 0: the page's measured size into (x, y); kind 1: the placed demo button's centre, in
 * root coordinates, into (x, y).
 */
class SlideLambda(private val kind: Int, private val x: MutableFloatState, private val y: MutableFloatState) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kind 0 expects an IntSize, and every other kind expects LayoutCoordinates; any other
        // argument type throws ClassCastException.
        if (kind == 0) {
            val size = p1 as IntSize
            x.floatValue = size.width.toFloat()
            y.floatValue = size.height.toFloat()
        } else {
            val coordinates = p1 as LayoutCoordinates
            val position = coordinates.positionInRoot()
            // The centre is the root position plus half the size: left 100 and width 80 give x
            // 140.
            x.floatValue = position.x + coordinates.size.width / 2f
            y.floatValue = position.y + coordinates.size.height / 2f
        }
    }
}

/** Places the 80 dp cursor so its centre (half is offsetPx) sits on (x, y). */
class CursorOffsetLambda(private val offsetPx: Int, private val x: MutableFloatState, private val y: MutableFloatState) :
    (Density) -> IntOffset {
    /**
     * toInt truncates, so the centre loses its fraction first: x 140.7 with offsetPx 40 gives 100.
     */
    override fun invoke(p1: Density): IntOffset =
        IntOffset(x.floatValue.toInt() - offsetPx, y.floatValue.toInt() - offsetPx)
}

/** The cursor's layer: its fade, press scale and turn away from the starting -3π/4. */
class StartupExitButtonLambda(
    private val alpha: Any,
    private val scale: Any,
    private val angle: Any,
    private val kind: Int,
) : (GraphicsLayerScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: GraphicsLayerScope) {
        // These casts run on every layer update; an argument of another type throws here, not at
        // construction.
        p1.alpha = (alpha as Animatable<Float, AnimationVector1D>).value
        val s = (scale as Animatable<Float, AnimationVector1D>).value
        p1.scaleX = s
        p1.scaleY = s
        // The angle is in radians, and adding 3π/4 maps the starting -3π/4 to 0°, so the cursor
        // starts unturned.
        p1.rotationZ = Math.toDegrees((angle as MutableFloatState).floatValue + 2.3561945).toFloat()
    }
}

/** The demo button's layer: fade and press scale. */
class StartupSlideLambda(
    private val kind: Int,
    private val alpha: Animatable<Float, AnimationVector1D>,
    private val scale: Animatable<Float, AnimationVector1D>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(p1: GraphicsLayerScope) {
        p1.alpha = alpha.value
        // Equal scale on both axes keeps the button's shape, and the layer scales about its centre
        // by default.
        p1.scaleX = scale.value
        p1.scaleY = scale.value
    }
}

/** The demo button's click: the page's onClick. */
class StartupDemoButtonLambda(private val kind: Int, private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}

/** Two soft glows behind the page: the cover tint at the top end, the accent at the bottom start. */
class StartupBackgroundDraw(private val cover: Long, private val accent: Long, private val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) = with(p1) {
        // The radius is 70% of the longer side: a 1080 by 2400 page gives 1680.
        val radius = size.maxDimension * 0.7f
        val coverCenter = Offset(size.width, 0f)
        val accentCenter = Offset(0f, size.height)
        // Color(ULong) reads a packed Compose colour, so cover and accent must be Color values,
        // not ARGB ints. Each glow fades to transparent at the circle's edge.
        drawCircle(Brush.radialGradient(listOf(Color(cover.toULong()), Color.Transparent), coverCenter, radius), radius, coverCenter)
        drawCircle(Brush.radialGradient(listOf(Color(accent.toULong()), Color.Transparent), accentCenter, radius), radius, accentCenter)
    }
}

/** Recomposes a restartable composable of this package with its original arguments. */
class DispatchAction(private val changed: Int, private val kind: Int, private val arg: Any?) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            // Setting the lowest bit of changed forces the restarted call to run instead of being
            // skipped. Kinds other than 2 do nothing.
            2 -> StartupPageContentKt.StartupPageContent(arg as () -> Unit, p1, changed or 1)
        }
    }
}
