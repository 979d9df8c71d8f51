package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/** Modifier and number helpers the decompiled composables call by this name. */
object SizeUtils {
    /**
     * The draw lambda runs during drawing, not composition.
     */
    @JvmStatic
    fun drawBehind(modifier: Modifier, onDraw: (DrawScope) -> Unit): Modifier = modifier.drawBehind(onDraw)

    /**
     * The offset lambda is read at placement, so changing it moves the content without
     * recomposing.
     */
    @JvmStatic
    fun offset(modifier: Modifier, offset: (Density) -> IntOffset): Modifier = modifier.offset(offset)

    /** verticalScroll(state, enabled); the last argument is the compiled default mask. */
    @JvmStatic
    fun verticalScroll(modifier: Modifier, state: ScrollState, enabled: Boolean, mask: Int): Modifier =
        modifier.verticalScroll(state, enabled)

    /**
     * Ties round toward positive infinity: 2.5 gives 3 and -2.5 gives -2. NaN throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()
}
