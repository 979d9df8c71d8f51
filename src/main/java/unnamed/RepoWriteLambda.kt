package unnamed

import android.content.Context
import android.os.Build

import androidx.compose.foundation.text.KeyCommand

import com.elsalix.libterm.TerminalIdentity
import com.elsalix.libterm.runtime.SshOpenOptionsException
import com.elsalix.nexus.agentic.app.ui.nexus.model.McpSettingsViewModel
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref

/**
 * One callback class whose behaviour is picked by opcode. Each branch of invoke casts address,
 * context and output back to the types it expects, so the slots a constructor fills must match
 * what that opcode's branch reads; a mismatch only fails, with a ClassCastException, when invoke
 * runs. Most branches return Unit. Opcodes 7 and 8 return a JSON string, 12 and 18 return a
 * DisposeAction, 24 returns a StyledRange, and a branch that hits noWhenBranchMatched returns
 * null.
 */
class RepoWriteLambda : UnaryCallback {
    @JvmField
    val opcode: Int

    @JvmField
    val address: Any?

    @JvmField
    val context: Any?

    @JvmField
    val output: Any?

    constructor(
        editBuffer: EditBuffer?,
        imeHandler: ImeActionHandler?,
        sessionRef: Ref.ObjectRef<*>?,
    ) {
        this.opcode = 25
        this.context = editBuffer
        this.address = imeHandler
        this.output = sessionRef
    }

    constructor(
        stateHolder: MutableValueHolder?,
        firstBlocks: ArrayList<*>?,
        secondBlocks: List<*>?,
        flag: Boolean,
    ) {
        this.opcode = 10
        this.context = stateHolder
        this.address = firstBlocks
        this.output = secondBlocks
    }

    constructor(
        scrolling: androidx.compose.foundation.gestures.b?,
        logic: androidx.compose.foundation.gestures.r?,
        job: CancellableJob?,
        scopeHolder: ScrollScopeHolder?,
    ) {
        this.opcode = 3
        this.address = scrolling
        this.context = job
        this.output = scopeHolder
    }

    /**
     * Parameter order here differs from slot order: callback goes into address, second into
     * context and third into output.
     */
    constructor(second: Any?, third: Any?, callback: UnaryCallback?, opcode: Int) {
        this.opcode = opcode
        this.context = second
        this.output = third
        this.address = callback
    }

    /**
     * Here holder goes into context, between first (address) and third (output).
     */
    constructor(first: Any?, third: Any?, holder: MutableValueHolder?, opcode: Int) {
        this.opcode = opcode
        this.address = first
        this.output = third
        this.context = holder
    }

    constructor(first: Any?, second: Any?, third: Any?, opcode: Int) {
        this.opcode = opcode
        this.address = first
        this.context = second
        this.output = third
    }

    constructor(previousText: String?, callback: UnaryCallback?, holder: MutableValueHolder?) {
        this.opcode = 13
        this.output = previousText
        this.address = callback
        this.context = holder
    }

    constructor(
        lastValue: Ref.FloatRef?,
        dispatcher: ScrollDispatcher?,
        velocity: Ref.FloatRef?,
        handle: ContinuationHandle?,
    ) {
        this.opcode = 5
        this.address = lastValue
        this.context = dispatcher
        this.output = velocity
    }

