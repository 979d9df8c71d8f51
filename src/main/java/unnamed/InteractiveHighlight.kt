package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.PointerInputChange
import com.elsalix.nexus.agentic.app.ui.infra.interaction.DragGestureHandler
import com.elsalix.nexus.agentic.app.ui.infra.interaction.GestureInfo
import com.elsalix.nexus.agentic.app.ui.infra.interaction.cancel
import com.elsalix.nexus.agentic.app.ui.infra.interaction.pressIn
import com.elsalix.nexus.agentic.app.ui.infra.interaction.release
import com.elsalix.nexus.agentic.app.ui.infra.interaction.snapOffset
import kotlinx.coroutines.CoroutineScope

/**
 * The press highlight of a glass surface: a press grows [scale] from 0 to 1 and a light follows
 * the pointer ([offset]); letting go or cancelling animates both back. [modifier] draws the light,
 * [gestureModifier] feeds it the gestures, [layerBlock] swells the surface with the press.
 */
class InteractiveHighlight(@JvmField val scope: CoroutineScope) {
    @JvmField
    val coroutineScope = scope

    /**
     * The 0.001 visibility threshold ends the scale spring once it is within a thousandth of its
     * target.
     */
    @JvmField
    val scale = Animatable(0f, 0.001f)

    /**
     * The light's spring stops once it is within half a pixel of its target on each axis.
     */
    @JvmField
    val offset = Animatable(Offset.Zero, Offset.VectorConverter, Offset(0.5f, 0.5f))

    /**
     * Damping 0.5 is below critical, so with stiffness 300 a press overshoots before it settles.
     */
    @JvmField
    val scaleSpec = spring(0.5f, 300f, 0.001f)

    @JvmField
    val offsetSpec = spring(0.5f, 300f, Offset(0.5f, 0.5f))

    /** Where the press went down, packed as an Offset. */
    @JvmField
    var startPosition: Long = Offset.Zero.packedValue

    /**
     * The same packed value as startPosition, under a second name.
     */
    val offsetPacked: Long get() = startPosition

    @JvmField
    val modifier: Modifier = Modifier.drawWithContent {
        drawContent()
        val progress = scale.value
        // Nothing is drawn at rest; at full press the wash is 8% white and the spot 15% white, and
        // Plus blending can only lighten.
        if (progress > 0f) {
            drawRect(Color.White.copy(alpha = 0.08f * progress), blendMode = BlendMode.Plus)
            // The spot's radius is the shorter side: a 200 by 80 surface gives 80 px.
            drawRect(Brush.radialGradient(listOf(Color.White.copy(alpha = 0.15f * progress), Color.Transparent),
                center = offset.value, radius = size.minDimension), blendMode = BlendMode.Plus)
        }
    }

    /**
     * Keyed on scope, so a new scope restarts the gesture handler.
     */
    @JvmField
    val gestureModifier: Modifier = Modifier.pointerInput(scope, DragGestureHandler(this))

    /**
     * Scale 1 gives 1.05, a 5% swell; the spring's overshoot briefly goes past it.
     */
    @JvmField
    val layerBlock: GraphicsLayerScope.() -> Unit = {
        val swell = 1f + 0.05f * scale.value
        scaleX = swell
        scaleY = swell
    }

    /** A pressed pointer moves the light under it. */
    suspend fun handlePress(down: PointerInputChange) = offset.snapTo(down.position)

    /** The gesture's coroutines: press in, release, cancel, and the light following a move. */
    fun pressInBlock(): suspend CoroutineScope.() -> Unit = { pressIn(this@InteractiveHighlight) }

    fun releaseBlock(): suspend CoroutineScope.() -> Unit = { release(this@InteractiveHighlight) }

    fun cancelBlock(): suspend CoroutineScope.() -> Unit = { cancel(this@InteractiveHighlight) }

    fun dragBlock(change: PointerInputChange): suspend CoroutineScope.() -> Unit =
        { snapOffset(this@InteractiveHighlight, GestureInfo(change.position.packedValue)) }

    companion object {
        @JvmStatic
        fun positionOf(change: PointerInputChange): Long = change.position.packedValue
    }
}
