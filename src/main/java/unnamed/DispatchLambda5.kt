package unnamed

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.runtime.Recomposer.State
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection
import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens
import com.elsalix.nexus.agentic.app.ui.nexus.model.SkillsModel
import com.elsalix.nexus.agentic.app.ui.nexus.nav.NexusSettingsGroup
import java.io.File
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref.BooleanRef

class DispatchLambda5(
    val branch: Int,
    val captured: Any?,
    val capturedSecond: Any?
) : ComposeFunction1 {

    /**
     * This form always selects branch 22. The text state argument is not stored.
     */
    constructor(
        textState: androidx.compose.foundation.text.h,
        captured: AnnotationRange,
        capturedSecond: LinkStateHolder
    ) : this(22, captured, capturedSecond)

    /**
     * Picks the body by branch and casts the captured values to that body's types, so a branch
     * paired with the wrong values throws ClassCastException. Any branch outside 0 to 28 runs the
     * last body.
     */
    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            0 -> {
                val screenSpec = captured as EasingCurve
                val direction = capturedSecond as TitleDirection
                val ct = p1 as TransitionScope
                // Every piece uses the same 360 ms tween and easing, so the slides and fades stay
                // in step.
                val anim = androidx.compose.animation.g.h(OffsetLambda(14), AnimationSpecs.createTweenSpec(360, 2, screenSpec))
                    .combine(androidx.compose.animation.g.c(AnimationSpecs.createTweenSpec(360, 2, screenSpec), 2))
                val anim2 = androidx.compose.animation.g.i(OffsetLambda(17), AnimationSpecs.createTweenSpec(360, 2, screenSpec))
                    .combine(androidx.compose.animation.g.d(AnimationSpecs.createTweenSpec(360, 2, screenSpec), 2))
                val pop1 = androidx.compose.animation.g.h(OffsetLambda(18), AnimationSpecs.createTweenSpec(360, 2, screenSpec))
                    .combine(androidx.compose.animation.g.c(AnimationSpecs.createTweenSpec(360, 2, screenSpec), 2))
                val pop2 = androidx.compose.animation.g.i(OffsetLambda(14), AnimationSpecs.createTweenSpec(360, 2, screenSpec))
                    .combine(androidx.compose.animation.g.d(AnimationSpecs.createTweenSpec(360, 2, screenSpec), 2))
                // Direction ordinal 0 and 1 pick the two slide and fade pairs, and 2 switches
                // content with no animation. Any other ordinal fails the exhaustive check and
                // returns null.
                val transition = when (direction.ordinal) {
                    0 -> androidx.compose.animation.a.l(anim, anim2)
                    1 -> androidx.compose.animation.a.l(pop1, pop2)
                    2 -> ContentTransition(
                        EnterAnimation.NONE, ExitAnimation.NONE, androidx.compose.animation.a.i(2), 4
                    )
                    else -> {
                        ExhaustiveWhen.fail()
                        return null
                    }
                }
                ct.withSizeTransform(transition, androidx.compose.animation.a.i(2))
            }

            1 -> {
                val transform = captured as DisposableTarget
                DisposeLambda(3, transform, capturedSecond)
            }

            2 -> {
                val animProgress = captured as androidx.compose.animation.core.a
                val imageBitmap = capturedSecond as androidx.compose.ui.graphics.layer.a
                val xk = p1 as androidx.compose.ui.graphics.drawscope.a
                // Progress is clamped to [0, 1]: -0.2 becomes 0 and 1.3 becomes 1.
                val progressValue = (animProgress.d() as Number).toFloat().let {
                    if (it < 0.0f) 0.0f else it
                }.let { if (it > 1.0f) 1.0f else it }

                val loadingPath = CornerShapes.rounded(12f).createOutline(xk.a(), xk.getLayoutDirection(), xk)
                val w = xk.X(4f)
                val blur = xk.X(4f)
                val clippedPath = OutlineDrawLambda(loadingPath, w, 1)
                // Alpha and blur are set on the layer before it is recorded and drawn, so both
                // apply to this frame.
                imageBitmap.f(progressValue)
                imageBitmap.i(BlurEffect(null, blur, blur, 3))
                androidx.compose.ui.graphics.drawscope.a.l0(xk, imageBitmap, clippedPath)
                LayerDrawing.drawLayer(xk, imageBitmap)

                // The overlay fades as progress grows. At progress 0.25 it is drawn with alpha
                // 0.75, and at 1 it is fully transparent.
                val fadeOut = 1.0f - progressValue
                val fadedColor = ColorValues.withAlpha(fadeOut, ColorValues.BASE_COLOR)
                androidx.compose.ui.graphics.drawscope.a.S0(
                    xk, fadedColor, 0L, null, 0, 126
                )
                UnitValue.INSTANCE
            }

            3 -> {
                val id = captured as String
                val entry = capturedSecond as StoredEntry
                val entryId = p1 as String
                // Upsert by id. When the entry's id differs from the captured id, rows with the
                // old id are dropped first. Example: ids [a, b], captured "a", entry "c" gives
                // [b], then [b, c].
                var all = EntryListStore.decode(EntryListStore.DEFAULT, entryId) as List<StoredEntry>
                val currentId = entry.id
                if (id != currentId) {
                    all = all.filter { it.id != id }
                }
                // An existing id is replaced where it sits, keeping list order. A new id is
                // appended at the end.
                if (all.any { it.id == currentId }) {
                    EntryListStore.encode(all.map { if (it.id == currentId) entry else it })
                } else {
                    EntryListStore.encode(all + entry)
                }
            }

            4 -> {
                val listener = captured as ValueCollector
                val action = capturedSecond as EntryTag
                listener.entries.add(CollectedEntry(p1, action))
                UnitValue.INSTANCE
            }

            5 -> {
                val service = captured as ComposeFunction1
                val callback = capturedSecond as ComposeFunction0
                val newPath = p1 as String
                service.invoke(newPath)
                callback.invoke()
                UnitValue.INSTANCE
            }

            6 -> {
                val screenWidth = captured as OffsetNode
                val startPx = capturedSecond as PlaceableItem
                val state = p1 as androidx.compose.ui.layout.j
                // The packed value holds x in the high 32 bits and y in the low 32. For
                // 0x0000000A_00000014, x is 10 and y is 20.
                val cardSize = (screenWidth.offset.invoke(state) as PackedOffset).packedValue
                if (screenWidth.rtlAware) {
                    androidx.compose.ui.layout.j.B(
                        state, startPx,
                        (cardSize shr 32).toInt(),
                        (cardSize and 4294967295L).toInt(), null, 12
                    )
                } else {
                    androidx.compose.ui.layout.j.D(
                        state, startPx,
                        (cardSize shr 32).toInt(),
                        (cardSize and 4294967295L).toInt(), null, 12
                    )
                }
                UnitValue.INSTANCE
            }

            7 -> {
                val device = captured as OffsetModifierNode
                val state2 = capturedSecond as PlaceableItem
                val state = p1 as androidx.compose.ui.layout.j
                val alignStart = device.rtlAware
                val startX = state.u0(device.x)
                val endX = state.u0(device.y)
                if (alignStart) {
                    androidx.compose.ui.layout.j.A(state, state2, startX, endX)
                } else {
                    state.r(state2, startX, endX, 0.0f)
                }
                UnitValue.INSTANCE
            }

            8 -> {
                val single = captured as RegistryEntry
                val registry = capturedSecond as RegisteredValue
                val assetId = p1 as DisposableScope
                // The put replaces any value already held under this key.
                single.registry.entries.put(single.key, registry)
                RegistryDisposeLambda(8, single)
            }

            9 -> {
                val states = captured as LinkedHashMap<String, McpServerStatus>
                val formatName = capturedSecond as McpListContext
                val clientName = p1 as String
                // A client with no status entry is shown as idle under its own key. A known one
                // uses its status name, e.g. "- fs: loaded 3 tools".
                val state = states[clientName]
                val line = if (state != null) {
                    val state2 = state.state
                    val count = state.toolCount
                    val model = state.name
                    when (state2.ordinal) {
                        0 -> "$model: idle"
                        1 -> "$model: loading"
                        2 -> "$model: loaded $count tools"
                        3 -> {
                            // The error text is trimmed, and a blank message shows as plain
                            // "failed" with no msg part.
                            val detail = state.errorMessage?.trim()?.takeIf { !it.isBlank() }
                            if (detail == null) "$model: failed" else "$model: failed, msg: $detail"
                        }
                        4 -> "$model: using cached $count tools"
                        else -> {
                            ExhaustiveWhen.fail()
                            return null
                        }
                    }
                } else {
                    "$clientName: idle"
                }
                "- $line"
            }

            10 -> {
                val validate = captured as androidx.compose.runtime.i
                val throwable2 = capturedSecond as Throwable?
                val otherThrowable = p1 as Throwable?
                synchronized(validate.c) {
                    var cause = throwable2
                    if (cause != null) {
                        var suppressed = otherThrowable
                        if (suppressed != null) {
                            // A CancellationException is never attached as suppressed. Only other
                            // failures are kept with the cause.
                            if (suppressed is CancellationException) {
                                suppressed = null
                            }
                            if (suppressed != null) {
                                CommonSupport.addSuppressed(cause, suppressed)
                            }
                        }
                    } else {
                        // With no first throwable, the stored cause is null even if a second
                        // throwable arrived.
                        cause = null
                    }
                    validate.e = cause
                    validate.v.i(null, State.ShutDown)
                }
                UnitValue.INSTANCE
            }

            11 -> {
                val body = captured as ValueReceiver
                val value = capturedSecond as ValueListener?
                body.receive(p1)
                value?.onValue(p1)
                UnitValue.INSTANCE
            }

            12 -> {
                val scope = captured as ScrollDispatcher
                val state = capturedSecond as androidx.compose.foundation.gestures.o
                val scroll = p1 as ScrollDelta
                val delta = if (scroll.reversed) -1.0f else 1.0f
                val velocity = scroll.offset
                // A horizontal gesture puts the offset on x and anything else puts it on y. A
                // reversed scroll flips the sign by scaling with -1.
                val newPosition = if (state.d == Orientation.Horizontal)
                    OffsetMath.copyWith(0.0f, 1, velocity) else OffsetMath.copyWith(0.0f, 2, velocity)
                scope.dispatch(1, OffsetMath.scale(delta, newPosition))
                UnitValue.INSTANCE
            }

            13 -> {
                val state = captured as androidx.compose.foundation.text.selection.i
                val onHandleMove = capturedSecond as ComposeFunction1
                val handleState = p1 as TextSelectionRange
                // The selection state is updated before the callback sees the new range.
                state.q(handleState)
                onHandleMove.invoke(handleState)
                UnitValue.INSTANCE
            }

            14 -> {
                val viewModel = captured as androidx.compose.foundation.text.selection.i
                val context = capturedSecond as Context
                val menuBuilder = p1 as ContextMenuBuilder
                menuBuilder.addSeparator()
                val menu = menuBuilder.menuItems
                val empty = TextContextMenuItems.Autofill
                val hasCopy = viewModel.l()
                val name = SelectionActionLambda(viewModel, 4)
                val res = context.getResources()
                val iconUri = MenuClickHandler(name, null, 0)
                // Copy is offered only when the selection state reports it.
                if (hasCopy) {
                    menu.add(
                        ContextMenuItem(
                            CommonSupport.copyItemKey, res.getString(android.R.string.copy),
                            android.R.attr.actionModeCopyDrawable, iconUri
                        )
                    )
                }
                val emptySelectAll = TextContextMenuItems.Autofill
                val buffer = viewModel.b
                val focused = buffer.sortedSelectables(viewModel.n())
                // stays true while every non-empty selectable is selected over its whole text
                var allSelected = true
                if (!focused.isEmpty()) {
                    var idx = 0
                    val cap = focused.size
                    while (idx < cap) {
                        val item = focused[idx] as SelectableEntry
                        val range = item.getText()
                        if (range.text.length != 0) {
                            val bounds = buffer.selectionMap().lookup(item.selectableId) as TextSelectionRange?
                            if (bounds == null ||
                                java.lang.Math.abs(bounds.start.offset - bounds.end.offset) != range.text.length
                            ) {
                                allSelected = false
                                break
                            }
                        }
                        idx++
                    }
                }
                val cutName = SelectionActionLambda(viewModel, 5)
                val selectAllAction = SelectionActionLambda(viewModel, 6)
                val ctxCut = context.getResources()
                val cutIcon = MenuClickHandler(selectAllAction, cutName, 0)
                // Select all is offered only while some non-empty text is not fully selected.
                if (!allSelected) {
                    menu.add(
                        ContextMenuItem(
                            CommonSupport.selectAllItemKey, ctxCut.getString(android.R.string.selectAll),
                            android.R.attr.actionModeSelectAllDrawable, cutIcon
                        )
                    )
                }
                menuBuilder.addSeparator()
                UnitValue.INSTANCE
            }

            15 -> {
                val configs = captured as LinkedHashMap<Any?, NexusSettingsGroup>
                val changeObservable = capturedSecond as ComposeFunction1
                val event = p1 as SettingsEvent
                when (event) {
                    is OpenGroupEvent -> {
                        // An open event with an unknown key is ignored, and passive events change
                        // nothing.
                        configs[event.key]?.let { changeObservable.invoke(it) }
                    }

                    is PassiveSettingsEvent -> {
                    }

                    else -> {
                        ExhaustiveWhen.fail()
                        return null
                    }
                }
                UnitValue.INSTANCE
            }

            16 -> {
                val context = captured as Context
                val callback = capturedSecond as SkillsModel
                val uri = p1 as Uri?
                if (uri != null) {
                    val guid = DocumentsContract.getTreeDocumentId(uri)
                    val isFile = DocumentsContract.isDocumentUri(context, uri)
                    // A document uri keeps its own document id. A bare tree uri falls back to the
                    // tree's root document.
                    val accountId = DocumentsContract.buildDocumentUriUsingTree(
                        uri, if (isFile) DocumentsContract.getDocumentId(uri) else guid
                    )
                    // The folder falls back to "imported_skill" when the name query returns null
                    // or blank.
                    val folder = DocumentQueries.queryString(context, accountId, "_display_name")
                        ?.takeIf { !it.isBlank() }
                        ?: "imported_skill"

                    val temp = context.getCacheDir()
                    val destDir = File(temp, folder)
                    // Any earlier copy under the same name is removed, so files from an older
                    // import never mix with this one.
                    if (destDir.exists()) {
                        destDir.deleteRecursively()
                    }
                    try {
                        // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, so only read access is
                        // kept.
                        context.getContentResolver().takePersistableUriPermission(uri, 1)
                    } catch (e: SecurityException) {
                        // the import goes on without a persisted grant
                    }
                    val treeId = DocumentsContract.getTreeDocumentId(uri)
                    val sourceUri = DocumentsContract.buildDocumentUriUsingTree(
                        uri, if (DocumentsContract.isDocumentUri(context, uri)) {
                            DocumentsContract.getDocumentId(uri)
                        } else treeId
                    )
                    val codeSource = DocumentOpenLambda(4, context, sourceUri)
                    var copyResult = false
                    try {
                        copyResult = NexusContentScreens.copyDocumentTree(context, codeSource, destDir)
                    } catch (e: Exception) {
                        // a failed copy is reported below like an unsuccessful one
                    }
                    if (copyResult) {
                        callback.dispatch(ImportSkillIntent(destDir))
                    } else {
                        // A failed or thrown copy removes the partial folder before the toast, so
                        // a half-copied skill is never left behind.
                        destDir.deleteRecursively()
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(
                            context, R.string.skill_import_resolve_failed, 0
                        ).show()
                    }
                }
                UnitValue.INSTANCE
            }

            17 -> {
                val path = captured as DrawPath
                val borderPath = capturedSecond as DrawPath
                val ct = p1 as androidx.compose.ui.graphics.drawscope.a
                // The border path is drawn second, so it sits on top of the first path.
                androidx.compose.ui.graphics.drawscope.a.r0(ct, path, 0L, 0L, 0.0f, null, null, 0, 126)
                androidx.compose.ui.graphics.drawscope.a.r0(ct, borderPath, 0L, 0L, 0.0f, null, null, 0, 126)
                UnitValue.INSTANCE
            }

            18 -> {
                val heightAnim = captured as androidx.compose.animation.core.a
                val yLocationAnim = capturedSecond as androidx.compose.animation.core.a
                val xk = p1 as LayerScope
                val heightValue = (heightAnim.d() as Number).toFloat()
                xk.setAlpha(heightValue)
                val yValue = (yLocationAnim.d() as Number).toFloat()
                // Both scales follow the same animation and alpha follows the other one.
                xk.setScaleX(yValue)
                xk.setScaleY((yLocationAnim.d() as Number).toFloat())
                UnitValue.INSTANCE
            }

            19 -> {
                val whichMenu = captured as ComposeFunction2
                val shortcutCard = capturedSecond as ItemMapping
                val menuEvent = p1 as IndexedEvent
                // The index is read from the state when the event is handled, not when it was
                // created.
                val index = (menuEvent.state as ObservableState).getValue()
                whichMenu.invoke(index, shortcutCard.mapper.invoke(menuEvent.payload))
                UnitValue.INSTANCE
            }

            20 -> {
                val code = captured as String?
                val state = capturedSecond as ConfigEntry
                val name = state.id
                val result = p1 as String
                val map = ConfigCodec.decode(result)
                var lst = map.items as List<ConfigEntry>
                // This works like the upsert in branch 3, but a null code never removes anything.
                // The other fields of the decoded document are carried into the encoded copy.
                if (code != null && code != name) {
                    lst = lst.filter { it.id != code }
                }
                if (lst.any { it.id == name }) {
                    val replaced = lst.map { if (it.id == name) state else it }
                    ConfigCodec.encode(ConfigDocument.copyDefault(map, null, replaced, 1))
                } else {
                    ConfigCodec.encode(ConfigDocument.copyDefault(map, null, lst + state, 1))
                }
            }

            21 -> {
                val effect = captured as MutableValueState
                val node = capturedSecond as ValueHolder
                val id = p1 as DisposableScope
                DisposeLambda(5, effect, node)
            }

            22 -> {
                val tweenSpec = captured as AnnotationRange
                val isVeryStrict = (capturedSecond as LinkStateHolder).interactionState
                val preset = p1 as TextTransformScope
                val animAction = tweenSpec.item as LinkAnnotationItem
                val enter = animAction.styles()?.style
                // The states layer in fixed order: base style, then focused (flag 1), then hovered
                // (flag 2), then pressed (flag 4). Each later style is merged over the earlier
                // ones. Flags 5 give base merged with focused, then pressed.
                var exit = if ((isVeryStrict.currentFlags() and 1) != 0)
                    animAction.styles()?.focusedStyle else null
                if (enter != null) {
                    exit = enter.merge(exit)
                }
                var enterDuration = if ((isVeryStrict.currentFlags() and 2) != 0)
                    animAction.styles()?.hoveredStyle else null
                if (exit != null) {
                    enterDuration = exit.merge(enterDuration)
                }
                val exitDuration = if ((isVeryStrict.currentFlags() and 4) != 0)
                    animAction.styles()?.pressedStyle else null
                val sizeTransform = if (enterDuration != null)
                    enterDuration.merge(exitDuration) else exitDuration
                val hasFlag = BooleanRef()
                val carry = preset.original
                val init = StyleRangeLambda(hasFlag, tweenSpec, sizeTransform, 24)
                val firstRef = AnnotatedTextBuilder(carry)
                val ranges = firstRef.annotations
                val dur = ranges.size
                var parts = 0
                // Each annotation is mapped through the style lambda and written back at the same
                // index, so the count and order of ranges stay the same.
                while (parts < dur) {
                    val originalFunction = init.invoke(
                        (ranges[parts] as MutableAnnotationRange).toRange(Int.MIN_VALUE)
                    ) as AnnotationRange
                    val frozen = originalFunction.item
                    val isDeactivated = originalFunction.start
                    val x = originalFunction.end
                    val y = originalFunction.tag
                    ranges[parts] = MutableAnnotationRange(isDeactivated, x, frozen, y)
                    parts++
                }
                preset.result = firstRef.build()
                UnitValue.INSTANCE
            }

            23 -> {
                val height = captured as androidx.compose.foundation.text.h
                val indexToInsert = capturedSecond as AnnotationRange
                val group = p1 as LayerScope
                val transform = height.b
                val handle = height.a
                val rawR = ((handle as ObservableState).getValue() as TextLayoutOutput?)?.input?.text
                // The path is built only when the layout was made from the current text. A layout
                // left from older text gives no clip, so the shape never follows stale positions.
                val evt = if (transform == rawR) {
                    val state2 = (handle as ObservableState).getValue() as TextLayoutOutput?
                    if (state2 != null) {
                        val wrappedPageStyle = state2.paragraphs
                        val editorLayout = androidx.compose.foundation.text.h.c(indexToInsert, state2)
                        if (editorLayout != null) {
                            val r1 = editorLayout.end
                            val i = editorLayout.start
                            val rangePath = state2.pathForRange(i, r1)
                            val builder = state2.boundingBoxAt(i)
                            // The end offset is exclusive, so end - 1 is the last character. For
                            // start 4 and end 9, the boxes of characters 4 and 8 are compared.
                            val newCount = r1 - 1
                            val lastBox = state2.boundingBoxAt(newCount)
                            // When the first and last characters share a line, the clip starts at
                            // the leftmost of their two boxes. A range that wraps onto more lines
                            // starts at 0 instead, so every line's full left edge stays inside.
                            val left = if (wrappedPageStyle.lineForOffset(i) == wrappedPageStyle.lineForOffset(newCount))
                                Math.min(lastBox.left, builder.left) else 0.0f
                            val top = builder.top
                            // moves the path by (-left, -top): the xor flips the sign bit of both packed floats
                            rangePath.translate(
                                ((java.lang.Float.floatToRawIntBits(left).toLong() shl 32) or
                                        (java.lang.Float.floatToRawIntBits(top).toLong() and 4294967295L))
                                        xor -0x7fffffff80000000L
                            )
                            rangePath
                        } else null
                    } else null
                } else null
                val preview = if (evt != null) PathShape(1, evt) else null
                if (preview != null) {
                    group.setShape(preview)
                    group.setClip(true)
                }
                UnitValue.INSTANCE
            }

            24 -> {
                val backgrounds = captured as List<*>?
                val scrims = capturedSecond as List<*>?
                val scope = p1 as androidx.compose.ui.layout.j
                // Backgrounds are placed before scrims, so at equal z-index the scrims draw above
                // them.
                if (backgrounds != null) {
                    var index = 0
                    while (index < backgrounds.size) {
                        val pair = backgrounds[index] as Pair<*, *>
                        androidx.compose.ui.layout.j.x(
                            scope, pair.first as PlaceableItem, (pair.second as PackedOffset).packedValue
                        )
                        index++
                    }
                }
                if (scrims != null) {
                    var subIndex = 0
                    while (subIndex < scrims.size) {
                        val pair = scrims[subIndex] as Pair<*, *>
                        val second = pair.first as PlaceableItem
                        val size = pair.second as ComposeFunction0?
                        androidx.compose.ui.layout.j.x(
                            scope, second, if (size != null) (size.invoke() as PackedOffset).packedValue else 0L
                        )
                        subIndex++
                    }
                }
                UnitValue.INSTANCE
            }

            25 -> {
                val ctx = captured as ListenerHost
                val menuClosed = capturedSecond as ListenerHost
                val result = p1 as DisposableScope
                // The child host is added when the effect starts. The returned lambda is what runs
                // on dispose.
                ctx.childHosts.add(menuClosed)
                DisposeLambda(7, ctx, menuClosed)
            }

            26 -> {
                val context = captured as ListenerHost
                val screenEdgeListener = capturedSecond as HostCallback
                val result = p1 as DisposableScope
                DisposeLambda(8, context, screenEdgeListener)
            }

            27 -> {
                val owner = captured as ListenerHost
                val menuListener = capturedSecond as HostListener
                val t = p1 as DisposableScope
                // The listener is added when the effect starts, and the returned lambda is handed
                // back for dispose.
                owner.listeners.add(menuListener)
                DisposeLambda(9, owner, menuListener)
            }

            28 -> {
                val state1 = captured as androidx.compose.foundation.gestures.r
                val state2 = capturedSecond as ComposeFunction1
                val frame = p1 as Long
                // The stored value is read and reset to 0 before the callback runs, so anything
                // added during the callback is kept for the next frame and not sent twice.
                val prev = state1.e
                state1.e = 0.0f
                state2.invoke(prev)
                UnitValue.INSTANCE
            }

            else -> {
                val setup = captured as ViewAttacher
                val target = capturedSecond as View
                val startup = p1 as DisposableScope
                // The view is attached when the effect starts, and the lambda returned here runs
                // on dispose.
                setup.attach(target)
                DisposeLambda(10, setup, target)
            }
        }
    }
}
