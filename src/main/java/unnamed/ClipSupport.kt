package unnamed

import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

// The span style fields that ComposeUiUtils.toClipData writes, whose JVM getters are mangled
// (Color, TextUnit and the font value classes), as packed longs and ints.

object SpanStyles {
    @JvmStatic
    fun color(style: SpanStyle): Long = style.color.value.toLong()

    @JvmStatic
    fun background(style: SpanStyle): Long = style.background.value.toLong()

    @JvmStatic
    fun fontSize(style: SpanStyle): Long = TextUnitOps.pack(style.fontSize)

    @JvmStatic
    fun letterSpacing(style: SpanStyle): Long = TextUnitOps.pack(style.letterSpacing)

    @JvmStatic
    fun fontStyle(style: SpanStyle): Int? = style.fontStyle?.value

    @JvmStatic
    fun fontSynthesis(style: SpanStyle): Int? = style.fontSynthesis?.value

    @JvmStatic
    fun baselineShift(style: SpanStyle): Float? = style.baselineShift?.multiplier

    @JvmStatic
    fun shadowColor(shadow: Shadow): Long = shadow.color.value.toLong()

    @JvmStatic
    fun shadowOffset(shadow: Shadow): Long = shadow.offset.packedValue
}

/** TextUnit as a packed long: its type in bits 32 to 39 (1 sp, 2 em) and its float bits below. */
object TextUnitOps {
    @JvmField
    val UNSPECIFIED: Long = pack(TextUnit.Unspecified)

    fun pack(unit: TextUnit): Long {
        val type = when (unit.type) {
            TextUnitType.Sp -> 0x100000000L
            TextUnitType.Em -> 0x200000000L
            else -> 0L
        }
        return type or (unit.value.toRawBits().toLong() and 0xffffffffL)
    }

    @JvmStatic
    fun equal(a: Long, b: Long): Boolean = a == b
}
