package unnamed

import android.graphics.Path
import android.graphics.RectF
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection
import com.elsalix.nexus.agentic.app.ui.nexus.model.AboutSettingsItemId
import com.elsalix.nexus.agentic.mod.feat.oppo.BreenoChatHook
import com.elsalix.nexus.base.ViewModelBase
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.math.ceil
import kotlin.math.min

/**
 * A single function object that switches on kind to pick one of many behaviours; captured holds
 * the one value the chosen branch needs, and its expected type depends on kind, so a mismatched
 * pair fails with a cast error at invoke time.
 */
class DispatchLambda4(@JvmField val kind: Int, @JvmField val captured: Any?) : ComposeFunction1 {

    // The third argument is accepted but not stored
    constructor(kind: Int, captured: Any?, extra: Any?) : this(kind, captured)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val viewModel: ViewModelBase = captured as AboutSettingsViewModel
                viewModel.sendIntent(AboutItemClickIntent(p1 as AboutSettingsItemId))
                Unit
            }
            1 -> {
                // Printing the collection itself as a placeholder stops an element that is the
                // collection from recursing into its own toString forever.
                if (p1 === (captured as BaseCollection)) "(this Collection)" else p1.toString()
            }
            2 -> {
                val captured = captured as BaseMap
                val p1 = p1 as Map.Entry<*, *>
                // Key and value are each checked against the map itself, so a map stored inside
                // itself prints "(this Map)" instead of recursing.
                StringBuilder().append(if (p1.key === captured) "(this Map)" else p1.key.toString())
                    .append('=')
                    .append(if (p1.value === captured) "(this Map)" else p1.value.toString())
                    .toString()
            }
            3 -> {
                val node = captured as CallbackNode
                node.callback.invoke(
                    p1 as CallbackScope,
                    NodeLocals.currentValueOf(node, androidx.compose.ui.platform.f.b)
                )
                Unit
            }
            4 -> {
                val value = captured as CursorHandleState
                (p1 as SemanticsSink).set(
                    HandleSemantics.infoKey,
                    HandleInfo(
                        Handle.Cursor,
                        value.handlePosition(),
                        SelectionHandleAnchor.Middle,
                        true
                    )
                )
                Unit
            }
            5 -> {
                val value = captured as ActiveFlagHolder
                val p1 = p1 as EffectScope
                value.setActive(true)
                DisposeCallback(p1, value)
            }
            6 -> {
                DisposeLambda(3, captured as androidx.compose.foundation.text.contextmenu.provider.a)
            }
            7 -> {
                val captured = captured as BorderNode
                val p1 = p1 as androidx.compose.ui.draw.b
                val result: Any?
                if (p1.h() * captured.width >= 0.0f && PackedSize.minDimension(p1.b.a()) > 0.0f) {
                    // A width equal to zero means a hairline of one pixel; other widths are
                    // rounded up to whole pixels, so 1.2 pixels becomes 2.
                    val f = if (DpValue.areEqual(captured.width, 0.0f)) 1.0f
                    else ceil((p1.h() * captured.width).toDouble()).toFloat()

                    // The stroke is capped at half the shorter side, rounded up; on a 10 by 30 box
                    // a 7 pixel stroke becomes 5.
                    val min = min(f, ceil((PackedSize.minDimension(p1.b.a()) / 2.0f).toDouble()).toFloat())
                    val halfStroke = min / 2.0f
                    // Packs the same half stroke into both 32 bit halves, giving an offset of
                    // (halfStroke, halfStroke) for the stroke's top left corner.
                    val position = (halfStroke.toRawBits().toLong() shl 32) or
                            (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // Width and height are the high and low 32 bits of the packed size; the inset
                    // size shrinks each by one full stroke, half on each side.
                    val innerWidth = Float.fromBits((p1.b.a() shr 32).toInt()) - min
                    val innerHeight = Float.fromBits((p1.b.a() and 0xffffffffL).toInt()) - min
                    val borderSize = (innerWidth.toRawBits().toLong() shl 32) or
                            (innerHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubleStroke = min * 2.0f
                    // When twice the stroke exceeds the shorter side, the stroked area would cover
                    // the whole shape, so it is filled instead of stroked.
                    val isFullCircle = doubleStroke > PackedSize.minDimension(p1.b.a())
                    val outline = captured.shape.createOutline(p1.b.a(), p1.b.layoutDirection, p1)
                    if (outline is GenericOutline) {
                        val tint = captured.brush
                        val roundRect = outline.path
                        if (isFullCircle) {
                            result = p1.d(PairLambda(8, outline, tint))
                        } else {
                            var colorFilter: TintFilter? = null
                            // Zero or one, used both as the bitmap config requested below and in
                            // the config comparison for reuse.
                            var isAlphaOnly = 0
                            if (tint != null) {
                                colorFilter = TintFilter(5, ColorValues.withAlpha(1.0f, tint.color))
                                isAlphaOnly = 1
                            }
                            val bounds = roundRect.computeBounds()
                            val top = bounds.top
                            val left = bounds.left
                            if (captured.cache == null) {
                                captured.cache = BorderCache()
                            }
                            val cache = captured.cache!!
                            val borderPath = cache.borderPath ?: Paths.create().also { cache.borderPath = it }
                            borderPath.reset()
                            PathWrapper.addRect(borderPath, bounds)
                            // Combining the bounds rectangle with the outline path using op 0
                            // leaves only the area outside the shape, which is later drawn to mask
                            // the stroke.
                            borderPath.combine(borderPath, roundRect, 0)
                            val imageRef = ObjectRef<BitmapImage>()
                            // The bitmap size is the path bounds rounded up to whole pixels in
                            // each direction, packed as width in the high bits and height in the
                            // low bits.
                            val pixelSize = (ceil((bounds.right - left).toDouble()).toFloat().toInt().toLong() shl 32) or
                                    (ceil((bounds.bottom - top).toDouble()).toFloat().toInt().toLong() and 0xffffffffL)
                            var image = cache.imageBitmap
                            var canvas = cache.canvas
                            val currentConfig = if (image != null) BitmapConfig(image.configCode()) else null
                            // A cached bitmap whose config code is 0 is accepted at once; any
                            // other code must equal isAlphaOnly.
                            val configMatches = if (currentConfig == null || currentConfig.value != 0) {
                                val config = if (image != null) BitmapConfig(image.configCode()) else null
                                config != null && isAlphaOnly == config.value
                            } else {
                                true
                            }

                            // The cached bitmap is reused only while it is large enough and has a suitable config
                            if (image == null || canvas == null ||
                                Float.fromBits((p1.b.a() shr 32).toInt()) > image.bitmap.width ||
                                Float.fromBits((p1.b.a() and 0xffffffffL).toInt()) > image.bitmap.height ||
                                !configMatches
                            ) {
                                image = Bitmaps.create(
                                    (pixelSize shr 32).toInt(),
                                    (pixelSize and 0xffffffffL).toInt(),
                                    isAlphaOnly
                                )
                                cache.imageBitmap = image
                                canvas = Canvases.forImage(image)
                                cache.canvas = canvas
                            }

                            // The draw scope is cached with the bitmap so repeated draws do not
                            // allocate a new one.
                            val scope = cache.drawScope ?: CanvasScope().also { cache.drawScope = it }

                            val drawTransform = scope.drawContext
                            val params = scope.drawParams
                            val targetSize = SizeConversions.toSize(pixelSize)
                            val layoutDirection = p1.b.layoutDirection
                            val layerScope: androidx.compose.ui.graphics.drawscope.a = scope

                            // The shared parameters are saved here and put back after drawing, so
                            // the cached scope never keeps this frame's density, canvas or size.
                            val prevDensity = params.density
                            val prevLayout = params.layoutDirection
                            val prevCanvas = params.canvas
                            val prevSize = params.size

                            params.density = p1
                            params.layoutDirection = layoutDirection
                            params.canvas = canvas
                            params.size = targetSize

                            canvas.save()

                            // Clears the offscreen bitmap before each draw, since a reused bitmap
                            // still holds the previous frame.
                            androidx.compose.ui.graphics.drawscope.a.S0(layerScope, ColorValues.BLACK, targetSize, null, 0, 58)

                            // Shifts drawing so the bounds' top left corner lands at the bitmap
                            // origin.
                            val tx = -left
                            val ty = -top

                            (drawTransform.transform as DrawTransform).translate(tx, ty)

                            try {
                                // Strokes with twice the width because a stroke straddles the
                                // path; only the inner half survives once the outside is masked.
                                androidx.compose.ui.graphics.drawscope.a.y0(
                                    layerScope,
                                    outline.path,
                                    tint,
                                    0.0f,
                                    StrokeStyle(doubleStroke, 0.0f, 0, 0, null, 30),
                                    null,
                                    52
                                )

                                // Scales by one extra pixel over the size, e.g. 101 / 100 on a 100
                                // pixel width, so the mask covers edge pixels that antialiasing
                                // leaves partly drawn.
                                val scaleX = (Float.fromBits((layerScope.a() shr 32).toInt()) + 1f) /
                                        Float.fromBits((layerScope.a() shr 32).toInt())
                                val scaleY = (Float.fromBits((layerScope.a() and 0xffffffffL).toInt()) + 1f) /
                                        Float.fromBits((layerScope.a() and 0xffffffffL).toInt())
                                val savedPivotFraction = layerScope.C0()
                                val savedLayerBlock = drawTransform.size()
                                drawTransform.canvas().save()

                                try {
                                    (drawTransform.transform as DrawTransform).scale(scaleX, scaleY, savedPivotFraction)
                                    androidx.compose.ui.graphics.drawscope.a.y0(
                                        layerScope,
                                        borderPath,
                                        tint,
                                        0.0f,
                                        null,
                                        null,
                                        28
                                    )
                                } finally {
                                    // Restored in finally so an exception while drawing does not
                                    // leave the canvas scaled or the layer size changed.
                                    drawTransform.canvas().restore()
                                    drawTransform.setSize(savedLayerBlock)
                                }
                            } finally {
                                (drawTransform.transform as DrawTransform).translate(-tx, -ty)
                            }

                            // Must pair with the save above; params are restored only after it, so
                            // the canvas state is back to normal before the previous canvas is set
                            // again.
                            canvas.restore()
                            params.density = prevDensity
                            params.layoutDirection = prevLayout
                            params.canvas = prevCanvas
                            params.size = prevSize

                            // Lets the platform upload the bitmap ahead of the first draw that
                            // uses it.
                            image.bitmap.prepareToDraw()
                            imageRef.element = image

                            result = p1.d(CachedBorderDraw(bounds, imageRef, pixelSize, colorFilter))
                        }
                    } else if (outline is RoundedOutline) {
                        val tint = captured.brush
                        val path = outline.roundRect
                        // A simple round rect has equal corners, so it can be stroked directly
                        // with one radius instead of building a path.
                        if (Checks.isSimpleRoundRect(path)) {
                            val cornerRadius = path.topLeftRadius
                            val drawStyle = StrokeStyle(min, 0.0f, 0, 0, null, 30)
                            result = p1.d(
                                RoundRectBorderDraw(
                                    isFullCircle,
                                    tint,
                                    cornerRadius,
                                    halfStroke,
                                    min,
                                    position,
                                    borderSize,
                                    drawStyle
                                )
                            )
                        } else {
                            if (captured.cache == null) {
                                captured.cache = BorderCache()
                            }
                            val scratchPath = captured.cache!!
                            val destPath = scratchPath.borderPath ?: Paths.create().also { scratchPath.borderPath = it }
                            destPath.reset()
                            PathWrapper.addRoundRect(destPath, path)

                            // For a full circle the whole rounded rect is filled, so no inner
                            // cutout is made.
                            if (!isFullCircle) {
                                val cutoutPath = Paths.create()
                                val outerRight = path.width() - min
                                val outerBottom = path.height() - min
                                // Each inner corner radius is the outer radius reduced by the
                                // stroke, so the ring keeps an even width around the corners.
                                val cutRadiusLeftTop = CornerRadii.shrinkBy(min, path.topLeftRadius)
                                val cutRadiusRightTop = CornerRadii.shrinkBy(min, path.topRightRadius)
                                val cutRadiusLeftBottom = CornerRadii.shrinkBy(min, path.bottomLeftRadius)
                                val cutRadiusRightBottom = CornerRadii.shrinkBy(min, path.bottomRightRadius)

                                PathWrapper.addRoundRect(
                                    cutoutPath,
                                    RoundedRect(
                                        min,
                                        min,
                                        outerRight,
                                        outerBottom,
                                        cutRadiusLeftTop,
                                        cutRadiusRightTop,
                                        cutRadiusRightBottom,
                                        cutRadiusLeftBottom
                                    )
                                )
                                // Op 0 removes the inner rounded rect from the outer one, leaving
                                // only the ring to fill.
                                destPath.combine(destPath, cutoutPath, 0)
                            }

                            result = p1.d(PairLambda(7, destPath, tint))
                        }
                    } else if (outline is RectOutline) {
                        val tint = captured.brush
                        // A full circle fills the whole rect from the origin; otherwise the stroke
                        // is inset by half its width so it stays inside the bounds.
                        val topLeft = if (isFullCircle) 0L else position
                        val bounds = if (isFullCircle) p1.b.a() else borderSize
                        val fillStyle: DrawStyleBase =
                            if (isFullCircle) FillStyle.instance else StrokeStyle(min, 0.0f, 0, 0, null, 30)

                        result = p1.d(RectBorderDraw(tint, topLeft, bounds, fillStyle))
                    } else {
                        WhenErrors.noBranch()
                        result = null
                    }
                } else {
                    // Draws nothing but a plain lambda when the border has no size or a negative
                    // width.
                    result = p1.d(PlainLambda(4))
                }
                result
            }
            8 -> {
                val captured = captured as BreenoChatHook
                val p1 = p1 as Any
                // Only the first value is kept; later calls leave the stored one unchanged.
                if (captured.dataCenter == null) {
                    captured.dataCenter = p1
                }
                Unit
            }
            9 -> {
                val captured = captured as Callback2
                val p1 = p1 as ToggleEvent
                when (p1) {
                    is ToggleChanged -> captured.invoke(p1.id, p1.checked)
                    is ToggleUnchanged -> {
                    }
                    else -> {
                        WhenErrors.noBranch()
                        return null
                    }
                }
                Unit
            }
            10 -> {
                val captured = captured as KeyedEntry
                val value = captured.key
                val p1 = p1 as String
                // Decodes the stored string into a list and returns the list re-encoded with
                // captured added, so the result is always a string.
                val list = EntryCodec.decode(EntryCodec.format, p1)

                // Replaces the entry with the same key, or appends it
                if (list.isEmpty()) {
                    EntryCodec.encode(list + captured)
                } else {
                    // An entry with the same key is replaced in place, keeping its position;
                    // otherwise captured goes at the end.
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
                val captured = captured as NodePredicate
                val p1 = p1 as TraversableNode
                // Nodes that are not TargetNode always pass, so only target nodes are filtered by
                // the predicate.
                if (p1 is TargetNode) captured.invoke(p1) as Boolean else true
            }
            12 -> {
                val captured = captured as TextEdit
                val p1 = p1 as TextEdit

                // Marks the edit being described with " > " and pads the others with three spaces
                // so the lines stay aligned.
                val line = if (captured === p1) " > " else "   "
                val desc = when (p1) {
                    is CommitTextEdit -> "CommitTextCommand(text.length=${p1.text.plainText.length}, newCursorPosition=${p1.newCursorPosition})"
                    is SetComposingTextEdit -> "SetComposingTextCommand(text.length=${p1.text.plainText.length}, newCursorPosition=${p1.newCursorPosition})"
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
                val resolver = captured as FontResolver
                val request = p1 as FontRequest

                // Resolves the same request with its first field cleared to null, keeping weight,
                // style, synthesis and loader key.
                resolver.resolve(
                    FontRequest(
                        null,
                        request.weight,
                        request.style,
                        request.synthesis,
                        request.loaderKey
                    )
                ).value
            }
            14 -> {
                NodeUpdates.invalidate(captured as androidx.compose.ui.node.i)
                Unit
            }
            15 -> {
                val captured = captured as androidx.compose.material3.c
                val p1 = p1 as androidx.compose.ui.draw.b
                val min = p1.h() * (captured.D.d() as DpValue).value

                val path = Paths.create()
                val outline = (captured.C ?: ShapeTransforms.adjust(
                    (NodeLocals.currentValueOf(captured, ThemeLocals.shapes) as ShapeSet).baseShape,
                    NodeLocals.cornerSpec
                )).createOutline(p1.b.a(), p1.b.layoutDirection, p1)

                when (outline) {
                    is RectOutline -> PathWrapper.addRect(path, outline.rect)
                    is RoundedOutline -> PathWrapper.addRoundRect(path, outline.roundRect)
                    is GenericOutline -> PathWrapper.addPath(path, outline.path)
                    else -> {
                        WhenErrors.noBranch()
                        return null
                    }
                }

                // Strip of stroke height along the bottom edge, intersected with the outline
                val strokePath = Paths.create()
                // The strip spans the full width and runs from the bottom edge up by the stroke
                // height; height is the low 32 bits of the packed size.
                val top = Float.fromBits((p1.b.a() and 0xFFFFFFFFL).toInt()) - min
                val right = Float.fromBits((p1.b.a() shr 32).toInt())
                val bottom = Float.fromBits((p1.b.a() and 0xFFFFFFFFL).toInt())
                if (0.0f.isNaN() || top.isNaN() || right.isNaN() || bottom.isNaN()) {
                    Paths.illegalArgument("Invalid rectangle, make sure no value is NaN")
                }
                if (strokePath.bounds == null) {
                    strokePath.bounds = RectF()
                }
                strokePath.bounds!!.set(0.0f, top, right, bottom)
                strokePath.path.addRect(strokePath.bounds!!, Path.Direction.CCW)

                val strokeArea = Paths.create()
                // Op 1 keeps where the strip and the outline overlap, so the bottom stroke follows
                // rounded corners.
                strokeArea.combine(strokePath, path, 1)
                p1.d(PairLambda(23, strokeArea, captured))
            }
            16 -> {
                DisposeLambda(5, captured as PopupController)
            }
            17 -> {
                DisposeLambda(7, captured as OverlayController)
            }
            18 -> {
                val data = (captured as ItemSource).itemsState.read() as IndexedItems
                (0 until data.count()).firstOrNull { data.itemAt(it).equals(p1) } ?: -1
            }
            19 -> {
                p1 as Int
                captured
            }
            20 -> {
                val capturedState = captured as androidx.compose.foundation.lazy.b

                // The drag delta is negated in, and the consumed amount negated out, so the return
                // value is in the caller's direction.
                var deltaToConsume = -(p1 as Float)
                var consumed = 0f
                // A delta is consumed only if the list can scroll that way; otherwise nothing is
                // consumed and 0 is returned.
                if ((!(deltaToConsume < 0f) || capturedState.d()) && (!(deltaToConsume > 0f) || capturedState.a())) {
                    if (!(Math.abs(capturedState.h) <= 0.5f)) {
                        StateChecks.illegalState("entered drag with non-zero pending scroll")
                    }
                    capturedState.d = true
                    // Sub pixel amounts build up in h and are applied once their size exceeds half
                    // a pixel.
                    capturedState.h += deltaToConsume

                    if (Math.abs(capturedState.h) > 0.5f) {
                        val pendingScroll = capturedState.h
                        // Only the rounded part is applied, so a pending 2.6 shifts the layout by
                        // 3 pixels.
                        val scroll = Math.round(pendingScroll)
                        val shifted = ((capturedState.f_2 as MutableValueState).value as LazyListMeasure)
                            .shiftedBy(scroll, !capturedState.b_2)
                        var newValue: LazyListMeasure? = null

                        // The previous layout must shift too; if it cannot, the fast shift is
                        // dropped and a full remeasure is requested.
                        if (shifted != null) {
                            val previous = capturedState.c
                            if (previous != null) {
                                val shiftedPrevious = previous.shiftedBy(scroll, true)
                                if (shiftedPrevious != null) {
                                    capturedState.c = shiftedPrevious
                                    newValue = shifted
                                }
                            } else {
                                newValue = shifted
                            }
                        }

                        if (newValue != null) {
                            capturedState.f(newValue, capturedState.b_2, true)
                            capturedState.w.value = Unit
                            capturedState.j(pendingScroll - capturedState.h, newValue)
                        } else {
                            capturedState.l?.k()
                            capturedState.j(pendingScroll - capturedState.h, capturedState.i())
                        }
                    }

                    // A remainder larger than half a pixel was not applied, so it is taken off the
                    // consumed amount and cleared.
                    if (!(Math.abs(capturedState.h) <= 0.5f)) {
                        deltaToConsume -= capturedState.h
                        capturedState.h = 0.0f
                    }
                    consumed = deltaToConsume
                }
                -consumed
            }
            21 -> {
                (captured as ValueFilter?)?.accepts(p1) ?: true
            }
            22 -> {
                val capturedState = captured as androidx.compose.foundation.lazy.staggeredgrid.a

                var deltaToConsume = -(p1 as Float)
                val lazyLayoutScrollScope = capturedState.b_2
                var consumed = 0f
                if ((!(deltaToConsume < 0f) || capturedState.d()) && (!(deltaToConsume > 0f) || capturedState.a())) {
                    if (!(Math.abs(capturedState.i) <= 0.5f)) {
                        StateChecks.illegalState("entered drag with non-zero pending scroll")
                    }
                    capturedState.i += deltaToConsume
                    if (Math.abs(capturedState.i) > 0.5f) {
                        ScrollMath.roundDelta(capturedState.i)
                        val state = lazyLayoutScrollScope as MutableValueState
                        state.value as StaggeredLayoutInfo
                        val layoutInfo = state.value as StaggeredLayoutInfo?
                        if (capturedState.g) {
                            layoutInfo!!
                        }
                    }
                    if (!(Math.abs(capturedState.i) <= 0.5f)) {
                        deltaToConsume -= capturedState.i
                        capturedState.i = 0.0f
                    }
                    consumed = deltaToConsume
                }
                -consumed
            }
            23 -> {
                val captured = captured as TitleBarState
                val p1 = p1 as ContentTransitionScope
                // All four transitions use a 320 ms tween; back navigation mirrors the forward
                // slides.
                val enterTransition = androidx.compose.animation.g.h(
                    SlideOffsetLambda(14), AnimSpecs.tween(320, 2, Easings.standard)
                ).plus(androidx.compose.animation.g.c(AnimSpecs.tween(320, 2, Easings.standard), 2))
                val exitTransition = androidx.compose.animation.g.i(
                    SlideOffsetLambda(15), AnimSpecs.tween(320, 2, Easings.standard)
                ).plus(androidx.compose.animation.g.d(AnimSpecs.tween(320, 2, Easings.standard), 2))
                val backEnterTransition = androidx.compose.animation.g.h(
                    SlideOffsetLambda(16), AnimSpecs.tween(320, 2, Easings.standard)
                ).plus(androidx.compose.animation.g.c(AnimSpecs.tween(320, 2, Easings.standard), 2))
                val backExitTransition = androidx.compose.animation.g.i(
                    SlideOffsetLambda(14), AnimSpecs.tween(320, 2, Easings.standard)
                ).plus(androidx.compose.animation.g.d(AnimSpecs.tween(320, 2, Easings.standard), 2))

                // The ordinal chooses forward, back, or no animation at all.
                val transform = when (((captured.titleDirection as MutableValueState).value as TitleDirection).ordinal) {
                    0 -> androidx.compose.animation.a.l(enterTransition, exitTransition)
                    1 -> androidx.compose.animation.a.l(backEnterTransition, backExitTransition)
                    2 -> TransitionSpec(EnterAnim.NONE, ExitAnim.NONE, androidx.compose.animation.a.i(2), 4)
                    else -> {
                        WhenErrors.noBranch()
                        return null
                    }
                }
                p1.combine(transform, androidx.compose.animation.a.i(2))
            }
            24 -> {
                val captured = captured as androidx.compose.animation.core.a
                val p1 = p1 as LayerScope

                // Scales from 1 to 1.5 as the animated value goes from 0 to 1.
                val elevation = Interpolation.lerp(1f, 1.5f, (captured.d() as Number).toFloat())
                p1.setScaleX(elevation)
                p1.setScaleY(elevation)
                Unit
            }
            25 -> {
                val captured = captured as SizeTracker
                val p1 = p1 as Coordinates

                val outline = p1.parentCoordinates()
                // With no parent the stored size is left unchanged.
                if (outline != null) {
                    (captured.parentSize as MutableValueState).value =
                        PackedSize(SizeConversions.toSize(outline.size()))
                }
                Unit
            }
            26 -> (captured as IndexMapper).map(p1 as Int)
            27 -> {
                val captured = captured as KeyedRecord
                val p1 = p1 as String

                // Replaces the record with the same key, or appends it
                RecordCodec.encode(
                    RecordCodec.decode(RecordCodec.format, p1).let {
                        // Same rule as for keyed entries: a record with the same key is replaced
                        // in place, otherwise appended.
                        if (it.isEmpty()) it + captured
                        else if (it.any { item -> item.key == captured.key }) it.map { item ->
                            if (item.key == captured.key) captured else item
                        }
                        else it + captured
                    }
                )
            }
            28 -> {
                (captured as kotlinx.coroutines.sync.a).a(null)
                Unit
            }
            else -> {
                val captured = captured as ScreenStackOwner
                val p1 = p1 as Int

                val stackOperations = captured.stack as ScreenStack
                val cache = stackOperations.entries
                if (stackOperations.isActive()) {
                    var count = 0
                    // Pops up to p1 screens but always leaves at least one, closing each popped
                    // screen's scope.
                    for (i in 0 until p1) {
                        if (cache.size > 1) {
                            (cache.removeAt(cache.lastIndex) as ScreenEntry).scope.close()
                            count++
                        }
                    }
                    // The back direction is set only if at least one screen was popped, so the
                    // title animates backwards only on a real change.
                    if (count > 0) {
                        (stackOperations.direction as MutableValueState).value = TitleDirection.Back
                    }
                }
                Unit
            }
        }
    }
}
