/*
 * Runs one of thirty two-argument bodies: kinds 0 to 28 each have their own branch, and every
 * other kind value falls to the last branch. Each body casts `captured` and both arguments to the
 * types it expects, so a wrong pairing of kind and arguments fails with a ClassCastException. Some
 * bodies pick or emit text, pass values on to view models, or open terminal sessions. Others order
 * rectangles and boxes or search text for delimiters. Several take a set of changed objects, do
 * their bookkeeping under a lock owned by the captured object, and usually signal any waiter after
 * the lock is released. The only state kept between calls lives in captured objects, such as the
 * cached value in `effect.b` (kind 17) and the accumulated set in an AtomicReference (kind 26).
 */
package unnamed

import android.content.Context
import android.graphics.RectF
import android.os.Build

import androidx.compose.runtime.Recomposer.State as RecomposerState

import com.elsalix.libterm.TerminalIdentity
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.nexus.model.TakeoverSettingsViewModel

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

import kotlin.Pair
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.ObjectRef



// Several two-argument lambda bodies merged into one class; `kind` selects the body to run.
class DispatchingLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : ke0 {

    /**
     * The marker argument is ignored; this constructor builds the same object as the primary one.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Int, kind: Int, captured: Any?) : this(kind, captured)

    /**
     * Both parameters are untyped, and each branch reads only the ones it needs. Kinds 10 and 16
     * use just one of them, and kinds 5, 8, 11, 15, 19 and 21 never read `p2`. The result is Unit
     * for branches run only for effect, and a computed value otherwise.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Selection is by `kind` only, so every call on one instance takes the same branch.
        return when (kind) {
            0 -> {
                // `captured` may be null here; a null receiver is treated like one whose `a` is
                // null, so the create title is shown.
                val _this = captured as cb1?
                val g0 = p1 as gf0
                val intValue = p2 as Int
                // The low two bits of `intValue` feed `N`. For intValue 2, `N` gets 0 and false;
                // for 3 it gets 1 and true. When `N` returns false, only `Q` is called and no text
                // is emitted.
                if (g0.N(intValue and 1, intValue and 3 != 2)) {
                    val title = Strings.get(
                        if (_this?.a == null) R.string.memory_editor_title_create else R.string.memory_editor_title_edit, g0,
                    )
                    // Style and color are both read from the same `themeLocal` lookup, through
                    // `b.f` and `a.q` on the cast result.
                    val themeLocal = h81.LocalTheme
                    val textStyle = (g0.j(themeLocal) as f81).b.f
                    val textColor = (g0.j(themeLocal) as f81).a.q
                    bu2.b(title, zd2.a, textColor, 0L, null, 0L, hr2(5), 0L, 2, false, 5, 0, textStyle, g0, 48, 24960, 109560)
                } else {
                    g0.Q()
                }
                Unit
            }
            1 -> {
                // The captured Int chooses between two operations on the rectangles; only the
                // value 20 selects `h`, and any other value takes the `a`/`c` path.
                val relation = captured as Int
                val p11 = p1 as RectF
                val p22 = p2 as RectF
                // Both rectangles are converted through `ei0.K` before being combined, so the
                // result is built from the converted values, not from the RectF objects.
                val set = ei0.K(p11)
                val set2 = ei0.K(p22)
                when (relation) {
                    // With relation 20 the call is made on the first rectangle's converted value;
                    // otherwise it is made on the second, with a value taken from the first.
                    20 -> set.h(set2)
                    else -> set2.a(set.c())
                }
            }
            2 -> {
                val _this = captured as w62
                val l = p2 as Long
                // Returns the Long unchanged when `x62.a` accepts it, and null when it does not,
                // so callers can tell a rejection from the value itself.
                if (x62.a(_this, l)) l else null
            }
            3 -> {
                val viewModel = captured as com.elsalix.nexus.agentic.app.ui.nexus.model.b
                val p1 = p1 as String
                val booleanValue = p2 as Boolean
                // The two arguments are packed into an `aj` and handed to the view model in one
                // call to `j`.
                viewModel.j(aj(p1, booleanValue))
                Unit
            }
            4 -> {
                val _this = captured as ex1
                // The three type checks are independent `if`s, not a `when`, so a value that
                // matches several of these types runs every matching block, in this order.
                if (p2 is tp) {
                    val item = p2
                    // `_this.h` is created on the first `tp` item and reused after that. `g32.a`
                    // is read before the creation, and later items go straight to `l`.
                    if (_this.h == null) {
                        g32.a
                        _this.h = af1()
                    }
                    // Each `tp` item is passed both to the lazily created `h` and to `f`, in that
                    // order.
                    _this.h!!.l(item)
                    _this.f.b(item)
                }
                if (p2 is kf0) {
                    _this.e(p2)
                }
                if (p2 is zv1) {
                    p2.c()
                }
                Unit
            }
            5 -> {
                val textFieldSelectionState = captured as d52
                val g1 = p1 as gf0
                // The flags value is built from the constant 1; the incoming `p2` is not used.
                textFieldSelectionState.a(IntHelper.updateChangedFlags(1), g1)
                Unit
            }
            6 -> {
                val _this = captured as as2
                val g2 = p1 as gf0
                // The read of `_this.b` sits between `W` with a fixed key and `p(false)`, and its
                // value is returned after `p(false)` runs.
                g2.W(666084174)
                val label = _this.b
                g2.p(false)
                label
            }
            7 -> {
                val g3 = p1 as gf0
                val intValue = p2 as Int
                // Uses the same low-two-bit test as kind 0. Whenever `N` returns true this branch
                // throws a NullPointerException, so it returns Unit only on the `Q` path.
                if (g3.N(intValue and 1, intValue and 3 != 2)) {
                    throw NullPointerException()
                } else {
                    g3.Q()
                }
                Unit
            }
            8 -> {
                val _this = captured as androidx.compose.animation.core.c
                val g4 = p1 as gf0
                _this.a(IntHelper.updateChangedFlags(1), g4)
                Unit
            }
            9 -> {
                val sessionOpenOptions = captured as aw
                val id = p1 as TerminalIdentity
                val sshOpenOptions = p2 as yq2
                // The branch is chosen by ordinal, not by enum identity. Ordinals 0 and 1 open a
                // session as User or Su, 2 reports that a Context is missing, 3 needs SSH options,
                // and any other ordinal throws.
                when (id.ordinal) {
                    0 -> com.elsalix.libterm.backend.libsu.b(TerminalIdentity.User, sessionOpenOptions)
                    1 -> com.elsalix.libterm.backend.libsu.b(TerminalIdentity.Su, sessionOpenOptions)
                    2 -> {
                        // `bc.r` receives the message; if it returns normally, this branch yields
                        // null and no session is opened.
                        bc.r("Context is required for Shizuku sessions")
                        null
                    }
                    3 -> {
                        val sshOpenOptions1 = sshOpenOptions.b
                        // Without the `b` options on `sshOpenOptions`, `bc.i` is called and null
                        // is returned, as in the Shizuku case.
                        if (sshOpenOptions1 != null) {
                            com.elsalix.libterm.backend.ssh.b(sshOpenOptions1, sessionOpenOptions)
                        } else {
                            bc.i("SSH open options are required")
                            null
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            10 -> {
                val receiver = captured as ms2
                val valueChangeViewModel = p2 as hi1
                // Only the `a` property of the second argument is forwarded; the first argument is
                // never read.
                receiver.e(valueChangeViewModel.a)
                Unit
            }
            11 -> {
                val takeoverComposerViewModel = captured as gb1
                val g5 = p1 as gf0
                takeoverComposerViewModel.a(IntHelper.updateChangedFlags(1), g5)
                Unit
            }
            12 -> {
                val _this = captured as u52
                val node = p1 as n52
                // The same length `f` is passed in swapped order depending on `_this.c`. For a
                // length of 5, `c` true calls `node.c(5, 0)` and false calls `node.c(0, 5)`.
                if (_this.c) node.c(node.f.a.a.f.length, 0) else node.c(0, node.f.a.a.f.length)
            }
            13 -> {
                val owner = captured as zd1
                val changed = p1 as Set<*>
                // `affectedRef` starts out holding null and is passed to `owner.a`. If a List is
                // left in it by the time the slot scan ends, each entry gets `h(Unit)`.
                val affectedRef = ObjectRef<Any?>()
                synchronized(owner.lock) {
                    val belowScope = owner.b
                    // `owner.a` builds the action from the changed set before any slot is visited,
                    // and all of this runs inside `owner.lock`.
                    val action = owner.a(changed, affectedRef)
                    // Visit every occupied slot of the scatter set.
                    val slots = belowScope.b
                    val metadata = belowScope.a
                    // The metadata array holds one Long per group of eight slots. `lastIndex` is
                    // the last word scanned; when the array has fewer than two words, `lastIndex`
                    // is negative and nothing is visited.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var word = metadata[i]
                            // This test on the whole metadata word lets groups whose eight bytes
                            // mark no occupied slot be skipped without looking at each byte.
                            if ((word.inv() shl 7) and word and -9187201950435737472L != -9187201950435737472L) {
                                // Gives 8 for every word before `lastIndex` and 7 for the last
                                // word. For i = 0 and lastIndex = 2, i - lastIndex is -2, its
                                // inverse is 1, 1 ushr 31 is 0, so 8; at i = 2 the inverse of 0 is
                                // -1, -1 ushr 31 is 1, so 7.
                                val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until groupSize) {
                                    // The low byte of `word` describes slot j of the group; a byte
                                    // below 128 marks an occupied slot. Shifting right by 8 after
                                    // each slot moves the next slot's byte into place.
                                    if ((word and 0xffL) < 128L) {
                                        // Slot index is group number times eight plus the position
                                        // in the group; for group 2, slot 3 the index is 19.
                                        action.f(slots[(i shl 3) + j])
                                    }
                                    word = word shr 8
                                }
                                // A size other than 8 only happens on the last word, so the scan
                                // ends once that partial group is done.
                                if (groupSize != 8) {
                                    break
                                }
                            }
                            // Ends the scan after the last word whose group test found no occupied
                            // slot.
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // The list entries are notified while `owner.lock` is still held, unlike kinds
                    // 16 and 23, which signal after leaving their lock.
                    val affectedList = affectedRef.element as List<*>?
                    if (affectedList != null) {
                        for (index in 0 until affectedList.size) {
                            (affectedList[index] as l72).h(Unit)
                        }
                    }
                }
                Unit
            }
            14 -> {
                val _this = captured as fm1
                val g6 = p1 as gf0
                val intValue = p2 as Int
                if (g6.N(intValue and 1, intValue and 3 != 2)) {
                    bu2.b(_this.b, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, g6, 0, 0, 262142)
                } else {
                    g6.Q()
                }
                Unit
            }
            15 -> {
                val toolbarAwareOutputScreenViewModel = captured as cm1
                val g7 = p1 as gf0
                toolbarAwareOutputScreenViewModel.a(IntHelper.updateChangedFlags(1), g7)
                Unit
            }
            16 -> {
                // Set inside the lock but resumed only after the `synchronized` block ends.
                var recomposeLocked: vj<Unit>? = null
                val recomposer = captured as androidx.compose.runtime.i
                val table = p1 as Set<*>
                synchronized(recomposer.c) {
                    // Changes are recorded only while the state compares at or above Idle; below
                    // that, the set is dropped and no continuation is resumed.
                    if ((recomposer.v.getValue() as RecomposerState).compareTo(RecomposerState.Idle) >= 0) {
                        val changes = recomposer.h
                        // The wrapper type gets a direct scan of its backing slots, and any other
                        // Set is iterated normally. Both paths apply the same filter: a `zi2`
                        // element is added only when `e(1)` returns true, and all other elements
                        // are always added.
                        if (table is androidx.compose.runtime.collection.a) {
                            // Visit every occupied slot of the wrapped scatter set.
                            val scatterSet = table.b
                            val slots = scatterSet.b
                            val metadata = scatterSet.a
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var word = metadata[i]
                                    // Same group skip and per-byte occupancy test as in kind 13.
                                    if ((word.inv() shl 7) and word and -9187201950435737472L != -9187201950435737472L) {
                                        val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until groupSize) {
                                            if ((word and 0xffL) < 128L) {
                                                val element = slots[(i shl 3) + j]
                                                if (element !is zi2 || element.e(1)) {
                                                    changes.e(element)
                                                }
                                            }
                                            word = word shr 8
                                        }
                                        if (groupSize != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            for (element in table) {
                                if (element is zi2 && !element.e(1)) {
                                    continue
                                }
                                changes.e(element)
                            }
                        }
                        // `y` is called after all changes have been added, and whatever it returns
                        // is resumed once the lock is released.
                        recomposeLocked = recomposer.y()
                    }
                }
                // A null result from `y`, or a state below Idle, means nothing is resumed.
                recomposeLocked?.resumeWith(Result.success(Unit))
                Unit
            }
            17 -> {
                val effect = captured as lx1
                val drawScope = p1 as androidx.compose.ui.graphics.drawscope.a
                val layer = p2 as androidx.compose.ui.graphics.layer.a
                val node = effect.a
                val progressive = node.K
                val alpha = node.J
                // There are three drawing paths. With `progressive` on SDK 33 or later, one
                // configured value is applied to the layer; with `progressive` on older SDKs, a
                // series of gradient-masked passes is drawn; without `progressive`, a cached value
                // is reused.
                if (progressive != null) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        layer.i(mh0.b(node, 0f, 0f, null, 0f, null, progressive, 767))
                        layer.f(alpha)
                        gu.B(drawScope, layer)
                    } else {
                        val tints = mh0.f(node)
                        val noiseFactor = mh0.e(node)
                        val radiusValue = mh0.d(node)
                        val radius = if (radiusValue.isNaN()) 0f else radiusValue
                        val blurRadius = mh0.a(node) * radius
                        // `step` is the value `X` returns for 64 and sets the length of each pass;
                        // a larger value gives fewer passes.
                        val step = drawScope.g0().v().X(64f)
                        val start = progressive.b
                        val end = progressive.c
                        val size = drawScope.a()
                        // Offsets and sizes are packed into one Long, with x in the high 32 bits
                        // and y in the low 32 bits, each stored as raw Float bits.
                        val startX = Float.fromBits((start shr 32).toInt())
                        val startY = Float.fromBits((start and 0xffffffffL).toInt())
                        val endX = Float.fromBits((end shr 32).toInt())
                        val width = Float.fromBits((size shr 32).toInt())
                        // The end point is clamped to the drawing size on both axes before the
                        // distance is measured; the start point is not clamped.
                        val clampedEndX = if (endX > width) width else endX
                        val endY = Float.fromBits((end and 0xffffffffL).toInt())
                        val height = Float.fromBits((size and 0xffffffffL).toInt())
                        // Number of passes is the clamped start-to-end distance divided by `step`,
                        // rounded up. From (0, 0) to (300, 400) the distance is 500, and with a
                        // step of 64 that gives ceil(7.8125) = 8.
                        val steps = Math.ceil(
                            (
                                Math.hypot(
                                    (clampedEndX - startX).toDouble(),
                                    ((if (endY > height) height else endY) - startY).toDouble(),
                                ).toFloat() / step
                                ).toDouble(),
                        ).toFloat().toInt()
                        // At least two passes are drawn even for a zero or very short distance.
                        var stepCount = 2
                        if (steps >= 2) {
                            stepCount = steps
                        }
                        val lastStep = qi0.F(stepCount, 0, -1)
                        // Passes count down from `stepCount` to `lastStep` inclusive; if
                        // `lastStep` is above `stepCount`, no pass is drawn.
                        if (lastStep <= stepCount) {
                            var current = stepCount
                            while (true) {
                                val position = current.toFloat()
                                val total = stepCount.toFloat()
                                // The progressive curve `a.d` is applied to the fraction of passes
                                // done, and the result is passed through `ai0.u` with 1 and 0.
                                val fraction = ai0.u(1f, 0f, progressive.a.d(position / total))
                                // These always evaluate to 0 and 1, so each stop position is its
                                // fraction of `total` passed through `ai0.u` between 0 and 1.
                                val start5 = Math.min(1f, 0f)
                                val end5 = Math.max(1f, 0f)
                                // Four stops lie one pass apart around the current pass. With
                                // `total` 8 and `position` 8, the raw fractions are 0.75, 0.875,
                                // 1.0 and 1.125. The outer two use `hn.g` and the inner two
                                // `hn.b`, so each pass covers a narrow band.
                                val stops = arrayOf(
                                    Pair(ai0.u(start5, end5, (position - 2f) / total), hn(hn.g)),
                                    Pair(ai0.u(start5, end5, (position - 1f) / total), hn(hn.b)),
                                    Pair(ai0.u(start5, end5, (position + 0f) / total), hn(hn.b)),
                                    Pair(ai0.u(start5, end5, (position + 1f) / total), hn(hn.g)),
                                )
                                val gradientStart = progressive.b
                                val gradientEnd = progressive.c
                                val colors = ArrayList<hn>(4)
                                // The color and position lists are built in the same stop order,
                                // so index k of both describes the same stop.
                                for (index1 in 0 until 4) colors.add(hn(stops[index1].second.a))
                                val colorStops = ArrayList<Float>(4)
                                for (index1 in 0 until 4) colorStops.add(stops[index1].first)
                                val filledMixedShader = u01(colors, colorStops, gradientStart, gradientEnd)
                                // The shader and the blur, noise and tint values for this pass go
                                // into an `mx1`, which `b40.I` receives together with `node`.
                                b40.I(
                                    node,
                                    mx1(
                                        drawScope, layer, effect, blurRadius, fraction, noiseFactor, tints, filledMixedShader,
                                    ),
                                )
                                if (current == lastStep) {
                                    break
                                }
                                current--
                            }
                        }
                    }
                } else {
                    // `effect.b` is rebuilt when it is missing or when `node.u` shares any bit
                    // with the mask. Otherwise the value cached by an earlier draw is reused.
                    if (effect.b == null || (node.u and 0xdd6fb) != 0) {
                        effect.b = mh0.b(
                            node, 0.0f, 0.0f, null, 0.0f, null, null, 1023,
                        )
                    }
                    // Like the SDK 33 path, this applies the value to the layer, sets alpha from
                    // `node.J`, then draws the layer.
                    layer.i(effect.b!!)
                    layer.f(node.J)
                    gu.B(drawScope, layer)
                }
                Unit
            }
            18 -> {
                val sharedFlowCollector = captured as SafeCollector<*>
                var count = p1 as Int
                val element = p2 as qv
                // Compares each context element with the element stored under the same key in the
                // collector's `f`. `count` is the running result.
                val key = element.getKey()
                val element1 = sharedFlowCollector.f.G(key)
                // For this key the incoming element does not have to be identical to the stored
                // one. Starting from it, the loop follows `parent` only while the current element
                // is an `h32`. It stops at the stored job, at a non-`h32`, or at a null parent.
                if (key === f70.k) {
                    val job = element1 as ms0?
                    var right: ms0? = element as ms0?
                    while (true) {
                        if (right == null) {
                            right = null
                            break
                        }
                        if (right === job || right !is h32) break
                        val parent = right.parent
                        if (parent != null) {
                            right = parent
                            continue
                        }
                        right = null
                    }
                    // If the walk ended anywhere other than the stored job, the exception is
                    // thrown, and its text names both the element reached and the stored job.
                    if (right !== job) {
                        throw kotlin.IllegalStateException(
                            (
                                "Flow invariant is violated:" + "\n" +
                                    "\t\t" + "Emission from another coroutine is detected." +
                                    "\n" + "\t\t" + "Child of " + right + ", expected child of " + job + "." +
                                    "\n" + "\t\t" + "FlowCollector is not thread-safe and concurrent emissions are prohibited." +
                                    "\n" + "\t\t" + "To mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                                ).toString(),
                        )
                    }
                    // The count goes up only when the stored job is non-null; a matching null
                    // leaves it unchanged.
                    if (job != null) count = count + 1
                } else {
                    if (element !== element1) {
                        // Any other key whose element is not the very same object as the stored
                        // one sets `count` to Int.MIN_VALUE. If a later call then adds 1, the
                        // result is still negative.
                        count = Int.MIN_VALUE
                    } else count = count + 1
                }
                count
            }
            19 -> {
                val content = captured as d52
                val g9 = p1 as gf0
                // This branch builds its flags from 7, while the similar branches 5, 8, 11, 15 and
                // 21 use 1.
                content.a(IntHelper.updateChangedFlags(7), g9)
                Unit
            }
            20 -> {
                val textFieldSelectionManager = captured as androidx.compose.foundation.text.selection.i
                val evt = p1 as rr2
                val ctx = p2 as Context
                // `h()` may return null; both pair members then become null before they are cast,
                // and `a` receives null for both.
                val targetPairLocal = textFieldSelectionManager.h()
                textFieldSelectionManager.a(
                    evt, ctx, false, targetPairLocal?.first as u9?,
                    targetPairLocal?.second as mu2?,
                    textFieldSelectionManager.y,
                    null,
                )
                Unit
            }
            21 -> {
                val images = captured as d52
                val g10 = p1 as gf0
                images.a(IntHelper.updateChangedFlags(1), g10)
                Unit
            }
            22 -> {
                val container = captured as cw0
                val left = p1 as be1
                val right = p2 as be1
                val leftCoordinates = left.c()
                val rightCoordinates = right.c()
                var rightTopLeft = 0L
                val leftTopLeft: Long
                val leftBottomRight: Long
                if (leftCoordinates != null) {
                    // Each box's top-left comes from `container.H` at offset 0L, and `P()` gives
                    // the box size as two packed Ints that are added to it. Missing coordinates
                    // leave that box as all zeros.
                    leftTopLeft = container.H(leftCoordinates, 0L)
                    val bottomRightX = Float.fromBits((leftTopLeft shr 32).toInt()) + (leftCoordinates.P() shr 32).toInt()
                    val bottomRightY = Float.fromBits((leftTopLeft and 0xffffffffL).toInt()) + (leftCoordinates.P() and 0xffffffffL).toInt()
                    // Repacks the bottom-right corner into the same high-x, low-y raw-float Long
                    // layout.
                    leftBottomRight = (bottomRightX.toRawBits().toLong() shl 32) or (bottomRightY.toRawBits().toLong() and 0xffffffffL)
                } else {
                    leftTopLeft = 0L
                    leftBottomRight = 0L
                }
                val rightBottomRight: Long
                if (rightCoordinates != null) {
                    rightTopLeft = container.H(rightCoordinates, 0L)
                    val bottomRightX = Float.fromBits((rightTopLeft shr 32).toInt()) + (rightCoordinates.P() shr 32).toInt()
                    val bottomRightY = Float.fromBits((rightTopLeft and 0xffffffffL).toInt()) + (rightCoordinates.P() and 0xffffffffL).toInt()
                    rightBottomRight = (bottomRightX.toRawBits().toLong() shl 32) or (bottomRightY.toRawBits().toLong() and 0xffffffffL)
                } else {
                    rightBottomRight = 0L
                }
                val bottom1 = Float.fromBits((leftBottomRight and 0xffffffffL).toInt())
                val top1 = Float.fromBits((leftTopLeft and 0xffffffffL).toInt())
                val height1 = bottom1 - top1
                val right1 = Float.fromBits((leftBottomRight shr 32).toInt())
                val left1 = Float.fromBits((leftTopLeft shr 32).toInt())
                val width1 = right1 - left1
                val bottom2 = Float.fromBits((rightBottomRight and 0xffffffffL).toInt())
                val top2 = Float.fromBits((rightTopLeft and 0xffffffffL).toInt())
                val height2 = bottom2 - top2
                val right2 = Float.fromBits((rightBottomRight shr 32).toInt())
                val left2 = Float.fromBits((rightTopLeft shr 32).toInt())
                val width2 = right2 - left2
                // Overlap on each axis is clamped at 0, so boxes that are apart count as not
                // overlapping rather than giving a negative value.
                val overlapTop = Math.max(top1, top2)
                val verticalOverlap = Math.max(0.0f, Math.min(bottom1, bottom2) - overlapTop)
                val overlapLeft = Math.max(left1, left2)
                val horizontalOverlap = Math.max(0.0f, Math.min(right1, right2) - overlapLeft)
                // Items sharing a row are ordered by x, otherwise by y.
                if ((verticalOverlap >= height1 * 0.5f || verticalOverlap >= height2 * 0.5f) &&
                    horizontalOverlap < width1 * 0.5f && horizontalOverlap < width2 * 0.5f
                ) {
                    b40.j(left1, left2)
                } else {
                    b40.j(top1, top2)
                }
            }
            23 -> {
                var toNotify: l72? = null
                val observer = captured as td2
                val table = p1 as Set<*>
                synchronized(observer.lock) {
                    val scope = observer.d
                    // With no scope, `an.f0` on the changed set and `observer.b` decides whether
                    // to notify. With a scope, any occupied slot found in the changed set selects
                    // `observer.f`.
                    toNotify = if (scope == null) {
                        if (an.f0(table, observer.b)) observer.f else null
                    } else {
                        // Look for any occupied slot of the scatter set that is in the changed set.
                        var found = false
                        val slots = scope.b
                        val metadata = scope.a
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            scan@ while (true) {
                                var word = metadata[i]
                                if ((word.inv() shl 7) and word and -9187201950435737472L != -9187201950435737472L) {
                                    val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until groupSize) {
                                        // The scan stops at the first match, so at most one lookup
                                        // succeeds per call.
                                        if ((word and 0xffL) < 128L && table.contains(slots[(i shl 3) + j])) {
                                            found = true
                                            break@scan
                                        }
                                        word = word shr 8
                                    }
                                    if (groupSize != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                        if (found) observer.f else null
                    }
                }
                // `observer.f` receives `h(Unit)` only after `observer.lock` has been released.
                toNotify?.h(Unit)
                Unit
            }
            24 -> {
                val viewModel = captured as com.elsalix.nexus.agentic.app.ui.nexus.model.h
                val p11 = p1 as String
                val booleanValue1 = p2 as Boolean
                viewModel.j(lf2(p11, booleanValue1))
                Unit
            }
            25 -> {
                val startX = captured as FloatRef
                val change = p1 as br1
                val floatValue = p2 as Float
                change.a()
                // `change.a()` runs before the FloatRef is overwritten, and the new value can be
                // read by any other code that holds the same FloatRef.
                startX.element = floatValue
                Unit
            }
            26 -> {
                val observer = captured as ug2
                val elements = p1 as Set<*>
                @Suppress("UNCHECKED_CAST")
                val ref = observer.b as AtomicReference<Any?>
                // Builds the new stored value from what is stored now. Null becomes the incoming
                // set, a stored Set is combined with it through `nw1.N`, and a stored List is
                // joined with it through `an.s0`. Any other stored value reports an error and
                // returns null.
                retry@ while (true) {
                    val current = ref.get()
                    val collection: Any? = if (current == null) {
                        elements
                    } else if (current is Set<*>) {
                        nw1.N(arrayOf(current, elements))
                    } else {
                        if (current !is List<*>) {
                            eq.b("Unexpected notification")
                            bc.l()
                            return null
                        }
                        an.s0(current as Collection<*>, nw1.M(elements))
                    }
                    // A failed compareAndSet while the reference still holds `current` is retried
                    // with the same value. If another thread has changed it, the combined value is
                    // rebuilt from the start.
                    while (!ref.compareAndSet(current, collection)) {
                        if (ref.get() !== current) {
                            continue@retry
                        }
                    }
                    // `observer.e` is handed to `observer.a.f` only when `observer.b()` returns
                    // true after the store, so a false result leaves the stored changes
                    // unscheduled.
                    if (observer.b()) {
                        observer.a.f { observer.e() }
                    }
                    return Unit
                }
            }
            27 -> {
                val chars = captured as CharArray
                val other = p1 as CharSequence
                val startIndex = p2 as Int
                // A match is reported with a length of 1 and a negative index gives null, so the
                // result is either an index paired with 1 or no match.
                val i = ck2.j0(other, chars, startIndex, false)
                if (i < 0) null else Pair(i, 1)
            }
            28 -> {
                @Suppress("UNCHECKED_CAST")
                val delimiters = captured as List<String>
                val text = p1 as CharSequence
                var startIndex = p2 as Int
                var foundIndicesLocal: Pair<Int, String>? = null
                // A single delimiter is found with one `ck2.i0` search. Several delimiters are
                // tried at each position in turn, with a negative start first clamped to 0.
                if (delimiters.size == 1) {
                    val string = an.u0(delimiters) as String
                    val index = ck2.i0(text, string, startIndex, false, 4)
                    foundIndicesLocal = if (index >= 0) Pair(index, string) else null
                } else {
                    startIndex = if (startIndex < 0) 0 else startIndex
                    val range: vq0 = xq0(startIndex, text.length, 1)
                    val step = range.g
                    val last = range.f
                    if (text is String) {
                        if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                            while (true) {
                                var found: String? = null
                                // At each position the first delimiter in list order that matches
                                // wins. For delimiters ["ab", "a"] and text "xab" from 0, index 1
                                // matches "ab" and gives (1, 2); with the list reversed it gives
                                // (1, 1).
                                for (element in delimiters) {
                                    if (element.regionMatches(0, text, startIndex, element.length)) {
                                        found = element
                                        break
                                    }
                                }
                                if (found != null) {
                                    foundIndicesLocal = Pair(startIndex, found)
                                    break
                                }
                                // The scan stops after checking `last`, so a start index past
                                // `last` with a positive step does no iteration and returns null.
                                if (startIndex == last) break
                                startIndex += step
                            }
                        }
                    } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                        while (true) {
                            var found1: String? = null
                            for (element1 in delimiters) {
                                // Non-String text uses `ck2.q0` for each comparison instead of
                                // `regionMatches`, and otherwise follows the same order and
                                // stopping rule.
                                if (ck2.q0(element1, 0, text, startIndex, element1.length, false)) {
                                    found1 = element1
                                    break
                                }
                            }
                            if (found1 != null) {
                                foundIndicesLocal = Pair(startIndex, found1)
                                break
                            }
                            if (startIndex == last) break
                            startIndex += step
                        }
                    }
                }
                // The matched delimiter is replaced by its length, so every branch reports a match
                // as an index and a length.
                if (foundIndicesLocal == null) null else Pair(foundIndicesLocal.first, foundIndicesLocal.second.length)
            }
            else -> {
                val takeoverSettingsViewModel = captured as TakeoverSettingsViewModel
                val overlay = p1 as Int
                val booleanValue2 = p2 as Boolean
                // Any kind above 28 ends here; the Int and Boolean are packed into a `zn2` and
                // passed to `j`.
                takeoverSettingsViewModel.j(zn2(overlay, booleanValue2))
                Unit
            }
        }
    }
}
