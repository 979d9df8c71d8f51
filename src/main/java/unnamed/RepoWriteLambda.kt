/*
 * Packs many small UI callbacks into one function object. A constructor stores an opcode and up to
 * three captured values, and invoke casts those values back according to the opcode and runs the
 * matching branch. The branches cover text-field change handlers, border drawing, scroll
 * consumption, settings-event routing and JSON rule-list edits. The key-command branch drives a
 * SelectionEditor, which moves the cursor over a TextFieldValue with an optional TextLayoutResult,
 * and a KeyInputHandler, which applies edit commands, uses the clipboard and walks the
 * UndoManager's two StackNode stacks. Several branches share state with their caller through Ref
 * holders or MutableState objects given to the constructor, and each branch reads the slots with
 * fixed casts, so the constructor used must match the opcode.
 */
package unnamed

import android.content.Context
import android.os.Build

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.foundation.text.contextmenu.builder.item
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.getSelectedText
import androidx.compose.runtime.MutableState as MutableValueHolder
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill as FillStyle
import androidx.compose.ui.graphics.drawscope.Stroke as StrokeStyle
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.text.input.TextFieldValue as EditorValue
import androidx.lifecycle.LifecycleEventObserver

import com.elsalix.libterm.TerminalIdentity
import com.elsalix.libterm.backend.ssh.SshInvalidOpenOptionsException as SshOpenOptionsException
import com.elsalix.libterm.backend.ssh.SshKeyAuth
import com.elsalix.libterm.backend.ssh.SshOpenOptions as SshConnectionOptions
import com.elsalix.libterm.backend.ssh.SshOptionsProblem
import com.elsalix.libterm.runtime.TerminalOpenRequest
import com.elsalix.nexus.agentic.app.ui.nexus.model.McpSettingsViewModel
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref

/**
 * One instance serves one callback, fixed by opcode; any opcode without its own branch, such as 26
 * or a negative one, falls to the key-command branch at the end of invoke.
 */
class RepoWriteLambda : (Any?) -> Any? {
    /**
     * Selects the branch of invoke; constructors that do not take it as a parameter fix it at 25,
     * 10, 3, 13 or 5.
     */
    @JvmField
    val opcode: Int

    /**
     * address, context and output hold the captured values, and their types and roles depend on
     * the opcode; each branch casts them back, so a mismatched constructor fails with
     * ClassCastException only when invoke runs.
     */
    @JvmField
    val address: Any?

    @JvmField
    val context: Any?

    @JvmField
    val output: Any?

    constructor(
        editBuffer: androidx.compose.ui.text.input.EditProcessor?,
        imeHandler: Function1<Any?, Any?>?,
        sessionRef: Ref.ObjectRef<*>?,
    ) {
        // Matches applyEditCommands (opcode 25): the edit processor goes to context, the value
        // callback to address and the session holder to output.
        this.opcode = 25
        this.context = editBuffer
        this.address = imeHandler
        this.output = sessionRef
    }

    constructor(
        stateHolder: MutableValueHolder<Any?>?,
        firstBlocks: ArrayList<*>?,
        secondBlocks: List<*>?,
        flag: Boolean,
    ) {
        // Matches branch 10, which reads context as the state to observe, address as the first
        // list of placement blocks and output as the second.
        this.opcode = 10
        this.context = stateHolder
        this.address = firstBlocks
        this.output = secondBlocks
    }

    constructor(
        scrolling: Boolean?,
        logic: Any?,
        job: kotlinx.coroutines.Job?,
        scopeHolder: ScrollScopeHolder?,
    ) {
        // Matches branch 3, which reads address as the direction flag, context as the job to
        // cancel and output as the scroll scope.
        this.opcode = 3
        this.address = scrolling
        this.context = job
        this.output = scopeHolder
    }

    constructor(second: Any?, third: Any?, callback: Function1<Any?, Any?>?, opcode: Int) {
        // The three opcode-taking constructors differ only in the static type of the third
        // parameter, so Kotlin picks this one when that argument is a Function1; here the first
        // argument lands in context and the callback in address, whereas the all-Any? constructor
        // puts the first argument in address.
        this.opcode = opcode
        this.context = second
        this.output = third
        this.address = callback
    }

    constructor(first: Any?, third: Any?, holder: androidx.compose.runtime.State<*>?, opcode: Int) {
        // Chosen when the third argument is statically a State: that State goes to context, where
        // onMcpServerEvent and notifyItemSelected read it, and the first argument goes to address.
        this.opcode = opcode
        this.address = first
        this.output = third
        this.context = holder
    }

    constructor(first: Any?, second: Any?, third: Any?, opcode: Int) {
        // Used when no more specific overload applies; the three arguments fill address, context
        // and output in that order.
        this.opcode = opcode
        this.address = first
        this.context = second
        this.output = third
    }

    constructor(previousText: String?, callback: Function1<Any?, Any?>?, holder: MutableValueHolder<Any?>?) {
        // Matches branch 13: the text given here is kept in output and never changes afterwards,
        // the callback goes to address and the value holder to context.
        this.opcode = 13
        this.output = previousText
        this.address = callback
        this.context = holder
    }

    constructor(
        lastValue: Ref.FloatRef?,
        dispatcher: ScrollDispatcher?,
        velocity: Ref.FloatRef?,
        handle: Any?,
    ) {
        // Matches branch 5: the last animated value goes to address, the scroll dispatcher to
        // context and the velocity holder to output.
        this.opcode = 5
        this.address = lastValue
        this.context = dispatcher
        this.output = velocity
    }

