/*
 * Bundles many small behaviours into one Function1, chosen by an integer kind and reading one
 * captured value. Each call casts the captured value and the argument to the types its branch
 * expects, then returns either Unit or a computed value. The computed values include debug
 * strings, border and indicator draw results, an encoded list, a search index, a scroll amount
 * consumed and an animated-content transform. Other branches only act: they send a click intent,
 * store a hook's first data center, forward setting changes, scale a layer, record a parent's
 * size, unlock a mutex or pop a back stack. There is no shared state beyond the captured value;
 * kind and captured must be paired by the caller.
 */
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope as ContentTransitionScope
import androidx.compose.animation.ContentTransform as TransitionSpec
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.DisposableEffectScope as EffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope as LayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.layout.LayoutCoordinates as Coordinates
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.CommitTextCommand as CommitTextEdit
import androidx.compose.ui.text.input.DeleteAllCommand as DeleteAllEdit
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand as DeleteSurroundingEdit
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand as DeleteCodePointsEdit
import androidx.compose.ui.text.input.EditCommand as TextEdit
import androidx.compose.ui.text.input.FinishComposingTextCommand as FinishComposingEdit
import androidx.compose.ui.text.input.SetComposingRegionCommand as ComposingRegionEdit
import androidx.compose.ui.text.input.SetComposingTextCommand as SetComposingTextEdit
import androidx.compose.ui.text.input.SetSelectionCommand as SelectionEdit
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.toSize
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection
import com.elsalix.nexus.agentic.app.ui.nexus.model.AboutSettingsItemId
import com.elsalix.nexus.agentic.mod.feat.oppo.BreenoChatHook
import kotlin.math.ceil
import kotlin.math.min

/**
 * Each branch casts captured with an unchecked as, so a kind paired with the wrong captured type
 * throws ClassCastException at the first call, not at construction; any kind outside 0 to 28,
 * negative ones included, runs the back-stack branch at the end.
 */
class DispatchLambda4(@JvmField val kind: Int, @JvmField val captured: Any?) : Function1<Any?, Any?> {

    // The third argument is accepted but not stored
    constructor(kind: Int, captured: Any?, extra: Any?) : this(kind, captured)

