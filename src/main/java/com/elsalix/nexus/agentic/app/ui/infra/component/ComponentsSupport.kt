package com.elsalix.nexus.agentic.app.ui.infra.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.CompositingStrategy
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.IntSize
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.highlight.Highlight
import com.kyant.backdrop.shadow.Shadow
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.kyant.backdrop.BackdropEffectScope
import com.kyant.backdrop.backdrops.LayerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.kyant.backdrop.effects.blur
import unnamed.Colors
import unnamed.VectorIconBuilder

/** The theme colours ComponentsKt.java reads, as packed longs. */
class ComponentColors(
    @JvmField val primary: Long,
    @JvmField val primaryContainer: Long,
    @JvmField val surface: Long,
    @JvmField val onSurface: Long,
    @JvmField val surfaceVariant: Long,
    @JvmField val onSurfaceVariant: Long,
    @JvmField val surfaceContainerHigh: Long,
    @JvmField val surfaceContainerHighest: Long,
)

/**
 * The Compose and backdrop calls of ComponentsKt.java whose JVM names are mangled (Dp, Color,
 * HapticFeedbackType parameters) or that take Kotlin defaults, under plain names.
 */
object ComponentsSupport {
    /**
     * Color holds its packed bits as a ULong, and toULong reinterprets the Long's bits, so a
     * colour survives the round trip unchanged.
     */
    private fun Long.color() = Color(toULong())

    @JvmStatic
    @Composable
    fun colors(): ComponentColors = MaterialTheme.colorScheme.run {
        // value.toLong keeps the packed bits, which color() turns back into the same Color.
        ComponentColors(primary.value.toLong(), primaryContainer.value.toLong(), surface.value.toLong(),
            onSurface.value.toLong(), surfaceVariant.value.toLong(), onSurfaceVariant.value.toLong(),
            surfaceContainerHigh.value.toLong(), surfaceContainerHighest.value.toLong())
    }

    @JvmStatic
    @Composable
    fun typography(): androidx.compose.material3.Typography = MaterialTheme.typography

    @JvmStatic
    @Composable
    fun rememberBackdrop(): LayerBackdrop = rememberLayerBackdrop()

    @JvmStatic
    @Composable
    fun rememberLayer(): GraphicsLayer = rememberGraphicsLayer()

    /**
     * The Boolean is restored after recreation, and init runs only when nothing was saved.
     */
    @JvmStatic
    @Composable
    fun rememberSaveableState(init: () -> MutableState<Boolean>): MutableState<Boolean> = rememberSaveable(init = init)

    /** The packed colour animating toward [target]. */
    @JvmStatic
    @Composable
    fun animateColor(target: Long, spec: AnimationSpec<Color>?, label: String): Long =
        (if (spec == null) animateColorAsState(target.color(), label = label)
        else animateColorAsState(target.color(), spec, label)).value.value.toLong()

    @JvmStatic
    fun blur(scope: BackdropEffectScope, radius: Float) = scope.blur(radius)

    /**
     * type is used as given, with no check that it names a known feedback type.
     */
    @JvmStatic
    fun perform(haptics: HapticFeedback, type: Int) = haptics.performHapticFeedback(HapticFeedbackType(type))