    /**
     * Casts input and the captured slots for the current opcode and runs that branch. Most
     * branches return Unit, but 7 and 8 return the new rules JSON, 12 and 18 return the result of
     * onDispose, and 24 returns a range.
     */
    override fun invoke(input: Any?): Any? {
        return when (this.opcode) {
            0 -> {
                val onDismissRequest = this.address as Function1<Any?, Any?>
                val animationCompletion = this.context as MutableValueHolder<Any?>
                val destroyedContent = this.output as MutableValueHolder<Any?>
                val newValue = input as EditorValue

                // The whole value, selection included, is stored first. The plain-text holder is
                // compared before it is overwritten, so the callback fires only on a text change.
                // Example: held text "ab" and a new value "abc" invoke the callback with "abc",
                // while a value that only moves the cursor within "ab" does not.
                animationCompletion.value = newValue
                val unchanged = (destroyedContent.value as String?) == newValue.text
                val text = newValue.annotatedString
                destroyedContent.value = text.plainText
                if (!unchanged) {
                    onDismissRequest.invoke(text.plainText)
                }
                Unit
            }

            1 -> {
                val strokeBox = this.address as Ref.ObjectRef<*>
                val bounds = this.context as androidx.compose.ui.geometry.RoundRect
                val brush = this.output as androidx.compose.ui.graphics.Brush
                val drawScope = input as DrawScope
                val widthHolder = strokeBox.element as Number

                // A negative width read from the shared holder is clamped to zero before any of
                // the three cases is chosen.
                var strokeWidth = widthHolder.toFloat()
                if (strokeWidth < 0.0f) {
                    strokeWidth = 0.0f
                }
                val halfStroke = strokeWidth / 2.0f
                val doubleStroke = strokeWidth * 2.0f
                // All three cases use only the top-left corner radius. Example with a 100 by 40
                // box: stroke 25 gives 50 > 40 and fills the shape. Stroke 8 with radius 10
                // strokes a 92 by 32 rectangle inset by 4 with radius 6. Stroke 8 with radius 2
                // takes the clipped case.
                val minSide = Math.min(Math.abs(bounds.width), Math.abs(bounds.height))
                val left = bounds.left
                val top = bounds.top
                val fillsShape = doubleStroke > minSide
                val cornerRadius = bounds.topLeftCornerRadius
                val stroke = StrokeStyle(strokeWidth)

                // When twice the stroke exceeds the shorter side, the inner edge would vanish, so
                // the whole rounded rectangle is filled instead.
                if (fillsShape) {
                    val topLeft = Offset(left, top)
                    val width = bounds.width
                    val height = bounds.height
                    drawScope.drawRoundRect(brush, topLeft, Size(width, height), cornerRadius)
                } else if (cornerRadius.x < halfStroke) {
                    val insetLeft = left + strokeWidth
                    val insetTop = top + strokeWidth
                    val insetRight = bounds.right - strokeWidth
                    val insetBottom = bounds.bottom - strokeWidth
                    // clipRect saves the canvas and restores it (and the context size) even if
                    // drawing throws.
                    drawScope.clipRect(insetLeft, insetTop, insetRight, insetBottom, ClipOp.Difference) {
                        val topLeft = Offset(left, top)
                        val width = bounds.width
                        val height = bounds.height
                        drawScope.drawRoundRect(brush, topLeft, Size(width, height), cornerRadius)
                    }
                } else {
                    // A stroke is centred on its path, so the rectangle is inset by half the width
                    // and the radius shrunk by half, keeping the outer edge on the bounds.
                    val topLeft = Offset(left + halfStroke, top + halfStroke)
                    val width = bounds.width - strokeWidth
                    val height = bounds.height - strokeWidth
                    drawScope.drawRoundRect(
                        brush, topLeft, Size(width, height),
                        CornerRadius(cornerRadius.x - halfStroke, cornerRadius.y - halfStroke), style = stroke,
                    )
                }
                Unit
            }

            2 -> {
                val strokeBox = this.address as Ref.ObjectRef<*>
                val rect = this.context as androidx.compose.ui.geometry.Rect
                val top = rect.top
                val bottom = rect.bottom
                val left = rect.left
                val right = rect.right
                val brush = this.output as androidx.compose.ui.graphics.Brush
                val drawScope = input as DrawScope
                val widthHolder = strokeBox.element as Number

                // Uses the same clamp and fill test as the rounded case. Example: a 100 by 40 rect
                // with stroke 6 is stroked at (left + 3, top + 3) with size 94 by 34, while stroke
                // 30 gives 60 > 40 and the rect is filled with the brush.
                var strokeWidth = widthHolder.toFloat()
                if (strokeWidth < 0.0f) {
                    strokeWidth = 0.0f
                }
                val fillsRect = strokeWidth * 2.0f > Math.min(Math.abs(right - left), Math.abs(bottom - top))

                val topLeft: Offset
                if (fillsRect) {
                    topLeft = rect.topLeft
                } else {
                    val halfStroke = strokeWidth / 2.0f
                    topLeft = Offset(left + halfStroke, halfStroke + top)
                }
                val size: Size
                if (fillsRect) {
                    size = rect.size
                } else {
                    size = Size(right - left - strokeWidth, bottom - top - strokeWidth)
                }
                drawScope.drawRect(
                    brush, topLeft, size,
                    style = if (fillsRect) FillStyle else StrokeStyle(strokeWidth),
                )
                Unit
            }

            3 -> {
                val scrolling = this.address as Boolean
                val job = this.context as kotlinx.coroutines.Job
                val scopeHolder = this.output as ScrollScopeHolder
                val delta = input as Float

                // The delta's sign is +1 when scrolling is set and -1 otherwise, and consumed is
                // flipped back the same way before the comparison.
                var direction = -1.0f
                if (scrolling) {
                    direction = 1.0f
                }
                val scaledDelta = direction * delta
                val consumed = scopeHolder.scrollBy(scaledDelta) * direction
                // The comparison is by magnitude. Example: delta 10 with scrolling false scrolls
                // by -10; if scrollBy returns -4, consumed is 4, which is below 10, so the job is
                // cancelled with both numbers in the message.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    val message = "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                    val cancellationException = CancellationException(message)
                    // CancellationException(message) leaves the cause unset, so this fixes it as
                    // null; Throwable accepts initCause only once.
                    cancellationException.initCause(null)
                    job.cancel(cancellationException)
                }
                Unit
            }

            4 -> {
                // The field's layout state and its selection highlight colour (the Compose-internal
                // preview highlights have no public counterpart: only the selection is drawn).
                val editorState = this.address as Pair<*, *>
                val editorValue = this.context as EditorValue
                val offsets = this.output as androidx.compose.ui.text.input.OffsetMapping
                val drawScope = input as DrawScope

                // Neither highlight nor text is drawn until the layout state holds a result.
                val layoutProxy = (editorState.first as androidx.compose.runtime.State<*>).value as androidx.compose.ui.text.TextLayoutResult?
                if (layoutProxy != null) {
                    val canvas = drawScope.drawContext.canvas
                    val layout = layoutProxy
                    val paint = androidx.compose.ui.graphics.Paint()
                    val highlightColor = (editorState.second as androidx.compose.ui.graphics.Color)

                    if (!editorValue.selection.collapsed) {
                        paint.color = highlightColor
                        val selection = editorValue.selection
                        // The selection ends are mapped through the offset mapping because the
                        // layout is of the transformed text; a range that maps to a single point
                        // draws no highlight.
                        val start = offsets.toTransformed(PackedRange.min(selection))
                        val end = offsets.toTransformed(PackedRange.max(selection))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    }

                    // The text is painted with its brush or colour, shadow, decoration and draw
                    // style, clipped to the layout size when it overflows.
                    androidx.compose.ui.text.TextPainter.paint(canvas, layout)
                }
                Unit
            }

            5 -> {
                val lastValue = this.address as Ref.FloatRef
                val dispatcher = this.context as ScrollDispatcher
                val velocity = this.output as Ref.FloatRef
                val frame = input as androidx.compose.animation.core.AnimationScope<*, *>

                // Each frame scrolls by the change since the previous frame, and the holder moves
                // to the frame value even when the scroll was only partly consumed. Example: last
                // 100, frame value 130 and 20 consumed leave 10 over, above 0.5, so the animation
                // is cancelled; 29.8 consumed leaves 0.2 and it runs on.
                val delta = (frame.value as Number).toFloat() - lastValue.element
                val consumedDelta = dispatcher.scrollBy(delta)
                lastValue.element = (frame.value as Number).toFloat()
                // The velocity holder always has the latest frame's velocity, so the caller can
                // read it after the animation finishes or is cancelled.
                velocity.element = (frame.velocity as Number).toFloat()
                if (Math.abs(delta - consumedDelta) > 0.5f) {
                    frame.cancelAnimation()
                }
                Unit
            }

            6 -> {
                val menuSpec = this.address as androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
                val androidContext = this.context as Context?
                val session = this.output as androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession?
                val builder = input as androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope

                // Text-classification entries are internal to Compose and are left out, as they are
                // below SDK 28 or without a context.
                val items = menuSpec.components
                // Components are walked by index in their given order; a component that is neither
                // an item nor a separator adds nothing to the menu.
                val size = items.size
                for (i in 0 until size) {
                    val item = items[i]
                    // Each click handler receives the session, or this lambda object when no
                    // session was given.
                    if (item is androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem) {
                        // A leadingIcon of 0 means none.
                        builder.item(item.key, item.label, item.leadingIcon) { item.onClick.invoke(session ?: this) }
                    } else if (item is androidx.compose.foundation.text.contextmenu.data.TextContextMenuSeparator) {
                        builder.separator()
                    }
                }
                Unit
            }

            7 -> {
                val excludedKey = this.address as String?
                val rule = this.context as ExecutionRule
                // Inserts or replaces the captured rule in the list parsed from input and returns
                // the list encoded again.
                val ruleKey = rule.key
                val json = input as String
                // Returned in place of encoding whenever the resulting list is empty.
                val emptyRules = "{\"rules\":[],\"_explicit\":true}"
                var rules: ArrayList<ExecutionRule> = RuleListCodec.parse(json)
                // A non-null excluded key that differs from the rule's own key first removes every
                // rule with that key. Example: rules a and b, a new rule c and excluded key a give
                // [b, c].
                if (excludedKey != null && excludedKey != ruleKey) {
                    val kept = ArrayList<ExecutionRule>()
                    for (candidate in rules) {
                        if (candidate.key != excludedKey) {
                            kept.add(candidate)
                        }
                    }
                    rules = kept
                }

                if (!rules.isEmpty()) {
                    val iterator = rules.iterator()
                    // Scans for a rule with the same key; reaching the end without finding one
                    // appends the rule at the end of the list.
                    do {
                        if (!iterator.hasNext()) {
                            val appended = ListHelpers.plusElement(rules, rule)
                            return if (!appended.isEmpty()) RuleListCodec.encode(appended) else emptyRules
                        }
                    } while (iterator.next().key != ruleKey)
                    // A match replaces every rule with that key in place, so the order is kept.
                    // Example: [a, b] with a new rule for key b gives [a, new b].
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

                // Each rule whose key equals the captured key is rebuilt with the new mode and its
                // own key, label and entries; the others pass through unchanged, and with no match
                // the list is re-encoded as parsed. Example: rules a and b with key b give [a, b
                // with the mode].
                val rules: ArrayList<ExecutionRule> = RuleListCodec.parse(json)
                val updated = ArrayList<ExecutionRule>(CollectionSizes.sizeOrDefault(rules, 10))
                for (candidate in rules) {
                    var current = candidate
                    if (current.key == ruleKey) {
                        current = ExecutionRule(current.key, current.label, mode, current.entries)
                    }
                    updated.add(current)
                }
                if (!updated.isEmpty()) RuleListCodec.encode(updated) else emptyRules
            }

            9 -> {
                val outline = this.address as androidx.compose.ui.graphics.Outline
                val path = this.context as androidx.compose.ui.graphics.Path
                val border = this.output as androidx.compose.ui.graphics.Paint
                val drawScope = input as DrawScope

                // The outline is drawn one unit right and down. The finally block restores the
                // transform even when clipping or drawing throws, and save and restore keep the
                // clip to this drawing.
                drawScope.drawContext.transform.translate(1.0f, 1.0f)
                try {
                    val canvas = drawScope.drawContext.canvas
                    canvas.save()
                    canvas.clipPath(path)
                    canvas.drawOutline(outline, border)
                    canvas.restore()
                } finally {
                    drawScope.drawContext.transform.translate(-1.0f, -1.0f)
                }
                Unit
            }

            10 -> {
                val stateHolder = this.context as MutableValueHolder<Any?>
                val firstBlocks = this.address as ArrayList<*>
                val secondBlocks = this.output as List<*>
                val placement = input as androidx.compose.ui.layout.Placeable.PlacementScope

                // Blocks in the first list are placed before those in the second, both in the
                // motion frame of reference.
                placement.withMotionFrameOfReferencePlacement {
                // The blocks run by index in list order, so later blocks are placed after earlier
                // ones; an element that is not a placement lambda fails its cast.
                val firstSize = firstBlocks.size
                for (i in 0 until firstSize) {
                    (firstBlocks[i] as (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit).invoke(placement)
                }
                val secondSize = secondBlocks.size
                for (i in 0 until secondSize) {
                    (secondBlocks[i] as (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit).invoke(placement)
                }
                }
                // Read so that the state is observed
                stateHolder.value
                Unit
            }

            11 -> {
                val identity = this.address as TerminalIdentity
                val label = this.context as String?
                val options = this.output as SshConnectionOptions?
                val request = input as TerminalOpenRequest

                // Identity and label are always set; SSH options only when some were captured.
                request.identity = identity
                request.label = label
                if (options != null) {
                    val host = options.host
                    val port = options.port
                    val username = options.username
                    val hostKeyPolicy = options.hostKey
                    val connectTimeout = options.timeout
                    val keepAliveInterval = options.aliveInterval
                    val auth = options.auth
                    // Only key authentication is handled; any other auth type throws
                    // NoWhenBranchMatchedException.
                    if (auth !is SshKeyAuth) {
                        throw NoWhenBranchMatchedException()
                    }
                    val keyData = auth.keyData
                    // A new SshKeyAuth is built from the keyData read above, and the options are
                    // rebuilt around it from the fields read from the captured options.
                    val copiedAuth = SshKeyAuth(keyData)
                    val copied: SshConnectionOptions
                    try {
                        copied = SshConnectionOptions(
                            host, port, username, copiedAuth, hostKeyPolicy,
                            connectTimeout, keepAliveInterval,
                        )
                    } catch (e: SshOpenOptionsException) {
                        // An SshOpenOptionsException passes through as it is. Any other
                        // IllegalArgumentException from the constructor becomes one, carrying its
                        // message or a fixed fallback when the message is null.
                        throw e
                    } catch (e: IllegalArgumentException) {
                        val message = e.message ?: "Invalid SSH open options"
                        throw SshOpenOptionsException(SshOptionsProblem(message))
                    }
                    request.sshOptions = copied
                }
                Unit
            }

            12 -> {
                // Returns the result of onDispose, whose action removes the same observer this
                // call adds, so the observer lives exactly as long as the effect.
                val source = this.context as androidx.lifecycle.LifecycleOwner
                val state = this.output as MutableValueHolder<Any?>?
                val callback = this.address as Function1<Any?, Any?>?

                val reference = Ref.ObjectRef<Any?>()
                // The observer and the returned dispose result share one reference and one source:
                // each event is kept in the reference and the state, and goes to the callback.
                val observer = LifecycleEventObserver { _, event ->
                    reference.element = event
                    state?.value = event
                    callback?.invoke(event)
                }
                // Adding an observer to a lifecycle already past its initial state delivers
                // catch-up events at once, so the state and the callback can change during this
                // call.
                source.lifecycle.addObserver(observer)
                (input as DisposableEffectScope).onDispose { source.lifecycle.removeObserver(observer) }
            }

            13 -> {
                val previousText = this.output as String?
                val onTextChange = this.address as Function1<Any?, Any?>
                val valueHolder = this.context as MutableValueHolder<Any?>
                val newValue = input as EditorValue

                // previousText is fixed when the lambda is built, so every value whose text
                // differs from it fires the callback, repeats included. Example: with "ab"
                // captured, "abc" fires it each time it arrives and "ab" never does.
                valueHolder.value = newValue
                val text = newValue.annotatedString
                if (text.plainText != previousText) {
                    onTextChange.invoke(text.plainText)
                }
                Unit
            }

            14 -> {
                val progress = this.address as Animatable<*, *>
                val widthHolder = this.context as androidx.compose.runtime.FloatState
                val density = this.output as androidx.compose.ui.unit.Density
                val scope = input as androidx.compose.ui.graphics.GraphicsLayerScope

                // translationX runs from 0 at fraction 0 up to the width less 43 density-scaled
                // units at fraction 1. Example: density 2, width 300 and fraction 0.5 give (300 -
                // 86) * 0.5 = 107.
                val fraction = (progress.value as Number).toFloat()
                val width = widthHolder.floatValue
                val iconWidth = density.density * 39.0f
                scope.translationX = (width - (density.density * 4.0f + iconWidth)) * fraction
                Unit
            }

            // Opcodes 15, 16 and 18 to 25 go to the private methods below, which read the same
            // three slots with their own casts.
            15 -> this.onMcpServerEvent(input)

            16 -> this.collectObservers(input)

            17 -> {
                val guard = this.context as Ref.BooleanRef
                val onDismiss = this.output as () -> Unit
                val callback = this.address as Function1<Any?, Any?>
                val visible = input as Boolean

                // While the guard is true, nothing runs; otherwise onDismiss runs before the
                // callback receives the new visibility.
                if (!guard.element) {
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
                // The key event's command (Compose's own command enum is internal; its ordinal is read).
                val command = this.address as Enum<*>
                // result is written only by commands 44 and 45; every other command leaves it as
                // the caller set it.
                val handler = this.context as KeyInputHandler
                val result = this.output as Ref.BooleanRef
                val editor = input as SelectionEditor

                // Dispatch is on the command enum's ordinal, so a change in that enum's order
                // changes which case runs; an ordinal above 48 throws
                // NoWhenBranchMatchedException.
                when (command.ordinal) {
                    0 -> {
                        // Horizontal moves clear the remembered x, so the next vertical move
                        // starts from the cursor's own x. A non-collapsed selection collapses to
                        // its left edge (its start in left-to-right text) instead of moving, and
                        // empty text does nothing.
                        editor.cursorMemory.preferredX = null
                        if (editor.text.plainText.length > 0) {
                            if (PackedRange.isCollapsed(editor.selection)) {
                                editor.moveCursorLeft()
                            } else {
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

                    2 -> {
                        val memory = editor.cursorMemory
                        memory.preferredX = null
                        val plainText = editor.text.plainText
                        if (plainText.length > 0) {
                            // Word moves follow visual order: left goes to the previous word's
                            // start in left-to-right text and to the next word's end in
                            // right-to-left text. Without a layout the offset is null and the
                            // cursor stays.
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

                    // Paragraph jumps and plain line-start and line-end moves act on the editor
                    // directly, without the empty-text check or clearing the remembered x.
                    4 -> editor.jumpBackward()

                    5 -> editor.jumpForward()

                    6 -> editor.moveToLineStart()

                    7 -> editor.moveToLineEnd()

                    // Unlike 6 and 7, these choose line start or end by paragraph direction and
                    // clear the remembered x first.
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

                    // Vertical moves keep the remembered x, so repeated up and down presses within
                    // this editor stay in one column; without a layout nothing moves.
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

                    // Both ordinals are accepted and change nothing.
                    12, 48 -> {
                    }

                    13 -> {
                        if (editor.text.plainText.length > 0) {
                            val layoutProxy = editor.layoutProxy
                            if (layoutProxy != null) {
                                // pageOffset moves by a whole line count, which always leaves the
                                // line range, so page up lands on offset 0 and page down on the
                                // end of the text.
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
                            // Empty text is left alone; otherwise the cursor goes to offset 0.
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

                    // Clipboard commands go to the handler itself, since its selectionManager
                    // returns the handler.
                    17 -> handler.selectionManager.copy(false)

                    18 -> handler.selectionManager.paste()

                    19 -> handler.selectionManager.cut()

                    20 -> {
                        // Deletion commands 20 to 25 map to boundary kinds 13 to 18. A null list,
                        // which the word and line kinds give without a layout, changes nothing.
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
                            // Select all spans from 0 to the text length, and empty text keeps its
                            // selection.
                            editor.setSelection(0, text.plainText.length)
                        }
                    }

                    27 -> {
                        // Selecting moves collapse the selection first and then stretch it back to
                        // the anchor taken when the editor was built. Example: anchor 4 and cursor
                        // 4, one step left gives the range from 4 to 3.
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
                        // The vertical move is made with setSelection first, then extendSelection
                        // joins it to the anchor, as in the character moves.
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
                            val end = selection.end
                            // Collapses to the selection's end, whichever side of the start it
                            // lies on.
                            editor.setSelection(end, end)
                        }
                    }

                    44 -> {
                        // In a multi-line field Enter commits a newline; in a single-line field it
                        // runs the IME action and passes back whether it was handled through
                        // result.
                        if (!handler.singleLine) {
                            handler.applyCommands(CommandLists.singleton(CommitTextCommand("\n", 1)))
                        } else {
                            val imeAction = handler.imeAction
                            result.element = handler.performImeAction(imeAction)
                        }
                    }

                    45 -> {
                        if (!handler.singleLine) {
                            // A tab is inserted only in a multi-line field; in a single-line field
                            // result is set to false for the caller to see.
                            handler.applyCommands(CommandLists.singleton(CommitTextCommand("\t", 1)))
                        } else {
                            result.element = false
                        }
                    }

                    46 -> {
                        val history = handler.undoManager
                        if (history != null) {
                            // The current value is recorded first so an unsaved edit can be
                            // undone; record skips it when its text matches the top.
                            history.record(editor.value.copy(editor.text.plainText, editor.selection))
                        }
                        val undoHistory = handler.undoManager
                        if (undoHistory != null) {
                            var restored: EditorValue? = null
                            val top = undoHistory.undoStack
                            if (top != null) {
                                // The top is popped only when a value lies below it, and that
                                // value is restored, so the oldest entry always stays. Example:
                                // stack A, B, then recording C gives A, B, C; undo moves C to the
                                // redo stack, subtracts its length from storedChars and restores
                                // B.
                                val below = top.next as StackNode?
                                if (below != null) {
                                    undoHistory.undoStack = below
                                    undoHistory.storedChars -= (top.item as EditorValue).text.length
                                    val undone = top.item as EditorValue
                                    val redoTop = undoHistory.redoStack
                                    undoHistory.redoStack = StackNode(6, redoTop, undone)
                                    restored = below.item as EditorValue
                                }
                            }
                            if (restored != null) {
                                handler.onValueChange.invoke(restored)
                            }
                        }
                    }

                    47 -> {
                        val undoHistory = handler.undoManager
                        if (undoHistory != null) {
                            var restored: EditorValue? = null
                            val top = undoHistory.redoStack
                            if (top != null) {
                                // The redo top moves back onto the undo stack, its length is added
                                // to storedChars and it becomes the restored value; an empty redo
                                // stack does nothing.
                                undoHistory.redoStack = top.next as StackNode?
                                val redone = top.item as EditorValue
                                val undoTop = undoHistory.undoStack
                                undoHistory.undoStack = StackNode(6, undoTop, redone)
                                val storedChars = undoHistory.storedChars
                                undoHistory.storedChars = redone.text.length + storedChars
                                restored = top.item as EditorValue
                            }
                            if (restored != null) {
                                handler.onValueChange.invoke(restored)
                            }
                        }
                    }

                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
        }
    }

    /**
     * Routes a settings event whose key is "mcp.server." followed by an index. A selection invokes
     * setEnabled with the server's id, the index and false; a change dispatches ItemEnabledChanged
     * with the index and the event's value. Keys without the prefix or a number are ignored, as is
     * a selection whose index finds no server. Example: "mcp.server.2" gives index 2, and
     * "mcp.server.x" parses to null and is ignored.
     */
    private fun onMcpServerEvent(input: Any?): Any? {
        val setEnabled = this.address as Function3<Any?, Any?, Any?, Any?>?
        val viewModel = this.output as McpSettingsViewModel?
        val serverList = this.context as androidx.compose.runtime.State<*>
        val event = input as SettingEvent
        var index: Int? = null
        if (event is SettingSelected) {
            val key = event.key
            if (TextHelpers.startsWith(key, "mcp.server.", false)) {
                index = TextHelpers.toIntOrNull(PrefixHelpers.removePrefix(key, "mcp.server."))
            }
            if (index != null) {
                val server = ListHelpers.getOrNullAt(
                    index,
                    (serverList.value as McpServerListState).servers,
                ) as McpServerEntry?
                if (server != null) {
                    setEnabled!!.invoke(server.serverId, index, false)
                    return Unit
                }
            }
        } else {
            // Events that are neither selected nor changed throw NoWhenBranchMatchedException.
            if (event !is SettingChanged) {
                throw NoWhenBranchMatchedException()
            }
            val key = event.key
            if (TextHelpers.startsWith(key, "mcp.server.", false)) {
                index = TextHelpers.toIntOrNull(PrefixHelpers.removePrefix(key, "mcp.server."))
            }
            if (index != null) {
                viewModel!!.dispatch(ItemEnabledChanged(index, event.value))
            }
        }
        return Unit
    }

    /**
     * Adds the entries indexed under input to the shared list, creating the list on the first hit,
     * so it stays null when nothing matches. Example: a tracked key mapped to a scatter set of two
     * entries adds both, while an untracked key adds nothing even if it is in the index.
     */
    private fun collectObservers(input: Any?): Any? {
        val trackedKeys = this.address as Set<Any?>
        val observerIndex = this.context as androidx.collection.ScatterMap<Any, Any>
        val collected = this.output as Ref.ObjectRef<Any?>
        // Only tracked keys are looked up. A hit is either one entry or a scatter set of them.
        if (trackedKeys.contains(input)) {
            val found = observerIndex.get(input as Any)
            if (found != null) {
                if (found is androidx.collection.ScatterSet<*>) {
                    found.forEach { entry ->
                        if (collected.element == null) {
                            collected.element = ArrayList<Any?>()
                        }
                        (collected.element as MutableList<Any?>).add(entry)
                    }
                } else {
                    val entry = found
                    if (collected.element == null) {
                        collected.element = ArrayList<Any?>()
                    }
                    (collected.element as MutableList<Any?>).add(entry)
                }
            }
        }
        return Unit
    }

    /**
     * Activates the captured key with the captured registry and returns the dispose result; a key
     * that is already active throws IllegalArgumentException. Any state saved earlier under the
     * key is removed from the pending map when the key becomes active.
     */
    private fun registerKey(input: Any?): Any? {
        // The active registries by key, and the states saved for keys not active now.
        val registry = this.address as Pair<*, *>
        val entry = this.output as androidx.compose.runtime.saveable.SaveableStateRegistry?
        val activeKeys = registry.first as MutableMap<Any?, Any?>
        val pendingKeys = registry.second as MutableMap<Any?, Any?>
        val key = this.context
        if (!activeKeys.containsKey(key)) {
            pendingKeys.remove(key)
            activeKeys.put(key, entry)
            // On dispose the entry's state is saved under the key (an empty one is dropped) and
            // the key is no longer active.
            return (input as DisposableEffectScope).onDispose {
                val saved = entry?.performSave()
                if (saved.isNullOrEmpty()) pendingKeys.remove(key) else pendingKeys.put(key, saved)
                activeKeys.remove(key)
            }
        }
        throw IllegalArgumentException("Key " + key + " was used multiple times ")
    }

    /**
     * Consumes a pointer change whose position the region test accepts for the captured bounds and
     * sets the shared flag. The flag is never cleared here, so once set it stays true for later
     * changes, and a hit with no flag holder throws from the non-null assertion.
     */
    private fun consumeIfHit(input: Any?): Any? {
        val region = this.address as (Offset, Any?) -> Boolean
        val bounds = this.context
        val hit = this.output as Ref.BooleanRef?
        val change = input as androidx.compose.ui.input.pointer.PointerInputChange
        if (region.invoke(change.position, bounds)) {
            change.consume()
            hit!!.element = true
        }
        return Unit
    }

    /**
     * Passes a non-null item's index to the output callback, then runs the action the state holds
     * at call time, so the latest action runs; a null action is skipped.
     */
    private fun notifyItemSelected(input: Any?): Any? {
        val item = this.address as androidx.compose.foundation.lazy.LazyListItemInfo?
        val selectedAction = this.context as androidx.compose.runtime.State<*>
        if (item != null) {
            val index = item.index
            (this.output as (Int) -> Unit).invoke(index)
        }
        val action = selectedAction.value as (() -> Unit)?
        if (action != null) {
            action.invoke()
        }
        return Unit
    }

    /**
     * For a selection, finds the first entry whose key equals the event key and passes that key
     * and value to onSelected, doing nothing when none matches. A change goes straight to
     * onChanged with the event's key and value, with no lookup. Other event types throw
     * NoWhenBranchMatchedException.
     */
    private fun onSettingEvent(input: Any?): Any? {
        val entries = this.address as List<*>
        val onSelected = this.context as Function2<Any?, Any?, Any?>?
        val onChanged = this.output as Function2<Any?, Any?, Any?>?
        val event = input as SettingEvent
        var match: Any? = null
        if (event is SettingSelected) {
            for (candidate in entries) {
                if ((candidate as Map.Entry<*, *>).key == event.key) {
                    match = candidate
                    break
                }
            }
            val entry = match as Map.Entry<*, *>?
            if (entry != null) {
                onSelected!!.invoke(entry.key, entry.value)
            }
        } else {
            if (event !is SettingChanged) {
                throw NoWhenBranchMatchedException()
            }
            onChanged!!.invoke(event.key, event.value)
        }
        return Unit
    }

    /**
     * Copies the current animated values into the layer on each call: alpha, one scale for both
     * axes, and a rotation in degrees from the angle state, read in radians and shifted by the
     * fixed constant. Example: an angle of exactly -2.3561945 gives 0 degrees.
     */
    private fun applyLayerFrame(input: Any?): Any? {
        val alpha = this.address as Animatable<*, *>
        val scale = this.context as Animatable<*, *>
        val angle = this.output as androidx.compose.runtime.FloatState
        val scope = input as androidx.compose.ui.graphics.GraphicsLayerScope
        scope.alpha = (alpha.value as Number).toFloat()
        scope.scaleX = (scale.value as Number).toFloat()
        scope.scaleY = (scale.value as Number).toFloat()
        scope.rotationZ = Math.toDegrees((angle.floatValue - -2.3561945f).toDouble()).toFloat()
        return Unit
    }

    /**
     * Follows the same pattern as onMcpServerEvent with the prefix "takeover.rule.". A selection
     * invokes setEnabled with the rule's id, name, index and false; a change invokes onChanged
     * with the index and the value. Example: "takeover.rule.0" gives index 0, and an index with no
     * rule is ignored.
     */
    private fun onTakeoverRuleEvent(input: Any?): Any? {
        val ruleList = this.address as TakeoverSettingsState?
        val setEnabled = this.context as Function4<Any?, Any?, Any?, Any?, Any?>?
        val onChanged = this.output as Function2<Any?, Any?, Any?>?
        val event = input as SettingEvent
        var index: Int? = null
        if (event is SettingSelected) {
            val key = event.key
            if (TextHelpers.startsWith(key, "takeover.rule.", false)) {
                index = TextHelpers.toIntOrNull(PrefixHelpers.removePrefix(key, "takeover.rule."))
            }
            if (index != null) {
                val rule = ruleList!!.items.getOrNull(index) as TakeoverItem?
                if (rule != null) {
                    setEnabled!!.invoke(rule.id, rule.name, index, false)
                    return Unit
                }
            }
        } else {
            if (event !is SettingChanged) {
                throw NoWhenBranchMatchedException()
            }
            val key = event.key
            if (TextHelpers.startsWith(key, "takeover.rule.", false)) {
                index = TextHelpers.toIntOrNull(PrefixHelpers.removePrefix(key, "takeover.rule."))
            }
            if (index != null) {
                onChanged!!.invoke(index, event.value)
            }
        }
        return Unit
    }

    /**
     * Maps one range of an ordered pass and keeps matchedPrevious between calls. A range is
     * restyled only when the range just before it equalled target and it is itself a SpanStyle
     * range with target's start and end. Example: ranges T then S, with S a SpanStyle over T's
     * bounds, give T unchanged and S replaced. The flag's value before the first call decides
     * whether the first range can match.
     */
    private fun restyleRange(input: Any?): Any? {
        val matchedPrevious = this.address as Ref.BooleanRef
        val target = this.context as androidx.compose.ui.text.AnnotatedString.Range<*>
        val replacement = this.output as androidx.compose.ui.text.SpanStyle?
        val range = input as androidx.compose.ui.text.AnnotatedString.Range<*>
        val result: androidx.compose.ui.text.AnnotatedString.Range<*>
        if (matchedPrevious.element) {
            val style = range.item
            val end = range.end
            val start = range.start
            // When replacement is null, a default-built SpanStyle takes its place.
            if (style is androidx.compose.ui.text.SpanStyle && start == target.start && end == target.end) {
                result = androidx.compose.ui.text.AnnotatedString.Range(
                    replacement ?: androidx.compose.ui.text.SpanStyle(),
                    start,
                    end,
                )
            } else {
                result = range
            }
        } else {
            result = range
        }
        matchedPrevious.element = target == range
        return result
    }

    /**
     * Applies the commands to the edit processor, sends the resulting value to the session if the
     * holder has one, and then passes the value to the callback. The session is read from the
     * holder on every call, so a session set later is picked up.
     */
    private fun applyEditCommands(input: Any?): Any? {
        val editBuffer = this.context as androidx.compose.ui.text.input.EditProcessor
        val callback = this.address as Function1<Any?, Any?>
        val sessionRef = this.output as Ref.ObjectRef<*>
        val commands = input as List<*>
        val session = sessionRef.element as androidx.compose.ui.text.input.TextInputSession?
        val newValue = editBuffer.apply(commands as List<androidx.compose.ui.text.input.EditCommand>)
        if (session != null) {
            session.updateState(null, newValue)
        }
        callback.invoke(newValue)
        return Unit
    }
}

/**
 * The text field under a key command: its value, and its layout for word and line moves. Compose's
 * own editor is internal, so the moves are made here over the public TextFieldValue and
 * TextLayoutResult; a selecting move keeps the selection's start as its anchor.
 */
class SelectionEditor(@JvmField var value: EditorValue, @JvmField val layout: androidx.compose.ui.text.TextLayoutResult?) {
    /**
     * Remembered x for vertical moves; lineOffset fills it, and horizontal key commands clear it
     * through cursorMemory.
     */
    @JvmField var preferredX: Float? = null
    /**
     * The same layout, under the name that the page commands read.
     */
    @JvmField val layoutProxy = layout
    /**
     * Fixed when the editor is built, so every selecting move made with this editor extends from
     * the same start.
     */
    private val anchor = value.selection.start
    /**
     * Returns the editor itself, so writes to cursorMemory.preferredX land in preferredX.
     */
    val cursorMemory: SelectionEditor get() = this
    val text: androidx.compose.ui.text.AnnotatedString get() = value.annotatedString
    val selection: androidx.compose.ui.text.TextRange get() = value.selection

    /**
     * Replaces the value with a copy carrying the new range; start may exceed end, which gives a
     * reversed selection.
     */
    fun setSelection(start: Int, end: Int) {
        value = value.copy(selection = androidx.compose.ui.text.TextRange(start, end))
    }

    /**
     * Joins the anchor to the current end. For example, after a move collapsed the selection to 3,
     * an anchor of 4 gives the range from 4 to 3.
     */
    fun extendSelection() = setSelection(anchor, selection.end)

    /**
     * Without a layout, the text counts as left-to-right.
     */
    fun isLeftToRight() = layout?.getParagraphDirection(selection.end) != androidx.compose.ui.text.style.ResolvedTextDirection.Rtl

    /**
     * Offsets are clamped to 0 and the text length, so a move past either end stops there.
     */
    private fun moveTo(offset: Int) = offset.coerceIn(0, text.length).let { setSelection(it, it) }

    /**
     * Moves one step from the selection's end: back by one in left-to-right text and forward by
     * one in right-to-left text; moveCursorRight does the opposite.
     */
    fun moveCursorLeft() = moveTo(if (isLeftToRight()) selection.end - 1 else selection.end + 1)

    fun moveCursorRight() = moveTo(if (isLeftToRight()) selection.end + 1 else selection.end - 1)

    /**
     * The word containing the character before the cursor supplies its start, with that index kept
     * at 0 or above; null without a layout. Example: in "hello world" with the cursor at 11, the
     * boundary at 10 starts at 6.
     */
    fun previousWordOffset(): Int? = layout?.getWordBoundary((selection.end - 1).coerceAtLeast(0))?.start

    /**
     * The word at the cursor supplies its end; null without a layout.
     */
    fun nextWordOffset(): Int? = layout?.getWordBoundary(selection.end)?.end

    /**
     * Searches back from two before the cursor, so a cursor just after a newline reaches the
     * previous paragraph. Example: in "ab\ncd", cursor 5 finds the newline at 2 and goes to 3,
     * while cursor 3 finds none and goes to 0.
     */
    fun jumpBackward() = moveTo(text.lastIndexOf('\n', selection.end - 2) + 1)

    /**
     * Searches from one past the cursor, so a cursor on a newline skips it. Example: in "ab\ncd",
     * cursor 0 goes to 2, and cursor 2 finds no newline and goes to 5.
     */
    fun jumpForward() = moveTo(text.indexOf('\n', selection.end + 1).let { if (it < 0) text.length else it })

    /**
     * The layout line holding the selection's end, or null without a layout.
     */
    private fun line() = layout?.getLineForOffset(selection.end)

    /**
     * Without a layout, line moves leave the cursor where it is.
     */
    fun moveToLineStart() = line()?.let { moveTo(layout!!.getLineStart(it)) }

    /**
     * getLineEnd with visibleEnd true leaves out trailing whitespace and the line feed, so the
     * cursor stops after the last visible character.
     */
    fun moveToLineEnd() = line()?.let { moveTo(layout!!.getLineEnd(it, true)) }

    /** The offset [lines] lines up or down at the remembered x (kept for the next vertical move). */
    fun lineOffset(layout: androidx.compose.ui.text.TextLayoutResult, lines: Int): Int {
        // Target lines before the first or after the last clamp to the text's start or end without
        // touching the remembered x.
        val line = layout.getLineForOffset(selection.end) + lines
        if (line < 0) return 0
        if (line >= layout.lineCount) return text.length
        // The first vertical move takes x from the cursor rectangle and stores it; later ones
        // reuse it, so passing through a short line keeps the column.
        val x = preferredX ?: layout.getCursorRect(selection.end).left
        preferredX = x
        // The offset is hit-tested at the vertical middle of the target line.
        return layout.getOffsetForPosition(Offset(x, (layout.getLineTop(line) + layout.getLineBottom(line)) / 2))
    }

    /**
     * The line count times pages always leaves the line range for a non-zero page count, giving 0
     * for negative and the text length for positive pages.
     */
    fun pageOffset(layout: androidx.compose.ui.text.TextLayoutResult, pages: Int) = lineOffset(layout, pages * layout.lineCount)

    /**
     * The commands that delete the selection, or else up to a boundary: 13 the previous character,
     * 14 the next, 15 the previous word, 16 the next, 17 the line start, 18 the line end.
     */
    fun deletionCommands(boundary: DeletionBoundary): List<androidx.compose.ui.text.input.EditCommand>? {
        // A selection is removed whole by committing empty text, whatever the boundary.
        if (!selection.collapsed) return listOf(CommitTextCommand("", 1))
        val end = selection.end
        return when (boundary.kind) {
            13 -> listOf(androidx.compose.ui.text.input.BackspaceCommand())
            14 -> listOf(androidx.compose.ui.text.input.DeleteSurroundingTextCommand(0, 1))
            // The counts are distances from the cursor. Example: "hello world" with the cursor at
            // 11 and kind 15 deletes the 5 characters before it, leaving "hello ".
            15 -> previousWordOffset()?.let { listOf(androidx.compose.ui.text.input.DeleteSurroundingTextCommand(end - it, 0)) }
            16 -> nextWordOffset()?.let { listOf(androidx.compose.ui.text.input.DeleteSurroundingTextCommand(0, it - end)) }
            // Line kinds measure to the layout line's start or visible end, so in wrapped text
            // they stop at the wrap point.
            17 -> line()?.let { listOf(androidx.compose.ui.text.input.DeleteSurroundingTextCommand(end - layout!!.getLineStart(it), 0)) }
            else -> line()?.let { listOf(androidx.compose.ui.text.input.DeleteSurroundingTextCommand(0, layout!!.getLineEnd(it, true) - end)) }
        }
    }
}

/** The boundary a deleting key command deletes up to (see SelectionEditor.deletionCommands). */
@JvmInline
value class DeletionBoundary(val kind: Int)

/**
 * What a key command acts on besides the text: the edit processor and the field's value callback,
 * the clipboard (as the selection manager), single-line mode with its IME action, and the undo
 * history.
 */
class KeyInputHandler(
    @JvmField val processor: androidx.compose.ui.text.input.EditProcessor,
    @JvmField val onValueChange: (EditorValue) -> Unit,
    @JvmField val clipboard: androidx.compose.ui.platform.ClipboardManager,
    @JvmField val singleLine: Boolean,
    val imeAction: androidx.compose.ui.text.input.ImeAction,
    @JvmField val performImeAction: (androidx.compose.ui.text.input.ImeAction) -> Boolean,
    @JvmField val undoManager: UndoManager?,
) {
    /**
     * Returns the handler itself, which the key-command branch calls for copy, paste and cut.
     */
    val selectionManager: KeyInputHandler get() = this

    /**
     * Every edit goes through the processor, and the resulting value is handed to onValueChange.
     */
    fun applyCommands(commands: List<androidx.compose.ui.text.input.EditCommand>) = onValueChange(processor.apply(commands))

    /**
     * Puts the selected text of the processor's current value on the clipboard.
     */
    fun copy(cancelSelection: Boolean) = clipboard.setText(processor.toTextFieldValue().getSelectedText())

    /**
     * A clipboard with no text changes nothing; otherwise the text is committed with the cursor
     * after it, replacing the composition or, if there is none, the selection.
     */
    fun paste() = clipboard.getText()?.let { applyCommands(listOf(CommitTextCommand(it, 1))) }

    /**
     * Copy runs first, so the clipboard holds the selected text before it is removed.
     */
    fun cut() {
        copy(false)
        applyCommands(listOf(CommitTextCommand("", 1)))
    }
}

/** The undo history: two stacks of values, and the characters they hold. */
class UndoManager {
    /**
     * Top of the undo stack; its item is the newest recorded value.
     */
    @JvmField var undoStack: StackNode? = null
    /**
     * Filled by undo and emptied by every new record.
     */
    @JvmField var redoStack: StackNode? = null
    /**
     * Running total of the text lengths on the undo stack: record and redo add to it, undo
     * subtracts.
     */
    @JvmField var storedChars = 0

    /** Pushes a value whose text differs from the top's; a new edit clears the redo stack. */
    fun record(value: EditorValue) {
        // A value whose text equals the top's is skipped, so a change that only moves the cursor
        // adds no entry.
        if ((undoStack?.item as EditorValue?)?.text == value.text) return
        undoStack = StackNode(6, undoStack, value)
        // Clearing the redo stack means an undone value can no longer be redone once a new value
        // is recorded.
        redoStack = null
        storedChars += value.text.length
    }
}

/**
 * One link of a singly linked stack: next is the node below, read back as StackNode?, and item is
 * the stored value, an EditorValue in the undo history.
 */
class StackNode(kind: Int, @JvmField val next: Any?, @JvmField val item: Any?)
