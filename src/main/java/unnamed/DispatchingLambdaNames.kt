@file:OptIn(InternalComposeApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package unnamed

import android.graphics.RectF
import androidx.collection.MutableScatterSet
import androidx.collection.ScatterSet
import androidx.compose.material3.Text
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.elsalix.nexus.base.BaseMviViewModel
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.atomic.AtomicReference

// The R8 names that DispatchingLambda gives to library and app types and members.
typealias ke0 = (Any?, Any?) -> Any?
typealias gf0 = Composer
typealias cb1 = MemoryEntry
typealias aj = BuiltinToolIntent.SetEnabled
typealias lf2 = ToggleAction
typealias zn2 = TakeoverIntent.ToggleItem
typealias aw = kotlinx.coroutines.CoroutineScope
typealias yq2 = com.elsalix.libterm.TerminalOpenOptions
typealias zd2 = Modifier
typealias br1 = PointerInputChange
typealias cw0 = LayoutCoordinates
typealias be1 = Modifier.Node
typealias qv = CoroutineContext.Element
typealias f70 = kotlinx.coroutines.Job
/**
 * f70 and ms0 are both Job, so either name takes the other's values.
 */
typealias ms0 = kotlinx.coroutines.Job
typealias vq0 = IntProgression
typealias hn = Color
typealias af1 = ArrayList<tp>
typealias g32 = Unit
typealias SessionBackend = com.elsalix.libterm.backend.shizuku.ShizukuBackend
typealias l72 = kotlinx.coroutines.channels.SendChannel<Unit>
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias vj<T> = kotlinx.coroutines.CancellableContinuation<Unit>
typealias h32 = kotlinx.coroutines.CoroutineScope

/**
 * The arguments reach shouldExecute in swapped order: execute first, then changed.
 */
fun Composer.N(changed: Int, execute: Boolean) = shouldExecute(execute, changed)
fun Composer.Q() = skipToGroupEnd()
fun <T> Composer.j(local: CompositionLocal<T>): T = consume(local)
/**
 * Each W must be matched by a p in the same composable, or the composer's group nesting breaks.
 */
fun Composer.W(key: Int) = startReplaceGroup(key)
/**
 * Ends the replace group whatever isNode is.
 */
@Suppress("UNUSED_PARAMETER")
fun Composer.p(isNode: Boolean) = endReplaceGroup()

/** The memory editor's entry: a (its index) is null for a new one. */
val MemoryEntry.a get() = index

/** sendIntent of the settings view models. */
fun <I : Any> BaseMviViewModel<I, *, *>.j(intent: I) = sendIntent(intent)

/** Modifier, the empty modifier. */
val Modifier.Companion.a: Modifier get() = this

/** TextAlign by its value (1 Left ... 5 Start, 6 End). */
fun hr2(value: Int): TextAlign = TextAlign.values()[value - 1]

/** Material3's Text, called in its compiled form; a bit of [default] set leaves that parameter at its default. */
object bu2 {
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun b(
        text: String, modifier: Modifier?, color: Any?, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        // Bit 0x400 of default sets maxLines to Int.MAX_VALUE, that is, no line limit. For
        // example, default 0x400 with maxLines 2 still wraps freely.
        val content: @Composable () -> Unit = {
            Text(
                text, modifier ?: Modifier, color as? Color ?: Color.Unspecified,
                maxLines = if (default and 0x400 == 0) maxLines else Int.MAX_VALUE,
                style = style ?: LocalTextStyle.current,
            )
        }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

/** The text field's libterm SSH options (TerminalOpenOptions.ssh). */
val com.elsalix.libterm.TerminalOpenOptions.b get() = ssh

/** Kotlin's error and require (IllegalStateException, IllegalArgumentException) and the Nothing guard. */
object bc {
    fun r(message: String): Nothing = throw IllegalStateException(message)
    fun i(message: String): Nothing = throw IllegalArgumentException(message)
    /**
     * Throws an IllegalStateException with no message.
     */
    fun l(): Nothing = throw IllegalStateException()
}

/** PointerInputChange.consume(). */
fun PointerInputChange.a() = consume()

/** A focus target's layout coordinates, or null while it is detached. */
fun Modifier.Node.c(): LayoutCoordinates? = if (isAttached) requireLayoutCoordinates() else null

/** LayoutCoordinates.localPositionOf(other, offset) with packed offsets. */
fun LayoutCoordinates.H(other: LayoutCoordinates, offset: Long): Long = localPositionOf(other, Offset(offset)).packedValue

/** The size packed as width (high 32 bits) and height (low 32 bits). */
fun LayoutCoordinates.P(): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)

/** Float.compare and the comparisons of the merged helpers. */
object b40 {
    // Float.compareTo uses a total order: NaN is greater than every other value, and -0f is less
    // than 0f.
    fun j(a: Float, b: Float) = a.compareTo(b)
    // Runs block while recording the state it reads, so a later change to any of that state calls
    // the node's onObservedReadsChanged.
    fun <T> I(node: T, block: () -> Unit) where T : Modifier.Node, T : androidx.compose.ui.node.ObserverModifierNode = node.observeReads(block)
}

/** CoroutineContext.get(key). */
@Suppress("UNCHECKED_CAST")
fun CoroutineContext.G(key: CoroutineContext.Key<*>) = get(key as CoroutineContext.Key<CoroutineContext.Element>)

/** The element's key and a state flow's value, called in their JVM getter form. */
fun CoroutineContext.Element.getKey() = key
fun <T> kotlinx.coroutines.flow.StateFlow<T>.getValue() = value

/** Job.Key. */
val kotlinx.coroutines.Job.Key.k get() = this

/** The kotlin.text searches of split's delimiters (indexOfAny, indexOf, regionMatches). */
object ck2 {
    /**
     * Returns the first index at or after startIndex of any char in chars, or -1 when there is
     * none.
     */
    fun j0(text: CharSequence, chars: CharArray, startIndex: Int, ignoreCase: Boolean) = text.indexOfAny(chars, startIndex, ignoreCase)

    /**
     * Returns -1 when string does not occur at or after startIndex.
     */
    @Suppress("UNUSED_PARAMETER")
    fun i0(text: CharSequence, string: String, startIndex: Int, ignoreCase: Boolean, default: Int) = text.indexOf(string, startIndex, ignoreCase)

    /**
     * Returns false when either range runs past the end of its text.
     */
    fun q0(a: CharSequence, aOffset: Int, b: CharSequence, bOffset: Int, length: Int, ignoreCase: Boolean) =
        a.regionMatches(aOffset, b, bOffset, length, ignoreCase)
}

/** kotlin.collections: single, plus, contains. */
object an {
    /**
     * Throws when the list is empty or has more than one element.
     */
    fun u0(list: List<*>) = list.single()
    /**
     * Returns a new list and leaves collection as it is.
     */
    fun s0(collection: Collection<*>, elements: Iterable<*>) = collection + elements
    fun f0(iterable: Iterable<*>, element: Any?) = iterable.contains(element)
}

/** listOf(element), listOf(vararg elements). */
object nw1 {
    /**
     * M(null) gives a one-element list holding null.
     */
    fun M(element: Any?) = listOf(element)
    /**
     * Copies the array, so later writes to the array do not reach the list.
     */
    fun N(elements: Array<*>) = elements.toList()
}

/** The progression start..end by step. */
fun xq0(start: Int, end: Int, step: Int) = IntProgression.fromClosedRange(start, end, step)
val IntProgression.g get() = step
/**
 * last is the final value the progression reaches, not end; 0 to 10 by 3 gives last 9.
 */
val IntProgression.f get() = last

/** The scatter sets' metadata (a) and elements (b) arrays. */
val ScatterSet<*>.a: LongArray get() = ScatterSetArrays.metadata(this)
val ScatterSet<*>.b: Array<Any?> get() = ScatterSetArrays.elements(this)
/**
 * Returns false when the element is already in the set.
 */
fun <E> MutableScatterSet<E>.e(element: E) = add(element)

/** Compose's error (IllegalStateException). */
object eq {
    fun b(message: String): Nothing = throw IllegalStateException(message)
}

// Kind 1, the text inclusion tests: Compose's Rect of a RectF, overlaps, contains and center.
object ei0 {
    /**
     * Gives a Compose Rect with the same left, top, right and bottom.
     */
    fun K(rect: RectF) = rect.toComposeRect()
}
/**
 * Touching edges do not count as overlap; the intersection must have a positive width and height.
 */
fun Rect.h(other: Rect) = overlaps(other)
/**
 * The left and top edges count as inside, but the right and bottom edges do not.
 */
fun Rect.a(offset: Offset) = contains(offset)
fun Rect.c() = center

/**
 * l and b both call the same add, which always returns true for a MutableList.
 */
fun <T> MutableList<T>.l(item: T) = add(item)
fun <T> MutableList<T>.b(item: T) = add(item)

// The shapes of the library internals that the library kinds read (nothing in the program constructs
// those kinds): only the members that DispatchingLambda uses.
typealias w62 = (Long) -> Boolean
object x62 {
    fun a(accept: w62, value: Long) = accept(value)
}
interface ex1 {
    var h: MutableList<tp>?
    val f: MutableList<tp>
    fun e(item: kf0)
}
interface tp
interface kf0
interface zv1 {
    fun c()
}
interface as2 {
    val b: String
}
/** A restart lambda: a(changed flags, composer). */
interface d52 {
    fun a(changed: Int, composer: Composer)
}
interface gb1 : d52
interface cm1 : d52
interface ms2 {
    fun e(value: Any?)
}
interface hi1 {
    val a: Any?
}
interface fm1 {
    val b: String
}
interface u52 {
    val c: Boolean
}
interface n52 {
    val f: TextLayoutResult
    fun c(start: Int, end: Int): Any?
}
val TextLayoutResult.a get() = layoutInput
val TextLayoutInput.a get() = text
val AnnotatedString.f get() = text
interface SafeCollector<T> {
    val f: CoroutineContext
}

/** Channel.trySend. */
fun kotlinx.coroutines.channels.SendChannel<Unit>.h(value: Unit) = trySend(value)

// Kinds 13, 23, 26: the apply observers' owners.
interface zd1 {
    val lock: Any
    val b: ScatterSet<Any?>
    fun a(changed: Set<*>, affected: kotlin.jvm.internal.Ref.ObjectRef<Any?>): (Any?) -> Unit
}
fun ((Any?) -> Unit).f(element: Any?) = invoke(element)
interface zi2 {
    fun e(reader: Int): Boolean
}
interface td2 {
    val lock: Any
    val d: ScatterSet<Any?>?
    val b: Any?
    val f: kotlinx.coroutines.channels.SendChannel<Unit>
}
interface ug2 {
    val b: AtomicReference<*>
    val a: (() -> Unit) -> Unit
    fun b(): Boolean
    fun e()
}
fun ((() -> Unit) -> Unit).f(block: () -> Unit) = invoke(block)
interface rr2
interface u9
interface mu2

// The draw helpers of kind 17: layer effect and alpha, the draw context's density, the packed size,
// lerp, the progression's last element, easing, and colours by value.
fun androidx.compose.ui.graphics.layer.GraphicsLayer.i(effect: androidx.compose.ui.graphics.RenderEffect?) {
    // A null effect clears the layer's render effect.
    renderEffect = effect
}
fun androidx.compose.ui.graphics.layer.GraphicsLayer.f(alpha: Float) {
    this.alpha = alpha
}
fun androidx.compose.ui.graphics.drawscope.DrawScope.g0() = drawContext
fun androidx.compose.ui.graphics.drawscope.DrawContext.v() = density
/**
 * For example, dp 4 at density 2.5 gives 10 pixels.
 */
fun androidx.compose.ui.unit.Density.X(dp: Float) = dp * density
/**
 * Packs the raw float bits of width and height; for example, width 1f puts 0x3F800000 in the high
 * half.
 */
fun androidx.compose.ui.graphics.drawscope.DrawScope.a(): Long =
    (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL)
object ai0 {
    // Not clamped: fraction 0 gives start and 1 gives stop, while 1.5 between 0 and 10 gives 15.
    fun u(start: Float, stop: Float, fraction: Float) = androidx.compose.ui.util.lerp(start, stop, fraction)
}
object qi0 {
    /**
     * For example, F(0, 10, 3) is 9. A zero step throws IllegalArgumentException.
     */
    fun F(start: Int, end: Int, step: Int) = IntProgression.fromClosedRange(start, end, step).last
}
fun androidx.compose.animation.core.Easing.d(fraction: Float) = transform(fraction)
/**
 * Returns the packed ULong value, not a Color.
 */
val Color.Companion.g get() = Transparent.value
val Color.Companion.b get() = Black.value
val Color.a get() = value

/** The theme that the memory editor's title (kind 0) reads where it is composed: content colour (a) and text style (b). */
class f81(val a: Color, val b: TextStyle)
object h81 {
    /**
     * Computed from the content colour and text style current where it is read, unless a provider
     * sets it.
     */
    val LocalTheme = compositionLocalWithComputedDefaultOf { f81(LocalContentColor.currentValue, LocalTextStyle.currentValue) }
}
val Color.q get() = this
val TextStyle.f get() = this
val Unit.a get() = this