    override fun invoke(input: Any?): Any? {
        return when (this.opcode) {
            0 -> {
                val onDismissRequest = this.address as UnaryCallback
                val animationCompletion = this.context as MutableValueHolder
                val destroyedContent = this.output as MutableValueHolder
                val newValue = input as EditorValue

                animationCompletion.value = newValue
                // A null previous text never equals the new text, so the first update always
                // notifies.
                val unchanged = (destroyedContent.value as String?) == newValue.text.plainText
                val text = newValue.text
                // The new text is stored before the callback runs, so a callback that re-enters
                // with the same text sees it as unchanged and does not fire twice.
                destroyedContent.value = text.plainText
                if (!unchanged) {
                    onDismissRequest.invoke(text.plainText)
                }
                Unit
            }

            1 -> {
                val strokeBox = this.address as ObjectBox
                val bounds = this.context as RoundedBounds
                val brush = this.output as PaintBrush?
                val drawScope = input as androidx.compose.ui.graphics.drawscope.a
                val widthHolder = strokeBox.content as BoxedWidth

                // A negative stroke width is clamped to zero.
                var strokeWidth = widthHolder.value
                if (strokeWidth < 0.0f) {
                    strokeWidth = 0.0f
                }
                val halfStroke = strokeWidth / 2.0f
                val doubleStroke = strokeWidth * 2.0f
                val minSide = Math.min(Math.abs(bounds.width()), Math.abs(bounds.height()))
                val left = bounds.left
                val top = bounds.top
                // When two strokes are wider than the shorter side the outline would overlap
                // itself, so the shape is filled instead. For example, a 10×30 bound with stroke 6
                // gives 12 > 10 and a fill.
                val fillsShape = doubleStroke > minSide
                val cornerRadius = bounds.cornerRadius
                val stroke = StrokeStyle(strokeWidth, 0.0f, 0, 0, null, 30)

                // Offsets and sizes are two floats packed into one long (x in the high half, y in the low half)
                if (fillsShape) {
                    // The 0xffffffffL mask is needed because toLong sign-extends. A negative float
                    // has its sign bit set, and without the mask that would fill the high half and
                    // corrupt the x value.
                    val topLeft = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                    val width = bounds.width()
                    val height = bounds.height()
                    androidx.compose.ui.graphics.drawscope.a.w0(
                        drawScope, brush, topLeft,
                        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                        cornerRadius, 0.0f, null, null, 240,
                    )
                } else if (Float.fromBits((cornerRadius shr 32).toInt()) < halfStroke) {
                    // The corner radius is narrower than half the stroke, so the full rounded rect
                    // is filled under a clip built from the rect inset by one stroke width.
                    val insetLeft = left + strokeWidth
                    val insetTop = top + strokeWidth
                    val insetRight = bounds.right - strokeWidth
                    val insetBottom = bounds.bottom - strokeWidth
                    val drawContext = drawScope.g0()
                    val previousSize = drawContext.size()
                    drawContext.canvas().save()
                    try {
                        (drawContext.transform as DrawTransformer).clipRect(insetLeft, insetTop, insetRight, insetBottom, 0)
                        val topLeft = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                        val width = bounds.width()
                        val height = bounds.height()
                        androidx.compose.ui.graphics.drawscope.a.w0(
                            drawScope, brush, topLeft,
                            (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                            cornerRadius, 0.0f, null, null, 240,
                        )
                    } finally {
                        // Runs in finally so the canvas save and the context size are restored
                        // even if drawing throws.
                        DrawHelpers.restoreCanvas(drawContext, previousSize)
                    }
                } else {
                    // The stroke is centred on the path, so the rect is inset by half the stroke
                    // and shrunk by a full stroke to keep the outer edge on the bounds. For
                    // example, left 0, width 100 and stroke 4 give a rect from 2 with width 96,
                    // whose outer edge spans 0 to 100.
                    val topLeft = ((left + halfStroke).toRawBits().toLong() shl 32) or
                        ((top + halfStroke).toRawBits().toLong() and 0xffffffffL)
                    val width = bounds.width() - strokeWidth
                    val height = bounds.height() - strokeWidth
                    androidx.compose.ui.graphics.drawscope.a.w0(
                        drawScope, brush, topLeft,
                        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                        CornerRadiusHelpers.inset(halfStroke, cornerRadius), 0.0f, stroke, null, 208,
                    )
                }
                Unit
            }

            2 -> {
                val strokeBox = this.address as ObjectBox
                val rect = this.context as RectBounds
                val top = rect.top
                val bottom = rect.bottom
                val left = rect.left
                val right = rect.right
                val brush = this.output as PaintBrush?
                val drawScope = input as androidx.compose.ui.graphics.drawscope.a
                val widthHolder = strokeBox.content as BoxedWidth

                var strokeWidth = widthHolder.value
                if (strokeWidth < 0.0f) {
                    strokeWidth = 0.0f
                }
                // The same overlap rule as the rounded case. Side lengths are taken as absolute
                // values, so an inverted rect is measured correctly.
                val fillsRect = strokeWidth * 2.0f > Math.min(Math.abs(right - left), Math.abs(bottom - top))

                val topLeft: Long
                if (fillsRect) {
                    topLeft = rect.topLeft()
                } else {
                    val halfStroke = strokeWidth / 2.0f
                    topLeft = ((left + halfStroke).toRawBits().toLong() shl 32) or
                        ((halfStroke + top).toRawBits().toLong() and 0xffffffffL)
                }
                val size: Long
                if (fillsRect) {
                    size = rect.size()
                } else {
                    val widthBits = (right - left - strokeWidth).toRawBits().toLong()
                    size = ((bottom - top - strokeWidth).toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
                }
                androidx.compose.ui.graphics.drawscope.a.r0(
                    drawScope, brush, topLeft, size, 0.0f,
                    if (fillsRect) FillStyle.DEFAULT else StrokeStyle(strokeWidth, 0.0f, 0, 0, null, 30),
                    null, 0, 104,
                )
                Unit
            }

            3 -> {
                val scrolling = this.address as androidx.compose.foundation.gestures.b
                val job = this.context as CancellableJob
                val scopeHolder = this.output as ScrollScopeHolder
                val delta = input as Float

                // The delta's sign is +1 when scrolling.u is set and -1 otherwise, and consumed is
                // flipped back the same way before the comparison.
                var direction = -1.0f
                if (scrolling.u) {
                    direction = 1.0f
                }
                val scaledDelta = direction * delta
                val logic = scrolling.t
                val offset = logic.f(logic.i(scaledDelta))
                val target = scopeHolder.scrollLogic
                val consumed = logic.h(logic.f(target.d(target.k, offset, 1))) * direction
                // Magnitudes are compared, so the sign flip does not matter. For example, delta 10
                // with 6 consumed cancels the job with a CancellationException.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    val message = "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                    val cancellationException = CancellationException(message)
                    cancellationException.initCause(null)
                    job.cancel(cancellationException)
                }
                Unit
            }

            4 -> {
                val editorState = this.address as EditorState
                val editorValue = this.context as EditorValue
                val offsets = this.output as OffsetTranslator
                val drawScope = input as androidx.compose.ui.graphics.drawscope.a

                val layoutProxy = editorState.layoutResult()
                if (layoutProxy != null) {
                    val canvas = drawScope.g0().canvas()
                    val primary = ((editorState.primaryHighlight as SnapshotCell).value as PackedRange).packed
                    val secondary = ((editorState.secondaryHighlight as SnapshotCell).value as PackedRange).packed
                    val layout = layoutProxy.result
                    val paragraphs = layout.paragraphs
                    val layoutInput = layout.input
                    val paint = editorState.highlightPaint
                    val highlightColor = editorState.highlightColor

                    // At most one highlight is drawn, in priority order: primary, then secondary,
                    // then the editor's own selection.
                    if (!PackedRange.isCollapsed(primary)) {
                        paint.applyColor(highlightColor)
                        // Range ends are mapped through offsets into transformed-text positions
                        // before the path is built; an empty range draws nothing.
                        val start = offsets.toTransformed(PackedRange.min(primary))
                        val end = offsets.toTransformed(PackedRange.max(primary))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    } else if (!PackedRange.isCollapsed(secondary)) {
                        val textColor = layoutInput.style.color()
                        var boxedColor: ColorValue? = ColorValue(textColor)
                        // 16 marks an unspecified color
                        if (textColor == 16L) {
                            boxedColor = null
                        }
                        val baseColor = if (boxedColor != null) boxedColor.value else ColorValue.FALLBACK
                        // The secondary highlight uses the text colour at a fifth of its alpha;
                        // for example, alpha 1.0 becomes 0.2 and 0.5 becomes 0.1.
                        paint.applyColor(ColorValue.copyWithAlpha(ColorValue.alphaOf(baseColor) * 0.2f, baseColor))
                        val start = offsets.toTransformed(PackedRange.min(secondary))
                        val end = offsets.toTransformed(PackedRange.max(secondary))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    } else if (!PackedRange.isCollapsed(editorValue.selection)) {
                        paint.applyColor(highlightColor)
                        val selection = editorValue.selection
                        val start = offsets.toTransformed(PackedRange.min(selection))
                        val end = offsets.toTransformed(PackedRange.max(selection))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    }

                    val clipped = layout.hasVisualOverflow() && layoutInput.overflow != 3
                    if (clipped) {
                        val layoutSize = layout.size
                        // Layout size holds two ints, width in the high half and height in the low
                        // half, and each is converted to float before being repacked.
                        val widthBits = (layoutSize shr 32).toInt().toFloat().toRawBits().toLong()
                        val clipRect = RectFactory.fromOffsetAndSize(
                            0L,
                            ((layoutSize and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or
                                (widthBits shl 32),
                        )
                        // The canvas is saved only when clipping, and the finally block restores
                        // it only in that case, so save and restore stay paired.
                        canvas.save()
                        CanvasHandle.clipToRect(canvas, clipRect)
                    }

                    val spanStyle = layoutInput.style.spanStyle
                    val decorationOrNull = spanStyle.decoration
                    val foreground = spanStyle.foreground
                    val decoration = decorationOrNull ?: DecorationStyle.NONE
                    val shadow = spanStyle.shadow ?: ShadowStyle.NONE
                    val drawStyle = spanStyle.drawStyle ?: FillStyle.DEFAULT
                    try {
                        val brush = foreground.brush()
                        // An unspecified foreground paints with alpha 1 or the fallback colour;
                        // otherwise its own alpha or colour is used.
                        val unspecified = UnspecifiedForeground.DEFAULT
                        if (brush != null) {
                            ParagraphSet.paintWithBrush(
                                paragraphs,
                                canvas,
                                brush,
                                if (foreground !== unspecified) foreground.alpha() else 1.0f,
                                shadow,
                                decoration,
                                drawStyle,
                            )
                        } else {
                            val color = if (foreground !== unspecified) {
                                foreground.color()
                            } else {
                                ColorValue.FALLBACK
                            }
                            ParagraphSet.paintWithColor(paragraphs, canvas, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        if (clipped) {
                            canvas.restore()
                        }
                    }
                }
                Unit
            }

            5 -> {
                val lastValue = this.address as Ref.FloatRef
                val dispatcher = this.context as ScrollDispatcher
                val velocity = this.output as Ref.FloatRef
                val frame = input as AnimationFrameScope

                // Delta is the animated value's change since the previous frame.
                val delta = ((frame.valueCell as SnapshotCell).value as Number).toFloat() - lastValue.element
                val consumedDelta = dispatcher.scrollBy(delta)
                // The current value is stored even when not all of delta was consumed, so the next
                // frame's delta starts from this frame.
                lastValue.element = ((frame.valueCell as SnapshotCell).value as Number).toFloat()
                velocity.element = (frame.converter.fromVector().invoke(frame.velocityVector) as Number).toFloat()
                // The animation stops once more than 0.5 of a frame's delta went unconsumed. For
                // example, delta 20 with 19.4 consumed leaves 0.6 and cancels.
                if (Math.abs(delta - consumedDelta) > 0.5f) {
                    frame.cancel()
                }
                Unit
            }

            6 -> {
                val menuSpec = this.address as ContextMenuSpec
                val androidContext = this.context as Context?
                val session = this.output as MenuSession?
                val builder = input as MenuBuilder

                val items = menuSpec.items
                val size = items.size
                for (i in 0 until size) {
                    val item = items[i] as MenuEntry
                    if (item is ActionEntry) {
                        val label = EntryLabel(6, item)
                        // Icons are built only when there is an icon; an iconRes of 0 means none.
                        val icon = if (item.iconRes == 0) {
                            null
                        } else {
                            val iconContent = EntryIcon(2, item)
                            androidx.compose.runtime.internal.a(-1930700965, true, iconContent)
                        }
                        MenuBuilder.addItem(builder, label, icon, MenuClickAction(10, item, session), 6)
                    } else if (item is ClassificationEntry) {
                        // Classification entries are added only on SDK 28 and up with a non-null
                        // context; otherwise they are silently left out.
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (androidContext != null) {
                                val actionIndex = item.actionIndex
                                val classification = item.classification
                                val iconDrawable = item.icon
                                // A negative actionIndex stands for the classification as a whole;
                                // any other value must be a valid index into its actions.
                                if (actionIndex < 0) {
                                    val label = ClassificationLabel(1, classification)
                                    val icon = if (iconDrawable != null) {
                                        val iconContent = EntryIcon(0, iconDrawable)
                                        androidx.compose.runtime.internal.a(-1123224187, true, iconContent)
                                    } else {
                                        null
                                    }
                                    MenuBuilder.addItem(
                                        builder, label, icon,
                                        MenuClickAction(29, androidContext, classification), 6,
                                    )
                                } else {
                                    val action = classification.actions[actionIndex]
                                    val label = ClassificationLabel(2, action)
                                    val icon = if (iconDrawable != null) {
                                        val iconContent = EntryIcon(1, iconDrawable)
                                        androidx.compose.runtime.internal.a(1106162332, true, iconContent)
                                    } else {
                                        null
                                    }
                                    MenuBuilder.addItem(builder, label, icon, ActionRunner(9, action), 6)
                                }
                            }
                        }
                    } else if (item is SeparatorEntry) {
                        builder.entries.add(MenuItems.SEPARATOR)
                    }
                }
                Unit
            }

            7 -> {
                val excludedKey = this.address as String?
                val rule = this.context as ExecutionRule
                val ruleKey = rule.key
                val json = input as String
                val emptyRules = "{\"rules\":[],\"_explicit\":true}"

                var rules: ArrayList<ExecutionRule> = RuleListCodec.parse(json)
                // When excludedKey differs from the incoming rule's key, every rule stored under
                // excludedKey is dropped before the upsert, so a rule whose key changed is not
                // left behind twice. For example, rules [a, b], incoming b' and excludedKey a give
                // [b] and then [b'].
                if (excludedKey != null && excludedKey != ruleKey) {
                    val kept = ArrayList<ExecutionRule>()
                    for (candidate in rules) {
                        if (candidate.key != excludedKey) {
                            kept.add(candidate)
                        }
                    }
                    rules = kept
                }

                // An empty stored list goes straight to the append below.
                if (!rules.isEmpty()) {
                    val iterator = rules.iterator()
                    // Scans for a rule with the same key. If none is found the incoming rule is
                    // appended at the end and the method returns here.
                    do {
                        if (!iterator.hasNext()) {
                            val appended = ListHelpers.plusElement(rules, rule)
                            // The result holds at least the new rule; the empty literal is written
                            // only for an empty list.
                            return if (!appended.isEmpty()) RuleListCodec.encode(appended) else emptyRules
                        }
                    } while (iterator.next().key != ruleKey)

                    // At least one rule shares the key. Every match is replaced in place, so order
                    // is kept, and duplicate keys all become copies of the incoming rule.
                    val replaced = ArrayList<ExecutionRule>(CollectionSizes.sizeOrDefault(rules, 10))
                    for (candidate in rules) {
                        replaced.add(if (candidate.key == ruleKey) rule else candidate)
                    }
                    return if (!replaced.isEmpty()) RuleListCodec.encode(replaced) else emptyRules
                }

                val appended = ListHelpers.plusElement(rules, rule)
                if (!appended.isEmpty()) RuleListCodec.encode(appended) else emptyRules
            }

            8 -> {
                val ruleKey = this.context as String?
                val mode = this.output as RuntimeExecutionRuleEnabledMode?
                val json = input as String
                val emptyRules = "{\"rules\":[],\"_explicit\":true}"

                // Only the mode changes on rules whose key equals ruleKey. Key, label and entries
                // are carried over, and a null ruleKey matches rules with a null key.
                val rules: ArrayList<ExecutionRule> = RuleListCodec.parse(json)
                val updated = ArrayList<ExecutionRule>(CollectionSizes.sizeOrDefault(rules, 10))
                for (candidate in rules) {
                    var current = candidate
                    if (current.key == ruleKey) {
                        current = ExecutionRule(current.key, current.label, mode, current.entries)
                    }
                    updated.add(current)
                }
                // An empty list is written as the explicit empty literal rather than through
                // RuleListCodec.
                if (!updated.isEmpty()) RuleListCodec.encode(updated) else emptyRules
            }

            9 -> {
                val outline = this.address as OutlineSpec
                val path = this.context as PathHandle
                val border = this.output as BorderSpec
                val drawScope = input as androidx.compose.ui.graphics.drawscope.a

                (drawScope.g0().transform as DrawTransformer).translate(1.0f, 1.0f)
                // The one-unit translation made just above is undone in finally even if drawing
                // throws; the outline is clipped before it is drawn.
                try {
                    val canvas = drawScope.g0().canvas()
                    canvas.save()
                    OutlineClipper.clipOutline(canvas, outline, path)
                    OutlinePainter.drawOutline(canvas, outline, border.style)
                    canvas.restore()
                } finally {
                    (drawScope.g0().transform as DrawTransformer).translate(-1.0f, -1.0f)
                }
                Unit
            }

            10 -> {
                val stateHolder = this.context as MutableValueHolder
                val firstBlocks = this.address as ArrayList<*>
                val secondBlocks = this.output as List<*>
                val placement = input as androidx.compose.ui.layout.j

                // Blocks in the first list are placed before those in the second, and the flag is
                // cleared after both.
                placement.b = true
                val firstSize = firstBlocks.size
                for (i in 0 until firstSize) {
                    (firstBlocks[i] as LayoutBlock).place(placement)
                }
                val secondSize = secondBlocks.size
                for (i in 0 until secondSize) {
                    (secondBlocks[i] as LayoutBlock).place(placement)
                }
                placement.b = false
                // Read so that the state is observed
                stateHolder.value
                Unit
            }

            11 -> {
                val identity = this.address as TerminalIdentity
                val label = this.context as String?
                val options = this.output as SshConnectionOptions?
                val request = input as TerminalOpenRequest

                // Identity and label are always set; SSH options are set only when options is
                // non-null.
                request.identity = identity
                request.label = label
                if (options != null) {
                    val host = options.host
                    val port = options.port
                    val username = options.username
                    val hostKeyPolicy = options.hostKeyPolicy
                    val connectTimeout = options.connectTimeout
                    val keepAliveInterval = options.keepAliveInterval
                    val auth = options.auth
                    // Only SshKeyAuth is handled. Any other auth type reaches noWhenBranchMatched,
                    // invoke returns null and the request keeps no SSH options.
                    if (auth !is SshKeyAuth) {
                        Failures.noWhenBranchMatched()
                        return null
                    }
                    val keyData = auth.keyData
                    // The options are rebuilt with a new SshKeyAuth around the same keyData rather
                    // than stored as passed.
                    val copiedAuth = SshKeyAuth(keyData)
                    val copied: SshConnectionOptions
                    try {
                        copied = SshConnectionOptions(
                            host, port, username, copiedAuth, hostKeyPolicy,
                            connectTimeout, keepAliveInterval,
                        )
                    } catch (e: SshOpenOptionsException) {
                        // Caught first so it propagates unchanged rather than reaching the
                        // IllegalArgumentException handler.
                        throw e
                    } catch (e: IllegalArgumentException) {
                        // Any other invalid argument surfaces as SshOpenOptionsException, with a
                        // fixed message when the original has none.
                        val message = e.message ?: "Invalid SSH open options"
                        throw SshOpenOptionsException(message)
                    }
                    request.sshOptions = copied
                }
                Unit
            }

            12 -> {
                val source = this.context as LifecycleSource
                val state = this.output as ObservedState?
                val callback = this.address as UnaryCallback?

                val reference = Ref.ObjectRef<Any?>()
                // The observer and the returned DisposeAction share one reference and one source,
                // and the caller holds the DisposeAction.
                val observer = StateChangeObserver(state, reference, callback)
                source.lifecycle().addObserver(observer)
                DisposeAction(source, observer, reference, 1)
            }

            13 -> {
                val previousText = this.output as String?
                val onTextChange = this.address as UnaryCallback
                val valueHolder = this.context as MutableValueHolder
                val newValue = input as EditorValue

                valueHolder.value = newValue
                val text = newValue.text
                // previousText is fixed at construction, so every value whose text differs from it
                // notifies, even when it repeats the last one.
                if (text.plainText != previousText) {
                    onTextChange.invoke(text.plainText)
                }
                Unit
            }

            14 -> {
                val progress = this.address as androidx.compose.animation.core.a<*, *>
                val widthHolder = this.context as FloatHolder
                val density = this.output as PixelDensity
                val scope = input as LayerTransformScope

                val fraction = (progress.d() as Number).toFloat()
                val width = widthHolder.floatValue()
                // For example, a width of 300 px at density 2 gives 39 dp = 78 px and 4 dp = 8 px,
                // so the offset is (300 - 86) × fraction, which is 214 px at fraction 1.
                val iconWidth = density.dpToPx(39.0f)
                scope.applyTranslationX((width - (density.dpToPx(4.0f) + iconWidth)) * fraction)
                Unit
            }

            15 -> this.onMcpServerEvent(input)

            16 -> this.collectObservers(input)

            17 -> {
                val guard = this.context as DismissGuard
                val onDismiss = this.output as NoArgCallback
                val callback = this.address as UnaryCallback
                val visible = input as Boolean

                // A suppressed guard skips both calls; otherwise onDismiss runs before the
                // callback.
                if (!guard.suppressed) {
                    onDismiss.invoke()
                    callback.invoke(visible)
                }
                Unit
            }

            18 -> this.registerKey(input)

            19 -> this.consumeIfHit(input)

            20 -> this.notifyItemSelected(input)

            21 -> this.onSettingEvent(input)

            22 -> this.applyLayerFrame(input)

            23 -> this.onTakeoverRuleEvent(input)

            24 -> this.restyleRange(input)

            25 -> this.applyEditCommands(input)

            else -> {
                val command = this.address as KeyCommand
                val handler = this.context as KeyInputHandler
                val result = this.output as Ref.BooleanRef
                val editor = input as SelectionEditor

                // Commands are matched by KeyCommand ordinal, so these numbers must stay in step
                // with that enum's declaration order.
                when (command.ordinal) {
                    0 -> {
                        // Horizontal moves clear preferredX before moving. The vertical line and
                        // page moves (10, 11, 13, 14 and their selecting forms) leave it
                        // untouched.
                        editor.cursorMemory.preferredX = null
                        if (editor.text.plainText.length > 0) {
                            if (PackedRange.isCollapsed(editor.selection)) {
                                editor.moveCursorLeft()
                            } else {
                                // A non-collapsed selection is collapsed, not moved. In
                                // left-to-right text this lands on the selection's start, in
                                // right-to-left on its end; case 1 mirrors this.
                                val leftToRight = editor.isLeftToRight()
                                val selection = editor.selection
                                if (leftToRight) {
                                    val start = PackedRange.min(selection)
                                    editor.setSelection(start, start)
                                } else {
                                    val end = PackedRange.max(selection)
                                    editor.setSelection(end, end)
                                }
                            }
                        }
                    }

                    1 -> {
                        editor.cursorMemory.preferredX = null
                        if (editor.text.plainText.length > 0) {
                            if (PackedRange.isCollapsed(editor.selection)) {
                                editor.moveCursorRight()
                            } else {
                                val leftToRight = editor.isLeftToRight()
                                val selection = editor.selection
                                if (leftToRight) {
                                    val end = PackedRange.max(selection)
                                    editor.setSelection(end, end)
                                } else {
                                    val start = PackedRange.min(selection)
                                    editor.setSelection(start, start)
                                }
                            }
                        }
                    }

                    // Word moves swap previous and next word for right-to-left text, and nothing
                    // happens when the word offset is null.
                    2 -> {
                        val memory = editor.cursorMemory
                        memory.preferredX = null
                        val plainText = editor.text.plainText
                        if (plainText.length > 0) {
                            if (editor.isLeftToRight()) {
                                memory.preferredX = null
                                if (plainText.length > 0) {
                                    val offset = editor.previousWordOffset()
                                    if (offset != null) {
                                        val target = offset.toInt()
                                        editor.setSelection(target, target)
                                    }
                                }
                            } else {
                                memory.preferredX = null
                                if (plainText.length > 0) {
                                    val offset = editor.nextWordOffset()
                                    if (offset != null) {
                                        val target = offset.toInt()
                                        editor.setSelection(target, target)
                                    }
                                }
                            }
                        }
                    }

                    3 -> {
                        val memory = editor.cursorMemory
                        memory.preferredX = null
                        val plainText = editor.text.plainText
                        if (plainText.length > 0) {
                            if (editor.isLeftToRight()) {
                                memory.preferredX = null
                                if (plainText.length > 0) {
                                    val offset = editor.nextWordOffset()
                                    if (offset != null) {
                                        val target = offset.toInt()
                                        editor.setSelection(target, target)
                                    }
                                }
                            } else {
                                memory.preferredX = null
                                if (plainText.length > 0) {
                                    val offset = editor.previousWordOffset()
                                    if (offset != null) {
                                        val target = offset.toInt()
                                        editor.setSelection(target, target)
                                    }
                                }
                            }
                        }
                    }

                    4 -> editor.jumpBackward()

                    5 -> editor.jumpForward()

                    6 -> editor.moveToLineStart()

                    7 -> editor.moveToLineEnd()

                    8 -> {
                        editor.cursorMemory.preferredX = null
                        if (editor.text.plainText.length > 0) {
                            if (editor.isLeftToRight()) {
                                editor.moveToLineStart()
                            } else {
                                editor.moveToLineEnd()
                            }
                        }
                    }

                    9 -> {
                        editor.cursorMemory.preferredX = null
                        if (editor.text.plainText.length > 0) {
                            if (editor.isLeftToRight()) {
                                editor.moveToLineEnd()
                            } else {
                                editor.moveToLineStart()
                            }
                        }
                    }

                    10 -> {
                        if (editor.text.plainText.length > 0) {
                            val layout = editor.layout
                            if (layout != null) {
                                val newCursor = editor.lineOffset(layout, -1)
                                editor.setSelection(newCursor, newCursor)
                            }
                        }
                    }

                    11 -> {
                        if (editor.text.plainText.length > 0) {
                            val layout = editor.layout
                            if (layout != null) {
                                val newCursor = editor.lineOffset(layout, 1)
                                editor.setSelection(newCursor, newCursor)
                            }
                        }
                    }

                    // These ordinals are accepted and do nothing.
                    12, 48 -> {
                    }

                    13 -> {
                        if (editor.text.plainText.length > 0) {
                            val layoutProxy = editor.layoutProxy
                            if (layoutProxy != null) {
                                val newCursor = editor.pageOffset(layoutProxy, -1)
                                editor.setSelection(newCursor, newCursor)
                            }
                        }
                    }

                    14 -> {
                        if (editor.text.plainText.length > 0) {
                            val layoutProxy = editor.layoutProxy
                            if (layoutProxy != null) {
                                val newCursor = editor.pageOffset(layoutProxy, 1)
                                editor.setSelection(newCursor, newCursor)
                            }
                        }
                    }

                    15 -> {
                        editor.cursorMemory.preferredX = null
                        if (editor.text.plainText.length > 0) {
                            editor.setSelection(0, 0)
                        }
                    }

                    16 -> {
                        editor.cursorMemory.preferredX = null
                        val text = editor.text
                        if (text.plainText.length > 0) {
                            val length = text.plainText.length
                            editor.setSelection(length, length)
                        }
                    }

                    17 -> handler.selectionManager.copy(false)

                    18 -> handler.selectionManager.paste()

                    19 -> handler.selectionManager.cut()

                    20 -> {
                        val commands = editor.deletionCommands(DeletionBoundary(13))
                        if (commands != null) {
                            handler.applyCommands(commands)
                        }
                    }

                    21 -> {
                        val commands = editor.deletionCommands(DeletionBoundary(14))
                        if (commands != null) {
                            handler.applyCommands(commands)
                        }
                    }

                    22 -> {
                        val commands = editor.deletionCommands(DeletionBoundary(15))
                        if (commands != null) {
                            handler.applyCommands(commands)
                        }
                    }

                    23 -> {
                        val commands = editor.deletionCommands(DeletionBoundary(16))
                        if (commands != null) {
                            handler.applyCommands(commands)
                        }
                    }

                    24 -> {
                        val commands = editor.deletionCommands(DeletionBoundary(17))
                        if (commands != null) {
                            handler.applyCommands(commands)
                        }
                    }

                    25 -> {
                        val commands = editor.deletionCommands(DeletionBoundary(18))
                        if (commands != null) {
                            handler.applyCommands(commands)
                        }
                    }

                    26 -> {
                        editor.cursorMemory.preferredX = null
                        val text = editor.text
                        if (text.plainText.length > 0) {
                            editor.setSelection(0, text.plainText.length)
                        }
                    }

                    // Cases 27 to 42 perform the same move as the plain command and then call
                    // extendSelection.
                    27 -> {
                        editor.moveCursorLeft()
                        editor.extendSelection()
                    }

                    28 -> {
                        editor.moveCursorRight()
                        editor.extendSelection()
                    }

                    29 -> {
                        if (editor.text.plainText.length > 0) {
                            val layout = editor.layout
                            if (layout != null) {
                                val newCursor = editor.lineOffset(layout, -1)
                                editor.setSelection(newCursor, newCursor)
                            }
                        }
                        editor.extendSelection()
                    }

                    30 -> {
                        if (editor.text.plainText.length > 0) {
                            val layout = editor.layout
                            if (layout != null) {
                                val newCursor = editor.lineOffset(layout, 1)
                                editor.setSelection(newCursor, newCursor)
                            }
                        }
                        editor.extendSelection()
                    }

                    31 -> {
                        if (editor.text.plainText.length > 0) {
                            val layoutProxy = editor.layoutProxy
                            if (layoutProxy != null) {
                                val newCursor = editor.pageOffset(layoutProxy, -1)
                                editor.setSelection(newCursor, newCursor)
                            }
                        }
                        editor.extendSelection()
                    }

                    32 -> {
                        if (editor.text.plainText.length > 0) {
                            val layoutProxy = editor.layoutProxy
                            if (layoutProxy != null) {
                                val newCursor = editor.pageOffset(layoutProxy, 1)
                                editor.setSelection(newCursor, newCursor)
                            }
                        }
                        editor.extendSelection()
                    }

                    33 -> {
                        editor.cursorMemory.preferredX = null
                        if (editor.text.plainText.length > 0) {
                            editor.setSelection(0, 0)
                        }
                        editor.extendSelection()
                    }

                    34 -> {
                        editor.cursorMemory.preferredX = null
                        val text = editor.text
                        if (text.plainText.length > 0) {
                            val length = text.plainText.length
                            editor.setSelection(length, length)
                        }
                        editor.extendSelection()
                    }

                    35 -> {
                        val memory = editor.cursorMemory
                        memory.preferredX = null
                        val plainText = editor.text.plainText
                        if (plainText.length > 0) {
                            if (editor.isLeftToRight()) {
                                memory.preferredX = null
                                if (plainText.length > 0) {
                                    val offset = editor.nextWordOffset()
                                    if (offset != null) {
                                        val target = offset.toInt()
                                        editor.setSelection(target, target)
                                    }
                                }
                            } else {
                                memory.preferredX = null
                                if (plainText.length > 0) {
                                    val offset = editor.previousWordOffset()
                                    if (offset != null) {
                                        val target = offset.toInt()
                                        editor.setSelection(target, target)
                                    }
                                }
                            }
                        }
                        editor.extendSelection()
                    }

                    36 -> {
                        val memory = editor.cursorMemory
                        memory.preferredX = null
                        val plainText = editor.text.plainText
                        if (plainText.length > 0) {
                            if (editor.isLeftToRight()) {
                                memory.preferredX = null
                                if (plainText.length > 0) {
                                    val offset = editor.previousWordOffset()
                                    if (offset != null) {
                                        val target = offset.toInt()
                                        editor.setSelection(target, target)
                                    }
                                }
                            } else {
                                memory.preferredX = null
                                if (plainText.length > 0) {
                                    val offset = editor.nextWordOffset()
                                    if (offset != null) {
                                        val target = offset.toInt()
                                        editor.setSelection(target, target)
                                    }
                                }
                            }
                        }
                        editor.extendSelection()
                    }

                    37 -> {
                        editor.jumpBackward()
                        editor.extendSelection()
                    }

                    38 -> {
                        editor.jumpForward()
                        editor.extendSelection()
                    }

                    39 -> {
                        editor.moveToLineStart()
                        editor.extendSelection()
                    }

                    40 -> {
                        editor.moveToLineEnd()
                        editor.extendSelection()
                    }

                    41 -> {
                        editor.cursorMemory.preferredX = null
                        if (editor.text.plainText.length > 0) {
                            if (editor.isLeftToRight()) {
                                editor.moveToLineStart()
                            } else {
                                editor.moveToLineEnd()
                            }
                        }
                        editor.extendSelection()
                    }

                    42 -> {
                        editor.cursorMemory.preferredX = null
                        if (editor.text.plainText.length > 0) {
                            if (editor.isLeftToRight()) {
                                editor.moveToLineEnd()
                            } else {
                                editor.moveToLineStart()
                            }
                        }
                        editor.extendSelection()
                    }

                    43 -> {
                        editor.cursorMemory.preferredX = null
                        if (editor.text.plainText.length > 0) {
                            val selection = editor.selection
                            val rangeFlags = PackedRange.flags
                            // The low half of the packed selection is its end
                            val end = (selection and 0xffffffffL).toInt()
                            editor.setSelection(end, end)
                        }
                    }

                    // Multi-line fields get a committed newline. Single-line fields run the IME
                    // action instead and store its result in result.
                    44 -> {
                        if (!handler.singleLine) {
                            handler.applyCommands(CommandLists.singleton(CommitTextCommand("\n", 1)))
                        } else {
                            val imeHandler = handler.state.imeHandler
                            val imeAction = handler.imeAction
                            result.element = imeHandler.host.keyboardActions.perform(imeAction)
                        }
                    }

                    45 -> {
                        if (!handler.singleLine) {
                            handler.applyCommands(CommandLists.singleton(CommitTextCommand("\t", 1)))
                        } else {
                            // A single-line field takes no tab, and result is set to false.
                            result.element = false
                        }
                    }

                    // Undo records the current value first, then pops. The oldest entry is never
                    // popped, because a pop needs an entry below it, so undo stops at the first
                    // recorded state.
                    46 -> {
                        val history = handler.undoManager
                        if (history != null) {
                            history.record(EditorValue.copyOf(editor.value, editor.text, editor.selection, 4))
                        }
                        val undoHistory = handler.undoManager
                        if (undoHistory != null) {
                            var restored: EditorValue? = null
                            val top = undoHistory.undoStack
                            if (top != null) {
                                val below = top.next as StackNode?
                                if (below != null) {
                                    undoHistory.undoStack = below
                                    // storedChars drops by the popped value's text length; redo
                                    // below adds the length back.
                                    undoHistory.storedChars -= (top.item as EditorValue).text.plainText.length
                                    val undone = top.item as EditorValue
                                    val redoTop = undoHistory.redoStack
                                    // The popped value moves onto the redo stack, and the new top
                                    // of the undo stack is what gets restored.
                                    undoHistory.redoStack = StackNode(6, redoTop, undone)
                                    restored = below.item as EditorValue
                                }
                            }
                            if (restored != null) {
                                handler.onValueChange.invoke(restored)
                            }
                        }
                    }

                    // Redo pops the redo top, pushes it back onto the undo stack, adds its length
                    // to storedChars and restores it. Unlike undo, it records nothing first.
                    47 -> {
                        val undoHistory = handler.undoManager
                        if (undoHistory != null) {
                            var restored: EditorValue? = null
                            val top = undoHistory.redoStack
                            if (top != null) {
                                undoHistory.redoStack = top.next as StackNode?
                                val redone = top.item as EditorValue
                                val undoTop = undoHistory.undoStack
                                undoHistory.undoStack = StackNode(6, undoTop, redone)
                                val storedChars = undoHistory.storedChars
                                undoHistory.storedChars = redone.text.plainText.length + storedChars
                                restored = top.item as EditorValue
                            }
                            if (restored != null) {
                                handler.onValueChange.invoke(restored)
                            }
                        }
                    }

                    else -> {
                        // Any other ordinal reaches noWhenBranchMatched, and invoke returns null.
                        Failures.noWhenBranchMatched()
                        return null
                    }
                }
                Unit
            }
        }
    }

    private fun onMcpServerEvent(input: Any?): Any? {
        val setEnabled = this.address as TernaryCallback?
        val viewModel = this.output as McpSettingsViewModel?
        val serverList = this.context as MutableValueHolder
        val event = input as SettingEvent
        var index: Int? = null
        if (event is SettingSelected) {
            val key = event.key
            // Keys have the form "mcp.server.<index>"; for example "mcp.server.3" gives 3. A
            // non-numeric suffix or another prefix leaves index null and nothing happens.
            if (TextHelpers.startsWith(key, "mcp.server.", false)) {
                index = TextHelpers.toIntOrNull(PrefixHelpers.removePrefix(key, "mcp.server."))
            }
            if (index != null) {
                val server = ListHelpers.getOrNullAt(
                    index,
                    (serverList.value as McpSettingsState).servers,
                ) as McpServerEntry?
                if (server != null) {
                    // setEnabled must be non-null whenever a selection matches an existing server;
                    // an out-of-range index does nothing.
                    setEnabled!!.invoke(server.serverId, index, false)
                    return Unit
                }
            }
        } else {
            // Events other than SettingSelected or SettingChanged end in noWhenBranchMatched and
            // return null.
            if (event !is SettingChanged) {
                Failures.noWhenBranchMatched()
                return null
            }
            val key = event.key
            if (TextHelpers.startsWith(key, "mcp.server.", false)) {
                index = TextHelpers.toIntOrNull(PrefixHelpers.removePrefix(key, "mcp.server."))
            }
            if (index != null) {
                // viewModel must be non-null whenever a change carries a numeric index.
                viewModel!!.dispatch(ItemEnabledChanged(index, event.value))
            }
        }
        return Unit
    }

    private fun collectObservers(input: Any?): Any? {
        val trackedKeys = this.address as Set<Any?>
        val observerIndex = this.context as ObserverIndex
        val collected = this.output as Ref.ObjectRef<Any?>
        // Only tracked keys are looked up. A hit is either one ObservationEntry or a scatter set
        // of them.
        if (trackedKeys.contains(input)) {
            val found = observerIndex.entries.lookup(input)
            if (found != null) {
                if (found is ObserverScatterSet) {
                    val elements = found.b
                    val metadata = found.a
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        // Each metadata word holds eight control bytes; a byte below 0x80 marks a filled slot
                        while (true) {
                            var word = metadata[group]
                            // A word that passes this mask test has at least one filled slot;
                            // other words are skipped whole, with no per-byte loop.
                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                // For every group before lastGroup this gives 8 slots. At
                                // lastGroup it gives 8 - 1 = 7, and the loop then stops after that
                                // group.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((word and 0xffL) < 128L) {
                                        // Slot index is group * 8 + slot; for example group 2,
                                        // slot 3 reads elements[19].
                                        val entry = elements[(group shl 3) + slot] as ObservationEntry
                                        // The list is created on the first hit only, so collected
                                        // stays null when nothing matched.
                                        if (collected.element == null) {
                                            collected.element = ArrayList<Any?>()
                                        }
                                        (collected.element as MutableList<Any?>).add(entry)
                                    }
                                    // Shifting by 8 moves the next slot's control byte into the
                                    // low byte, where the test above reads it.
                                    word = word shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                } else {
                    val entry = found as ObservationEntry
                    if (collected.element == null) {
                        collected.element = ArrayList<Any?>()
                    }
                    (collected.element as MutableList<Any?>).add(entry)
                }
            }
        }
        return Unit
    }

    private fun registerKey(input: Any?): Any? {
        val registry = this.address as KeyedStateRegistry
        val entry = this.output as KeyedEntry?
        val activeKeys = registry.activeKeys
        val key = this.context
        // A key may be active only once, and registering it removes it from pendingKeys.
        if (!activeKeys.containsKey(key)) {
            registry.pendingKeys.remove(key)
            activeKeys.put(key, entry)
            return DisposeAction(registry, key, entry, 2)
        }
        // Using a key that is already active fails here instead of overwriting the entry.
        Failures.failWithValue(key, " was used multiple times ", "Key ")
        return null
    }

    private fun consumeIfHit(input: Any?): Any? {
        val region = this.address as HitRegion
        val bounds = this.context as HitBounds?
        val hit = this.output as Ref.BooleanRef?
        val change = input as PointerChange
        // hit must be non-null whenever a change lands in the region; a change inside is consumed
        // before the flag is set.
        if (region.contains(change.position, bounds)) {
            change.consume()
            hit!!.element = true
        }
        return Unit
    }

    private fun notifyItemSelected(input: Any?): Any? {
        val item = this.address as IndexedItem?
        val selectedAction = this.context as MutableValueHolder
        // The index callback runs only for a non-null item.
        if (item != null) {
            val index = item.index
            (this.output as IndexCallback).onIndex(index)
        }
        // The selected action is read when the event arrives and runs whether or not an item was
        // given.
        val action = selectedAction.value as NoArgCallback?
        if (action != null) {
            action.invoke()
        }
        return Unit
    }

    private fun onSettingEvent(input: Any?): Any? {
        val entries = this.address as List<*>
        val onSelected = this.context as BinaryCallback?
        val onChanged = this.output as BinaryCallback?
        val event = input as SettingEvent
        var match: Any? = null
        if (event is SettingSelected) {
            for (candidate in entries) {
                // The first entry with a matching key wins, and its stored value is passed rather
                // than anything from the event.
                if ((candidate as SettingEntry).key == event.key) {
                    match = candidate
                    break
                }
            }
            val entry = match as SettingEntry?
            if (entry != null) {
                onSelected!!.invoke(entry.key, entry.value)
            }
        } else {
            if (event !is SettingChanged) {
                Failures.noWhenBranchMatched()
                return null
            }
            // Changes pass the event's own key and value, so onChanged must be non-null.
            onChanged!!.invoke(event.key, event.value)
        }
        return Unit
    }

    private fun applyLayerFrame(input: Any?): Any? {
        val alpha = this.address as androidx.compose.animation.core.a<*, *>
        val scale = this.context as androidx.compose.animation.core.a<*, *>
        val angle = this.output as FloatHolder
        val scope = input as LayerTransformScope
        // X and Y scale share one animated value, so the layer scales uniformly.
        scope.applyAlpha((alpha.d() as Number).toFloat())
        scope.applyScaleX((scale.d() as Number).toFloat())
        scope.applyScaleY((scale.d() as Number).toFloat())
        // The angle is in radians and is shifted by a fixed offset before conversion to degrees.
        scope.applyRotation(Math.toDegrees((angle.floatValue() - -2.3561945f).toDouble()).toFloat())
        return Unit
    }

    private fun onTakeoverRuleEvent(input: Any?): Any? {
        val ruleList = this.address as TakeoverRuleListState?
        val setEnabled = this.context as QuaternaryCallback?
        val onChanged = this.output as BinaryCallback?
        val event = input as SettingEvent
        var index: Int? = null
        if (event is SettingSelected) {
            val key = event.key
            // Same key scheme as the MCP handler, with the prefix "takeover.rule.".
            if (TextHelpers.startsWith(key, "takeover.rule.", false)) {
                index = TextHelpers.toIntOrNull(PrefixHelpers.removePrefix(key, "takeover.rule."))
            }
            if (index != null) {
                // ruleList and setEnabled must be non-null when a selection carries a numeric
                // index; an index past the end does nothing.
                val rule = ListHelpers.getOrNullAt(index, ruleList!!.rules) as TakeoverRule?
                if (rule != null) {
                    setEnabled!!.invoke(rule.ruleKey, rule.ruleValue, index, false)
                    return Unit
                }
            }
        } else {
            if (event !is SettingChanged) {
                Failures.noWhenBranchMatched()
                return null
            }
            val key = event.key
            if (TextHelpers.startsWith(key, "takeover.rule.", false)) {
                index = TextHelpers.toIntOrNull(PrefixHelpers.removePrefix(key, "takeover.rule."))
            }
            if (index != null) {
                // onChanged must be non-null when a change carries a numeric index.
                onChanged!!.invoke(index, event.value)
            }
        }
        return Unit
    }

    private fun restyleRange(input: Any?): Any? {
        val matchedPrevious = this.address as Ref.BooleanRef
        val target = this.context as StyledRange
        val replacement = this.output as TextSpanStyle?
        val range = input as StyledRange
        val result: StyledRange
        // Only a range that directly follows one equal to target can be restyled. Its bounds must
        // match target's and its style must be a TextSpanStyle.
        if (matchedPrevious.element) {
            val style = range.style
            val end = range.end
            val start = range.start
            // When replacement is null, a default-built TextSpanStyle takes its place.
            if (style is TextSpanStyle && start == target.start && end == target.end) {
                result = StyledRange(
                    start,
                    end,
                    replacement ?: TextSpanStyle(
                        0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535,
                    ),
                )
            } else {
                result = range
            }
        } else {
            result = range
        }
        // Updated after the result is chosen, so the flag always describes the range just
        // processed. For example, the sequence [target, same-bounds span] restyles only the second
        // element.
        matchedPrevious.element = target == range
        return result
    }

    private fun applyEditCommands(input: Any?): Any? {
        val editBuffer = this.context as EditBuffer
        val callback = this.address as UnaryCallback
        val sessionRef = this.output as Ref.ObjectRef<*>
        val commands = input as List<*>
        // The session is read from the ref at call time, so it reflects whatever the ref holds
        // now.
        val session = sessionRef.element as InputSessionHandle?
        val newValue = editBuffer.process(commands)
        // The processed value goes to the input session, when one exists, before the callback sees
        // it.
        if (session != null) {
            session.updateState(null, newValue)
        }
        callback.invoke(newValue)
        return Unit
    }
}
