package unnamed

import androidx.compose.animation.core.Easing
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.observeReads

// Stand-in for the haze blur library (not served): the effect node's members that DispatchingLambda's
// progressive blur draw (kind 17) reads, under their R8 names, drawn with Compose's own layer and blur.
// Nothing in the program constructs kind 17.
interface lx1 {
    val a: HazeEffectNode
    var b: RenderEffect?
}
abstract class HazeEffectNode : Modifier.Node(), ObserverModifierNode {
    /** The progressive (gradient) blur, or null for a uniform one. */
    abstract val K: HazeProgressive?
    /** The alpha. */
    abstract val J: Float
    /** The dirty flags. */
    abstract val u: Int
    abstract val blurRadius: Float
    abstract val tints: List<Color>
    abstract val noiseFactor: Float
}
/** A linear progressive blur from b to c (packed offsets), eased by a. */
class HazeProgressive(val a: Easing, val b: Long, val c: Long)

object mh0 {
    @Suppress("UNUSED_PARAMETER")
    fun b(node: HazeEffectNode, x: Float, y: Float, a: Any?, f: Float, g: Any?, progressive: HazeProgressive?, mask: Int): RenderEffect =
        BlurEffect(node.blurRadius, node.blurRadius)
    fun f(node: HazeEffectNode) = node.tints
    fun e(node: HazeEffectNode) = node.noiseFactor
    fun d(node: HazeEffectNode) = node.blurRadius
    fun a(node: HazeEffectNode) = 1f
}

/** One step of the progressive blur: the layer blurred by blurRadius * fraction, masked by the step's gradient. */
@Suppress("UNUSED_PARAMETER")
fun mx1(
    drawScope: DrawScope, layer: GraphicsLayer, effect: lx1, blurRadius: Float, fraction: Float,
    noiseFactor: Float, tints: List<Color>, mask: android.graphics.Shader,
): () -> Unit = {
    if (blurRadius * fraction > 0f) layer.renderEffect = BlurEffect(blurRadius * fraction, blurRadius * fraction)
    drawScope.drawLayer(layer)
    drawScope.drawRect(ShaderBrush(mask), blendMode = androidx.compose.ui.graphics.BlendMode.DstIn)
}

fun u01(colors: List<Color>, stops: List<Float>, start: Long, end: Long) = LinearGradientShader(Offset(start), Offset(end), colors, stops)

object gu {
    fun B(drawScope: DrawScope, layer: GraphicsLayer) = drawScope.drawLayer(layer)
}
