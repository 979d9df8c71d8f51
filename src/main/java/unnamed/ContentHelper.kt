package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Shared pieces of the app's pages: the primary button, text and shapes, for Java callers; and the
 * conversation summary.
 */
object ContentHelper {
    @JvmField
    val rectangleShape: Shape = RectangleShape

    // The preview of the latest non-blank user or assistant text: at most 20 characters plus "...".
    fun buildSummary(turns: List<ChatTurn>): String {
        // asReversed is a view, so the newest turn is checked first without copying the list; tool
        // results never count.
        val text = turns.asReversed().firstNotNullOfOrNull { turn ->
            when (turn) {
                is UserTurn -> turn.content
                is AssistantTurn -> turn.content
                is ToolResult -> null
            }?.trim()?.takeIf { it.isNotEmpty() }
        } ?: return ""
        // With no non-blank turn, the result is "". Example: 25 characters give the first 20 plus
        // "...", 23 in all; exactly 20 stay whole.
        return if (text.length > 20) text.take(20) + "..." else text
    }

    /** The full-width primary action; colors 0 take the theme's. */
    @JvmStatic
    @Composable
    fun PrimaryButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier? = null,
        enabled: Boolean = true,
        containerColor: Long = 0L,
        contentColor: Long = 0L,
    ) {
        // Unspecified makes buttonColors use its default for that slot.
        val colors = ButtonDefaults.buttonColors(
            containerColor = if (containerColor != 0L) Color(containerColor.toULong()) else Color.Unspecified,
            contentColor = if (contentColor != 0L) Color(contentColor.toULong()) else Color.Unspecified,
        )
        Button(
            onClick = onClick,
            modifier = (modifier ?: Modifier).fillMaxWidth().height(52.dp),
            enabled = enabled,
            colors = colors,
        ) {
            Text(text)
        }
    }

    @JvmStatic
    @Composable
    fun Text(text: String, modifier: Modifier, style: TextStyle) {
        androidx.compose.material3.Text(text = text, modifier = modifier, style = style)
    }

    /** A text style from packed TextUnits; textAlign is TextAlign's int value. */
    @JvmStatic
    fun textStyle(brush: Brush, fontSize: Long, weight: FontWeight, letterSpacing: Long, lineHeight: Long, textAlign: Int): TextStyle =
        TextStyle(
            brush = brush,
            fontSize = textUnit(fontSize),
            fontWeight = weight,
            letterSpacing = textUnit(letterSpacing),
            textAlign = when (textAlign) {
                // Only 1 to 3 are mapped; every other value gives Start.
                1 -> TextAlign.Left
                2 -> TextAlign.Right
                3 -> TextAlign.Center
                else -> TextAlign.Start
            },
            lineHeight = textUnit(lineHeight),
        )

    internal fun textUnit(packed: Long): TextUnit {
        // The low 32 bits hold the float; toInt drops the type bits.
        val value = Float.fromBits(packed.toInt())
        // Example: 0x141800000 masks to 0x100000000, giving 16.sp. Any other type bits, including
        // TextUnitOps.UNSPECIFIED's, give Unspecified.
        return when (packed and 0xff00000000L) {
            0x100000000L -> value.sp
            0x200000000L -> value.em
            else -> TextUnit.Unspecified
        }
    }
}