    /**
     * Branches that act for their side effect return Unit; the rest return their computed value,
     * so callers must know which kind they built.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val viewModel = captured as AboutSettingsViewModel
                // The argument must be an AboutSettingsItemId; it is wrapped in a click intent and
                // sent to the captured view model.
                viewModel.sendIntent(AboutItemClickIntent(p1 as AboutSettingsItemId))
                Unit
            }
            1 -> {
                // The identity check stops a collection that holds itself from recursing while
                // being rendered; a null element prints as "null" via Kotlin's nullable toString.
                if (p1 === (captured as Collection<*>)) "(this Collection)" else p1.toString()
            }
            2 -> {
                val captured = captured as Map<*, *>
                val p1 = p1 as Map.Entry<*, *>
                // Keys and values are checked separately, so an entry with key a whose value is
                // the map itself renders as a=(this Map).
                StringBuilder().append(if (p1.key === captured) "(this Map)" else p1.key.toString())
                    .append('=')
                    .append(if (p1.value === captured) "(this Map)" else p1.value.toString())
                    .toString()
            }
            3 -> {
                // The node and its callback, which gets the scope and the node's context.
                val node = captured as Pair<CompositionLocalConsumerModifierNode, (Any?, Any?) -> Unit>
                // LocalContext is read from the node at call time, so the callback always gets the
                // value current for that node, not one captured earlier.
                node.second.invoke(
                    p1,
                    node.first.currentValueOf(androidx.compose.ui.platform.LocalContext)
                )
                Unit
            }
            4 -> {
                // The cursor handle's semantics: the text field's own semantics block, which sets
                // the handle's info (cursor handle, position, middle anchor, visible).
                val value = captured as androidx.compose.ui.semantics.SemanticsPropertyReceiver.() -> Unit
                // Runs the captured receiver block with the argument as its
                // SemanticsPropertyReceiver.
                value(p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver)
                Unit
            }
            5 -> {
                val value = captured as MutableState<Boolean>
                val p1 = p1 as EffectScope
                // Sets the flag to true as the effect starts, then returns a DisposeCallback built
                // from the scope and the same state.
                value.value = true
                DisposeCallback(p1, value)
            }
            6 -> {
                // The provider's dispose action.
                DisposeCallback(4, captured as () -> Unit, null)
            }
            7 -> {
                // The border's draw: captured holds its width, brush and shape.
                val captured = captured as Triple<Dp, Brush, Shape>
                val p1 = p1 as CacheDrawScope
                val result: Any?
                if (p1.density * captured.first.value >= 0.0f && p1.size.minDimension > 0.0f) {
                    // The width is converted to pixels and rounded up, and a zero width becomes a
                    // one-pixel hairline; for example 1.5dp at density 2 gives 3px, and 0.4dp at
                    // density 2 gives ceil(0.8) = 1px.
                    val f = if (captured.first.value == 0.0f) 1.0f
                    else ceil((p1.density * captured.first.value).toDouble()).toFloat()

                    // Clamps the stroke to half the smaller side, rounded up; for a 100x29 box and
                    // a 20px width, half of 29 is 14.5, ceil gives 15, so the stroke is 15px.
                    val min = min(f, ceil((p1.size.minDimension / 2.0f).toDouble()).toFloat())
                    val halfStroke = min / 2.0f
                    val doubleStroke = min * 2.0f
                    // In that 100x29 example doubleStroke is 30, which exceeds 29, so the stroke
                    // would cover the whole shape and the outline is drawn filled instead.
                    val isFullCircle = doubleStroke > p1.size.minDimension
                    // The outline and stroke sizes are computed in the cache scope, so they are
                    // built once and reused by each draw until the cache is rebuilt, for instance
                    // on a size change.
                    val outline = captured.third.createOutline(p1.size, p1.layoutDirection, p1)
                    val tint = captured.second
                    result = p1.onDrawWithContent {
                        // Content is drawn first so the border paints on top of it.
                        drawContent()
                        if (isFullCircle) {
                            // drawOutline without a style fills the outline with the brush.
                            drawOutline(outline, tint)
                        } else if (outline is Outline.Rectangle) {
                            // The stroke is inset by half its width so it stays inside the bounds.
                            drawRect(tint, Offset(halfStroke, halfStroke), Size(size.width - min, size.height - min), style = Stroke(min))
                        } else {
                            // Strokes with twice the width because a stroke straddles the path;
                            // only the inner half survives the clip to the shape.
                            val path = Path().apply { addOutline(outline) }
                            clipPath(path) { drawPath(path, tint, style = Stroke(doubleStroke)) }
                        }
                    }
                } else {
                    // Draws nothing but the content when the border has no size or a negative
                    // width.
                    result = p1.onDrawWithContent { drawContent() }
                }
                // Both paths return the DrawResult from onDrawWithContent.
                result
            }
            8 -> {
                val captured = captured as BreenoChatHook
                val p1 = p1 as Any
                // Only the first value is kept and later calls leave it unchanged; a null argument
                // fails the cast to Any.
                if (captured.dataCenter == null) {
                    captured.dataCenter = p1
                }
                Unit
            }
            9 -> {
                val captured = captured as (Any?, Any?) -> Unit
                val p1 = p1 as SettingEvent
                // SettingChanged forwards its key and value to the callback, SettingSelected is
                // ignored, and any other event type throws NoWhenBranchMatchedException.
                when (p1) {
                    is SettingChanged -> captured.invoke(p1.key, p1.value)
                    is SettingSelected -> {
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            10 -> {
                val captured = captured as KeyedEntry
                val value = captured.key
                val p1 = p1 as String
                // Decodes the stored string, upserts the captured entry by key and returns the
                // list re-encoded as a string.
                val list = EntryCodec.decode(EntryCodec.format, p1)
                // Replaces the entry with the same key, or appends it
                if (list.isEmpty()) {
                    EntryCodec.encode(list + captured)
                } else {
                    // Keys are compared with ==; for stored [a, b], a captured key b gives [a,
                    // captured] and a key c gives [a, b, c]; if several items share the key, map
                    // replaces all of them.
                    val containsSameKey = list.any { item -> item.key == value }
                    if (!containsSameKey) {
                        EntryCodec.encode(list + captured)
                    } else {
                        EntryCodec.encode(list.map { item ->
                            if (item.key == value) captured else item
                        })
                    }
                }
            }
            11 -> {
                val captured = captured as (Any?) -> Any?
                val p1 = p1 as Any
                // Nodes that are not TraversableNode return true without calling the callback; for
                // TraversableNode the callback's result must be a Boolean or the cast throws.
                if (p1 is TraversableNode) captured.invoke(p1) as Boolean else true
            }
            12 -> {
                val captured = captured as TextEdit
                val p1 = p1 as TextEdit

                // Marks the command identical to the captured one with " > "; the others get three
                // spaces so the lines stay aligned.
                val line = if (captured === p1) " > " else "   "
                val desc = when (p1) {
                    is CommitTextEdit -> "CommitTextCommand(text.length=${p1.text.length}, newCursorPosition=${p1.newCursorPosition})"
                    is SetComposingTextEdit -> "SetComposingTextCommand(text.length=${p1.text.length}, newCursorPosition=${p1.newCursorPosition})"
                    is ComposingRegionEdit -> p1.toString()
                    is DeleteSurroundingEdit -> p1.toString()
                    is DeleteCodePointsEdit -> p1.toString()
                    is SelectionEdit -> p1.toString()
                    is FinishComposingEdit -> "FinishComposingTextCommand()"
                    is DeleteAllEdit -> "DeleteAllCommand()"
                    else -> "Unknown EditCommand: ${p1::class.simpleName ?: "{anonymous EditCommand}"}"
                }
                line + desc
            }
            13 -> {
                // resolve returns a State, and .value reads its typeface once at this call.
                val resolver = captured as FontFamily.Resolver
                // The request's weight, style and synthesis.
                val request = p1 as Triple<FontWeight, FontStyle, FontSynthesis>

                // Resolves the same request with its font family cleared to null, keeping weight,
                // style and synthesis.
                resolver.resolve(
                    null,
                    request.first,
                    request.second,
                    request.third
                ).value
            }
            // The argument is ignored; only the captured scope's content is drawn.
            14 -> {
                // Records the content into the layer.
                (captured as ContentDrawScope).drawContent()
                Unit
            }
            15 -> {
                // The indicator's width, its shape and its colour.
                val captured = captured as Triple<Animatable<Dp, *>, Shape, Animatable<Color, *>>
                val p1 = p1 as CacheDrawScope
                // Converts the animated Dp to pixels at its current value; at 2dp and density 3
                // the strip is 6px, so a 48px-tall box gets a strip from 42 to 48.
                val min = p1.density * captured.first.value.value

                val path = Path()
                val outline = captured.second.createOutline(p1.size, p1.layoutDirection, p1)
                path.addOutline(outline)

                // Strip of stroke height along the bottom edge, intersected with the outline
                val strokePath = Path()
                // The strip spans the full width and runs from the bottom edge up by the stroke
                // height.
                val top = p1.size.height - min
                val right = p1.size.width
                val bottom = p1.size.height
                strokePath.addRect(Rect(0.0f, top, right, bottom))

                val strokeArea = Path()
                // Intersect keeps where the strip and the outline overlap, so the bottom stroke
                // follows rounded corners.
                strokeArea.op(strokePath, path, PathOperation.Intersect)
                // Draws through RepoDeleteLambda kind 23, passing the intersected area and the
                // colour animatable.
                p1.onDrawWithContent(RepoDeleteLambda(23, strokeArea, captured.third) as ContentDrawScope.() -> Unit)
            }
            16 -> {
                // Built the same way as kind 6: the captured action goes into DisposeCallback kind
                // 4 with a null third argument.
                DisposeCallback(4, captured as () -> Unit, null)
            }
            17 -> {
                // Same construction as kinds 6 and 16.
                DisposeCallback(4, captured as () -> Unit, null)
            }
            18 -> {
                // Linear search with ==, returning the first matching index or -1; in [x, y, x] a
                // search for x gives 0 and a search for z gives -1.
                val data = (captured as ItemSource).items
                (0 until data.size).firstOrNull { data[it] == p1 } ?: -1
            }
            19 -> {
                // The argument must be an Int, but the result is the captured value for every
                // index.
                p1 as Int
                captured
            }
            20 -> {
                // The return value is the amount dispatchRawDelta reports as consumed, and the
                // argument must be a Float.
                val capturedState = captured as LazyListState

                // The drag delta is negated in, and the consumed amount negated out, so the return
                // value is in the caller's direction; a delta is consumed only if the list can
                // scroll that way.
                capturedState.dispatchRawDelta(p1 as Float)
            }
            // A null captured predicate yields true; otherwise its result is returned.
            21 -> {
                (captured as ((Any?) -> Boolean)?)?.invoke(p1) ?: true
            }
            22 -> {
                val capturedState = captured as LazyStaggeredGridState

                // Same as kind 20 but for a staggered grid.
                capturedState.dispatchRawDelta(p1 as Float)
            }
            23 -> {
                val captured = captured as LiquidScreenState
                val p1 = p1 as ContentTransitionScope<*>
                // All four transitions slide and fade over 320 ms with FastOutSlowInEasing; they
                // differ only in the SlideOffsetLambda kind, and the back exit reuses kind 14,
                // like the forward enter.
                val enterTransition = slideInHorizontally(
                    tween(320, 0, FastOutSlowInEasing), SlideOffsetLambda(14)
                ).plus(fadeIn(tween(320, 0, FastOutSlowInEasing)))
                val exitTransition = slideOutHorizontally(
                    tween(320, 0, FastOutSlowInEasing), SlideOffsetLambda(15)
                ).plus(fadeOut(tween(320, 0, FastOutSlowInEasing)))
                val backEnterTransition = slideInHorizontally(
                    tween(320, 0, FastOutSlowInEasing), SlideOffsetLambda(16)
                ).plus(fadeIn(tween(320, 0, FastOutSlowInEasing)))
                val backExitTransition = slideOutHorizontally(
                    tween(320, 0, FastOutSlowInEasing), SlideOffsetLambda(14)
                ).plus(fadeOut(tween(320, 0, FastOutSlowInEasing)))

                // Chosen by enum ordinal: 0 plays forward, 1 plays back and 2 switches instantly,
                // so reordering TitleDirection entries changes the mapping; all four transitions
                // are built even when ordinal 2 uses none.
                val transform = when ((captured.titleDirection.value as TitleDirection).ordinal) {
                    0 -> enterTransition togetherWith exitTransition
                    1 -> backEnterTransition togetherWith backExitTransition
                    2 -> TransitionSpec(EnterTransition.None, ExitTransition.None, 0f, SizeTransform(false))
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                // using replaces each transform's size transform with an unclipped one, so the
                // forward and back cases also get SizeTransform(false).
                p1.run { transform using SizeTransform(false) }
            }
            24 -> {
                val captured = captured as Animatable<*, *>
                val p1 = p1 as LayerScope

                // Maps the animated value from 0 to 1 onto a scale from 1 to 1.5; 0.5 gives 1.25,
                // and values outside 0 to 1 extrapolate past those ends.
                val elevation = androidx.compose.ui.util.lerp(1f, 1.5f, (captured.value as Number).toFloat())
                p1.scaleX = elevation
                p1.scaleY = elevation
                Unit
            }
            25 -> {
                // The parent's size state.
                val captured = captured as MutableState<Size>
                val p1 = p1 as Coordinates

                // These are the parent's coordinates; at the root they are null and the state
                // keeps its last size, otherwise the integer size is stored as a float Size.
                val outline = p1.parentCoordinates
                if (outline != null) {
                    captured.value =
                        outline.size.toSize()
                }
                Unit
            }
            // Forwards the Int argument and returns whatever the callback returns.
            26 -> (captured as (Int) -> Any?).invoke(p1 as Int)
            27 -> {
                val captured = captured as McpServerEntry
                val p1 = p1 as String

                // Replaces the record with the same key, or appends it
                McpServers.encode(
                    McpServers.parse(p1).let {
                        // The same upsert as kind 10, applied to parsed server records and
                        // re-encoded.
                        if (it.isEmpty()) it + captured
                        else if (it.any { item -> item.key == captured.key }) it.map { item ->
                            if (item.key == captured.key) captured else item
                        }
                        else it + captured
                    }
                )
            }
            28 -> {
                (captured as kotlinx.coroutines.sync.Mutex).unlock(null)
                Unit
            }
            else -> {
                val captured = captured as PageStateHolder
                val p1 = p1 as Int

                val stackOperations = captured
                val cache = stackOperations.backStack
                if (cache.isNotEmpty()) {
                    // Pops up to p1 entries but always leaves at least one; with a stack of 3 and
                    // p1 of 5 it pops 2 and stops at size 1, and p1 of 0 or less pops nothing.
                    var count = 0
                    for (i in 0 until p1) {
                        if (cache.size > 1) {
                            (cache.removeAt(cache.lastIndex) as HomeEntry).close()
                            count++
                        }
                    }
                    // The title direction flips to Back only when something was actually popped,
                    // which drives the back transition chosen in kind 23.
                    if (count > 0) {
                        stackOperations.titleDirection.value = TitleDirection.Back
                    }
                }
                Unit
            }
        }
    }
}
