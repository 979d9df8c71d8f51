package unnamed

import com.kyant.backdrop.BackdropEffectScope
import com.kyant.backdrop.effects.lens
import com.kyant.backdrop.effects.vibrancy
import kotlinx.serialization.json.JsonPrimitive

// The names that DispatchLambda3 gives to the backdrop library's glass effects and kotlinx-serialization's quoting.

/** BackdropEffectScope.vibrancy(). */
object ShapePresets {
    @JvmStatic
    fun apply(scope: BackdropEffectScope) = scope.vibrancy()
}

/** BackdropEffectScope.lens(refractionHeight, refractionAmount, depthEffect, chromaticAberration). */
object ShapeDrawing {
    /**
     * The arguments go to lens in the same order: height, amount, depth, chromatic.
     */
    @JvmStatic
    fun drawRounded(scope: BackdropEffectScope, height: Float, amount: Float, depth: Boolean, chromatic: Boolean) =
        scope.lens(height, amount, depth, chromatic)

    /** The effect area's size, packed (width in the high 32 bits, height in the low). */
    @JvmStatic
    fun packedSize(scope: BackdropEffectScope): Long = scope.size.packedValue
}

/** The key quoted and escaped as a JSON string (a string JsonPrimitive's text). */
object JsonStrings {
    /**
     * For example, the value a"b appends "a\"b" including the surrounding quotes.
     */
    @JvmStatic
    fun appendQuoted(builder: StringBuilder, value: String): StringBuilder = builder.append(JsonPrimitive(value))
}

/** The builder with [first] and [second] appended, as a string. */
object TextBuilders {
    /**
     * Appends to the builder that is passed in, so that builder keeps both strings afterwards. For
     * example, a builder holding x with a and b gives "xab".
     */
    @JvmStatic
    fun appendAndBuild(first: String, second: String, builder: StringBuilder) = builder.append(first).append(second).toString()
}

/**
 * Kinds 22 and 25 to 28 are library lambdas that nothing constructs; their R8 names tell no served class (no
 * package and no file of this program has TokenValue, TokenFormatter or Outcome), so these hold the names only:
 * kind 22 formats its token as its text, kinds 25 to 28 return the one DEFAULT object.
 */
class TokenValue private constructor()

object TokenFormatter {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun format(token: TokenValue, options: Any?, mask: Int): String = token.toString()
}

/**
 * The constructor is private, so DEFAULT is the only instance.
 */
class Outcome private constructor() {
    companion object {
        @JvmField
        val DEFAULT = Outcome()
    }
}
