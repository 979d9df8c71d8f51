package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawTransform

/** Compose's draw calls that ColorDrawAction makes, whose JVM names Java can't write; sizes and offsets packed in a Long. */
object DrawCalls {
    @JvmStatic fun center(scope: DrawScope): Long = scope.center.packedValue

    @JvmStatic fun size(context: DrawContext): Long = context.size.packedValue

    /**
     * The Long is reinterpreted as ULong, the form Color stores, so no bit is lost to the sign.
     */
    @JvmStatic fun setColor(paint: Paint, color: Long) { paint.color = Color(color.toULong()) }

    @JvmStatic fun scale(transform: DrawTransform, scaleX: Float, scaleY: Float, pivot: Long) = transform.scale(scaleX, scaleY, Offset(pivot))

    /** The end of DrawScope.withTransform: the canvas is restored and the draw size set back. */
    @JvmStatic fun restore(context: DrawContext, size: Long) {
        // The save made by the transform is popped first. The size is set back afterwards so later
        // draws use the original bounds.
        context.canvas.restore()
        context.size = Size(size)
    }
}