    /**
     * Widths, heights and paddings in these helpers are in dp, not pixels.
     */
    @JvmStatic
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float): Modifier = modifier.heightIn(min = min.dp)

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic
    fun paddingValues(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
        PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

    /** RoundedCornerShape(radius.dp), the corner-based shape the lens effect needs. */
    @JvmStatic
    fun roundedShape(radius: Float): Shape = RoundedCornerShape(radius.dp)

    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(color.color(), shape)

    /** A pointer handler that calls [onTap] on each tap. */
    @JvmStatic
    fun tapHandler(onTap: () -> Unit): PointerInputEventHandler =
        PointerInputEventHandler { detectTapGestures(onTap = { onTap() }) }

    /**
     * A null modifier means Modifier. Text longer than maxLines ends in an ellipsis.
     */
    @JvmStatic
    @Composable
    fun text(text: String, modifier: Modifier?, color: Long, maxLines: Int, style: TextStyle) =
        Text(text, modifier ?: Modifier, color.color(), maxLines = maxLines, overflow = TextOverflow.Ellipsis, style = style)

    /** The style with its colour replaced. */
    @JvmStatic
    fun withColor(style: TextStyle, color: Long): TextStyle = style.merge(TextStyle(color = color.color()))

    /**
     * With singleLine true, BasicTextField keeps the text to one line whatever maxLines says.
     */
    @JvmStatic
    @Composable
    fun basicTextField(
        value: TextFieldValue, onValueChange: (TextFieldValue) -> Unit, modifier: Modifier, enabled: Boolean,
        textStyle: TextStyle, singleLine: Boolean, maxLines: Int, minLines: Int, transformation: VisualTransformation,
        decorationBox: @Composable (@Composable () -> Unit) -> Unit,
    ) = BasicTextField(value, onValueChange, modifier, enabled, textStyle = textStyle, singleLine = singleLine,
        maxLines = maxLines, minLines = minLines, visualTransformation = transformation, decorationBox = decorationBox)

    /**
     * degrees is read inside the layer block, so a changing angle redraws the layer without
     * recomposing.
     */
    @JvmStatic
    fun rotation(modifier: Modifier, degrees: () -> Float): Modifier = modifier.graphicsLayer { rotationZ = degrees() }

    /**
     * Puts the cursor at the end. For example, "abc" gives the collapsed range 3..3.
     */
    @JvmStatic
    fun textValue(text: String): TextFieldValue = TextFieldValue(text, TextRange(text.length))

    /**
     * Selects the whole text. For example, "abc" gives 0..3.
     */
    @JvmStatic
    fun selectAll(value: TextFieldValue): TextFieldValue = value.copy(selection = TextRange(0, value.text.length))

    /**
     * Modifier.drawBackdrop; a null highlight, shadow or backdrop drawing takes the library's default.
     * The highlight is a runtime shader, which only a hardware canvas draws: on a software one (a
     * picture of the screen drawn into a Bitmap) the glass shows without it.
     */
    @JvmStatic
    fun glass(
        modifier: Modifier, backdrop: Backdrop, shape: () -> Shape, effects: BackdropEffectScope.() -> Unit,
        highlight: (() -> Highlight?)?, shadow: (() -> Shadow?)?, layerBlock: (GraphicsLayerScope.() -> Unit)?,
        onDrawBackdrop: (DrawScope.(DrawScope.() -> Unit) -> Unit)?, onDrawSurface: (DrawScope.() -> Unit)?,
    ): Modifier {
        // A one-slot array lets the draw block hand the hardware flag to the highlight lambda. It
        // reads false until the first draw.
        val hardware = BooleanArray(1)
        // A null highlight becomes Highlight.Default, which is still dropped on a software canvas.
        val glassHighlight = highlight ?: { Highlight.Default }
        // drawWithContent is outside drawBackdrop, so the flag is set before drawContent draws the
        // backdrop in the same pass.
        return modifier.drawWithContent { hardware[0] = drawContext.canvas.nativeCanvas.isHardwareAccelerated; drawContent() }
            .drawBackdrop(backdrop, shape, effects, { if (hardware[0]) glassHighlight() else null },
                shadow ?: { Shadow.Default }, layerBlock = layerBlock, onDrawBackdrop = onDrawBackdrop ?: { it() },
                onDrawSurface = onDrawSurface)
    }

    /** The text field's glass surface: the surface colour, tinted while enabled. */
    @JvmStatic
    fun surfaceTint(tint: Long, surface: Long, enabled: Boolean): DrawScope.() -> Unit = {
        drawRect(surface.color())
        if (enabled) drawRect(tint.color())
    }

    /** The knob's highlight grows with the press. */
    @JvmStatic
    fun pressHighlight(pressProgress: Animatable<Float, AnimationVector1D>): () -> Highlight? =
        { Highlight.Ambient.copy(alpha = pressProgress.value) }

    /** A press lightens the knob. */
    @JvmStatic
    fun knobSurface(pressProgress: Animatable<Float, AnimationVector1D>): DrawScope.() -> Unit = {
        drawRect(Color.White, alpha = 0.2f * pressProgress.value)
    }

    @JvmStatic
    fun offscreen(layer: GraphicsLayer) {
        // Offscreen draws the layer into its own buffer first, so alpha and blending apply to the
        // layer as a whole.
        layer.compositingStrategy = CompositingStrategy.Offscreen
    }

    /**
     * Stores the width in pixels, not dp. travel subtracts the knob's width, scaled by density,
     * from this value.
     */
    @JvmStatic
    fun onWidth(modifier: Modifier, width: MutableFloatState): Modifier =
        modifier.onSizeChanged { width.floatValue = it.width.toFloat() }

    @JvmStatic
    fun animateContentSize(modifier: Modifier, spec: FiniteAnimationSpec<IntSize>): Modifier = modifier.animateContentSize(spec)

    /**
     * The text field's decoration: the placeholder while the text is empty, the field, and the
     * trailing content in [trailingColor].
     */
    @JvmStatic
    fun decoration(
        trailingContent: (@Composable () -> Unit)?, trailingColor: Long, placeholder: String, placeholderColor: Long,
        textState: State<TextFieldValue>, textStyle: TextStyle,
    ): @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the field the row's spare width, leaving the trailing content its
            // own size.
            Box(Modifier.weight(1f)) {
                // The placeholder is drawn beneath the field in the same Box and shows only while
                // the text is empty.
                if (textState.value.text.isEmpty()) Text(placeholder, color = placeholderColor.color(), style = textStyle)
                innerTextField()
            }
            if (trailingContent != null) {
                // Trailing icons that read LocalContentColor take trailingColor.
                CompositionLocalProvider(LocalContentColor provides trailingColor.color()) { trailingContent() }
            }
        }
    }

    /** The expandable row's arrow (a chevron pointing right). */
    @JvmStatic
    val arrowIcon: ImageVector by lazy {
        // lazy builds the vector once, on first read, and every caller shares it.
        val builder = VectorIconBuilder("Filled.KeyboardArrowRight", 24f, 24f, 24f, 24f, 0L, 0, true, 96)
        VectorIconBuilder.addPath(builder, addPathNodes("M8.59,16.59L13.17,12 8.59,7.41 10,6l6,6 -6,6 -1.41,-1.41z"), Colors.BLACK)
        builder.build()
    }
}
