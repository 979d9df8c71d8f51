package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

// The swipe rows' (ComposeUiUtils) Compose calls whose JVM names are mangled (Dp and Color parameters).

/**
 * Modifier.padding and Modifier.background; the mask is the defaulted sides, which are passed as 0.
 * decodeDigit is the decompiled hex digit decoding.
 */
object HexUtils {
    @JvmStatic
    fun decodeDigit(c: Char): Int = Character.digit(c, 16)

    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
}

/** PaddingValues(start.dp, top.dp, end.dp, bottom.dp). */
class ContentPadding(start: Float, top: Float, end: Float, bottom: Float) :
    PaddingValues by PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/** The swipe rows' title over an optional subtitle, one line each when singleLine is set. */
object TextBlocks {
    @JvmStatic
    @Composable
    fun titled(title: String, subtitle: String?, singleLine: Boolean, titleColor: Long, subtitleColor: Long) {
        val lines = if (singleLine) 1 else Int.MAX_VALUE
        Column {
            Text(title, color = Color(titleColor.toULong()), style = MaterialTheme.typography.titleMedium, maxLines = lines, overflow = TextOverflow.Ellipsis)
            if (!subtitle.isNullOrBlank()) {
                Text(subtitle, color = Color(subtitleColor.toULong()), style = MaterialTheme.typography.bodyMedium, maxLines = lines, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/** Modifier.clickable with an interaction source, indication and role (applyBorderModifier, applyPointerModifier). */
object ClickableModifiers {
    @JvmStatic
    fun clickable(
        modifier: Modifier, interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?,
        indication: androidx.compose.foundation.Indication?, enabled: Boolean, role: Any?, onClick: () -> Unit,
    ): Modifier = modifier.clickable(interactionSource, indication, enabled, null, role as androidx.compose.ui.semantics.Role?, onClick)
}

/** The click keys (Key comparisons): D-pad center, Enter, numpad Enter and Space. */
object KeyCodes {
    @JvmStatic
    fun key(event: android.view.KeyEvent): Long = androidx.compose.ui.input.key.KeyEvent(event).key.keyCode

    @JvmField
    val DIRECTION_CENTER: Long = Key.DirectionCenter.keyCode

    @JvmField
    val ENTER: Long = Key.Enter.keyCode

    @JvmField
    val NUMPAD_ENTER: Long = Key.NumPadEnter.keyCode

    @JvmField
    val SPACEBAR: Long = Key.Spacebar.keyCode

    @JvmStatic
    fun equal(a: Long, b: Long): Boolean = Key(a) == Key(b)
}

/** An entry of the list that ComposeUiUtils.isMergeablePair reads: its link, group and offset. */
class MergeCandidate(@JvmField val linkIndex: Int, @JvmField val group: Int, @JvmField val offset: Int)

// The swipe card's drag (SwipeDismissSettingsItemCardDrag.kt): its offset state and pointer change.
typealias FloatStateHolder = androidx.compose.runtime.MutableFloatState
typealias PointerChange = androidx.compose.ui.input.pointer.PointerInputChange

fun FloatStateHolder.writeFloat(value: Float) {
    floatValue = value
}

fun FloatStateHolder.readFloat(): Float = floatValue

/** The horizontal drag's step (kind 1): the card's offset follows the pointer's x movement. */
class OffsetDragCallback(private val offsetState: FloatStateHolder, private val kind: Int) : (PointerChange) -> Unit {
    override fun invoke(change: PointerChange) {
        offsetState.writeFloat(offsetState.readFloat() + change.positionChange().x)
        change.consume()
    }
}

/** Composer.Empty, the remembered slot's "nothing stored yet" value. */
object ComposerEmpty {
    @JvmField
    val EMPTY: Any = androidx.compose.runtime.Composer.Empty
}

/** The slot table check's failure (ComposeUiUtils.verifySlotTable). */
object Assertions {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

/** PathFillType.NonZero, the arrow icon's default fill type. */
object PathFillTypes {
    const val DEFAULT: Int = 0
}
