package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// The Compose calls of the home composables (HomeComposables.java) whose JVM names are mangled
// (Dp, Color and TextUnit parameters), under the names the decompiled file uses.

/** Packed colors: the alpha copy and black. */
object Colors {
    /**
     * Color.value is the packed ULong; toLong keeps its bits, so Java can pass it and
     * Color(toULong()) gives back the same color.
     */
    @JvmField
    val BLACK: Long = Color.Black.value.toLong()

    /**
     * Goes through Color so that only the alpha is replaced and the color's other channels and
     * color space stay as they were.
     */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

/** The theme's color scheme, with the colors the Java composables read as packed longs. */
class ThemeColors(@JvmField val scheme: ColorScheme) {
    /**
     * Each color is read once, when the instance is built, so a later scheme change is only seen
     * through a new ThemeColors.
     */
    @JvmField
    val surfaceVariant = scheme.surfaceVariant.value.toLong()

    @JvmField
    val onSurface = scheme.onSurface.value.toLong()

    @JvmField
    val primary = scheme.primary.value.toLong()

    @JvmField
    val onPrimary = scheme.onPrimary.value.toLong()

    @JvmField
    val secondaryContainer = scheme.secondaryContainer.value.toLong()

    @JvmField
    val onSecondaryContainer = scheme.onSecondaryContainer.value.toLong()

    @JvmField
    val surface = scheme.surface.value.toLong()
}

object ThemeLocals {
    /**
     * Builds a new ThemeColors on every call, from the scheme of the calling composition.
     */
    @JvmStatic
    @Composable
    fun colors(): ThemeColors = ThemeColors(MaterialTheme.colorScheme)

    @JvmStatic
    @Composable
    fun typography(): Typography = MaterialTheme.typography
}

/** RoundedCornerShape(radius.dp). */
class CornerShape(radius: Float) : Shape by RoundedCornerShape(radius.dp)

/** Arrangement.spacedBy(space.dp). */
class SpacedArrangement(space: Float, alignment: Any?) : Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)

/**
 * Infix and binds tighter than !=, so this reads (mask and 1) != 0; with mask 1 the click stays
 * enabled even when enabled is false.
 */
object ClickSupport {
    /** Modifier.clickable; mask bit 1 leaves enabled at its default (true). */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(enabled = enabled || mask and 1 != 0, onClickLabel = onClickLabel, onClick = onClick)
}

object IconViews {
    @JvmStatic
    @Composable
    fun icon(icon: ImageVector, contentDescription: String?, modifier: Modifier, tint: Long) =
        Icon(icon, contentDescription, modifier, Color(tint.toULong()))
}

object ProgressIndicators {
    @JvmStatic
    @Composable
    fun circular(modifier: Modifier, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float) =
        CircularProgressIndicator(modifier, Color(color.toULong()), strokeWidth.dp)
}

/**
 * OutlinedTextField needs minLines of at least 1, so 0 or a negative value is raised to 1; the 24
 * dp corners are fixed for every input.
 */
object TextInputs {
    /** The rounded outlined input with a placeholder and a trailing action. */
    @JvmStatic
    @Composable
    fun outlinedInput(
        value: String,
        onValueChange: (String) -> Unit,
        placeholder: String,
        modifier: Modifier,
        enabled: Boolean,
        readOnly: Boolean,
        minLines: Int,
        maxLines: Int,
        singleLine: Boolean,
        trailingIcon: @Composable () -> Unit,
    ) = OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        placeholder = { Text(placeholder) },
        trailingIcon = trailingIcon,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines.coerceAtLeast(1),
        shape = RoundedCornerShape(24.dp),
    )
}

/**
 * A zero color or size and a null weight, style or family each keep the style's value; fontStyle 0
 * is Normal and 1 is Italic.
 */
object TextStyleSpec {
    /** TextStyle.copy; 0 and null keep the style's own value, fontStyle is FontStyle's int value. */
    @JvmStatic
    fun copy(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Int?, fontFamily: FontFamily?,
        letterSpacing: Long, background: Long, lineHeight: Long, textAlign: Any?, mask: Int,
    ): TextStyle = style.copy(
        color = if (color != 0L) Color(color.toULong()) else style.color,
        fontSize = if (fontSize != 0L) ContentHelper.textUnit(fontSize) else style.fontSize,
        fontWeight = fontWeight ?: style.fontWeight,
        fontStyle = fontStyle?.let { FontStyle(it) } ?: style.fontStyle,
        fontFamily = fontFamily ?: style.fontFamily,
        lineHeight = if (lineHeight != 0L) ContentHelper.textUnit(lineHeight) else style.lineHeight,
    )
}

object TextUnits {
    /**
     * Gives the bare number without its unit: 16.sp gives 16f, and an unspecified size gives NaN.
     */
    @JvmStatic
    fun fontSize(style: TextStyle): Float = style.fontSize.value

    @JvmStatic
    fun lineHeight(style: TextStyle): Float = style.lineHeight.value
}

/** ImageVector.Builder with the decompiled constructor's arguments (tint, blend mode and mask unused). */
class VectorIconBuilder(
    name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float,
    tint: Long, blendMode: Int, autoMirror: Boolean, mask: Int,
) {
    /**
     * Width and height become dp, while the viewport stays in path units; with 24 on both sides,
     * path coordinates map one to one onto dp.
     */
    private val builder = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun build(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun addPath(builder: VectorIconBuilder, nodes: List<PathNode>, fill: Long) {
            // The packed fill becomes a solid brush; the path has no stroke.
            builder.builder.addPath(nodes, fill = SolidColor(Color(fill.toULong())))
        }
    }
}

/** The home page's other icons: refresh (regenerate), send and stop. */
object IconSet {
    /**
     * Every icon is 24 dp with a 24-unit viewport and a black fill, which the tint of the Icon
     * that draws it recolors.
     */
    private fun icon(name: String, autoMirror: Boolean, pathData: String): ImageVector {
        val builder = VectorIconBuilder(name, 24f, 24f, 24f, 24f, 0L, 0, autoMirror, 96)
        VectorIconBuilder.addPath(builder, addPathNodes(pathData), Colors.BLACK)
        return builder.build()
    }

    /**
     * Each icon is parsed and built once, on first use, and then shared.
     */
    private val refresh by lazy {
        icon("Filled.Refresh", false,
            "M17.65,6.35C16.2,4.9 14.21,4 12,4c-4.42,0 -7.99,3.58 -7.99,8s3.57,8 7.99,8c3.73,0 6.84,-2.55 7.73,-6h-2.08" +
                "c-0.82,2.33 -3.04,4 -5.65,4 -3.31,0 -6,-2.69 -6,-6s2.69,-6 6,-6c1.66,0 3.14,0.69 4.22,1.78L13,11h7V4l-2.35,2.35z")
    }

    /**
     * autoMirror flips the send arrow in right-to-left layouts.
     */
    val sendIcon by lazy { icon("AutoMirrored.Filled.Send", true, "M2.01,21L23,12 2.01,3 2,10l15,2 -15,2z") }

    val stopIcon by lazy { icon("Filled.Stop", false, "M6,6h12v12H6z") }

    /**
     * Gives Java a static getter for the private lazy property.
     */
    @JvmStatic
    fun refreshIcon(): ImageVector = refresh
}
