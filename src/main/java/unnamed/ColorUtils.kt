package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

/** Colors as packed longs for Java callers, and a few layout helpers. */
object ColorUtils {
    @JvmField
    val stability = 0

    @JvmField
    val TOP: Arrangement.Vertical = Arrangement.Top

    /** Color(0xAARRGGBB) */
    @JvmStatic
    fun colorOf(argb: Long): Long = Color(argb).value.toLong()

    /**
     * An Int with the alpha bit set is negative and is still read by its bits.
     */
    @JvmStatic
    fun colorOfInt(argb: Int): Long = Color(argb).value.toLong()

    @JvmStatic
    fun onMeasured(modifier: Modifier, onSizeChanged: (IntSize) -> Unit): Modifier = modifier.onSizeChanged(onSizeChanged)

    /** A top-to-bottom gradient over the colors. */
    @JvmStatic
    fun gradientOf(colors: List<ColorOps>): Brush = Brush.verticalGradient(colors.map { Color(it.value.toULong()) })

    /** Brush.linearGradient over the colors from start to end (packed Offsets). */
    @JvmStatic
    fun linearGradient(colors: List<ColorOps>, start: Long, end: Long): Brush =
        Brush.linearGradient(colors.map { Color(it.value.toULong()) }, androidx.compose.ui.geometry.Offset(start), androidx.compose.ui.geometry.Offset(end))

    /** Modifier.background(color, shape) with a packed color. */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: androidx.compose.ui.graphics.Shape): Modifier =
        modifier.background(Color(color.toULong()), shape)

    /** lerp(start, stop, fraction) on packed colors. */
    @JvmStatic
    fun lerp(fraction: Float, start: Long, stop: Long): Long =
        androidx.compose.ui.graphics.lerp(Color(start.toULong()), Color(stop.toULong()), fraction).value.toLong()

    @JvmField
    val Black: Long = ColorOps.BLACK

    @JvmField
    val Unspecified: Long = ColorOps.UNSPECIFIED

    /** color.copy(alpha = alpha) on a packed color. */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Colors.withAlpha(alpha, color)

    /**
     * drawOutline(outline, color) in its compiled default form: alpha, style and colour filter stay at
     * their defaults; blend mode too when the mask has bit 32, else the passed blend mode 0 (Clear).
     */
    @JvmStatic
    fun drawOutline(scope: DrawScope, outline: Outline, color: Long, mask: Int) =
        scope.drawOutline(outline, Color(color.toULong()), blendMode = if (mask and 32 != 0) DrawScope.DefaultBlendMode else BlendMode.Clear)

    /** The theme's background color. */
    @JvmStatic
    @Composable
    fun themeBackground(): Long = MaterialTheme.colorScheme.background.value.toLong()
}

/** A packed color, boxed for lists built in Java. */
class ColorOps(@JvmField val value: Long) {
    companion object {
        @JvmField
        val UNSPECIFIED: Long = Color.Unspecified.value.toLong()

        @JvmField
        val TRANSPARENT: Long = Color.Transparent.value.toLong()

        @JvmField
        val BLACK: Long = Color.Black.value.toLong()

        /**
         * Colors are equal only when their packed bits are identical.
         */
        @JvmStatic
        fun equal(a: Long, b: Long): Boolean = a == b
    }
}
