/*
 * Wraps many small lambda bodies in one function object: the branch number given at construction
 * picks the body, which casts the two captured values and the single argument to the types it
 * needs. The bodies serve Compose screens. They cover navigation transitions, drawing and layer
 * setup, placing children, and effects that register an item and unregister it on dispose. They
 * also style and clip text links, build a text context menu, rewrite stored entry lists and
 * settings text, and import a picked document tree. The branch number and the captured values must
 * match, since a wrong pairing fails at the body's first cast.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.view.View
import android.widget.Toast
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.builder.item
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuKeys
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection
import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens
import com.elsalix.nexus.agentic.app.ui.nexus.nav.NexusSettingsGroup
import com.elsalix.s3ss10n.McpServerStatus
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * branch selects the body in invoke. Values 0 to 28 each have a body of their own, and any other
 * value runs the view add/remove effect. captured and capturedSecond are not checked here; each
 * body casts them when it runs.
 */
class DispatchLambda5(
    val branch: Int,
    val captured: Any?,
    val capturedSecond: Any?
) : (Any?) -> Any? {

    /**
     * Builds the link-styling body (branch 22) from a link range and an int state whose low bits
     * carry interaction flags. textState is accepted but not stored.
     */
    constructor(
        textState: Any?,
        captured: AnnotatedString.Range<LinkAnnotation>,
        capturedSecond: androidx.compose.runtime.IntState
    ) : this(branch = 22, captured = captured, capturedSecond = capturedSecond)

    /**
     * p1 is the caller's argument, such as a transition scope, draw or placement scope, disposable
     * scope, string or event. Bodies that only act return Unit; others return a content transform,
     * a dispose result or an encoded string.
     */
    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            0 -> {
                val screenSpec = captured as Easing
                val direction = capturedSecond as TitleDirection
                val ct = p1 as AnimatedContentTransitionScope<*>
                // Forward enter: the new screen slides in from its full width while fading in, all
                // over 360 ms with the captured easing.
                val anim = slideInHorizontally(tween(360, easing = screenSpec)) { it }
                    .plus(fadeIn(tween(360, easing = screenSpec)))
                // Forward exit moves the old screen only a third of its width to the left, e.g. a
                // 1080 px wide screen ends at -360 px.
                val anim2 = slideOutHorizontally(tween(360, easing = screenSpec)) { -it / 3 }
                    .plus(fadeOut(tween(360, easing = screenSpec)))
                // The pop pair mirrors the forward pair: the returning screen comes in from a
                // third to the left, and the leaving one slides fully out to the right.
                val pop1 = slideInHorizontally(tween(360, easing = screenSpec)) { -it / 3 }
                    .plus(fadeIn(tween(360, easing = screenSpec)))
                val pop2 = slideOutHorizontally(tween(360, easing = screenSpec)) { it }
                    .plus(fadeOut(tween(360, easing = screenSpec)))
                // Direction ordinal 0 uses the forward pair, 1 uses the pop pair and 2 switches
                // with no animation. Any other ordinal ends in NoWhenBranchMatchedException.
                val transition = when (direction.ordinal) {
                    0 -> anim togetherWith anim2
                    1 -> pop1 togetherWith pop2
                    2 -> ContentTransform(
                        EnterTransition.None, ExitTransition.None, 0f, SizeTransform(false)
                    )
                    else -> {
                        throw NoWhenBranchMatchedException()
                        return null
                    }
                }
                // Whichever transform is picked gets a size transform with clipping off, so
                // content that changes size is not cut during the switch.
                with(ct) { transition using SizeTransform(false) }
            }

            1 -> {
                // The handle is disposed when the effect leaves composition or restarts, so it
                // lives exactly as long as the effect.
                val transform = captured as DisposableHandle
                (p1 as DisposableEffectScope).onDispose { transform.dispose() }
            }

            2 -> {
                val animProgress = captured as Animatable<Float, *>
                val imageBitmap = capturedSecond as GraphicsLayer
                val xk = p1 as DrawScope
                // Clamps the animated value into 0..1, because it is used both as layer alpha and
                // for the wash below; e.g. 1.3 becomes 1 and -0.2 becomes 0.
                val progressValue = (animProgress.value as Number).toFloat().let {
                    if (it < 0.0f) 0.0f else it
                }.let { if (it > 1.0f) 1.0f else it }

                // The outline is a 12 dp rounded rectangle over the whole draw area. It is stroked
                // 4 dp wide and blurred by 4 dp on each axis.
                val loadingPath = RoundedCornerShape(12.dp).createOutline(xk.size, xk.layoutDirection, xk)
                val w = with(xk) { 4.dp.toPx() }
                val blur = with(xk) { 4.dp.toPx() }
                val clippedPath: DrawScope.() -> Unit = { drawOutline(loadingPath, Color.White, style = Stroke(w)) }
                // The layer gets its alpha and blur first. Recording then fills it with the white
                // outline stroke, and drawLayer paints it into this scope.
                imageBitmap.alpha = progressValue
                imageBitmap.renderEffect = BlurEffect(blur, blur)
                with(xk) { imageBitmap.record(block = clippedPath) }
                xk.drawLayer(imageBitmap)

                // A white wash over the whole area fades out as progress rises: at 0.25 progress
                // the rect has alpha 0.75, and at 1 it is fully clear.
                val fadeOut = 1.0f - progressValue
                val fadedColor = Color.White.copy(alpha = fadeOut)
                xk.drawRect(fadedColor)
                Unit
            }

            3 -> {
                val id = captured as String
                val entry = capturedSecond as StoredEntry
                val entryId = p1 as String
                // Decodes the current list from the string argument through EntryListStore.decode,
                // which is also given EntryListStore.DEFAULT.
                var all = EntryListStore.decode(EntryListStore.DEFAULT, entryId) as List<StoredEntry>
                val currentId = entry.id
                // When the entry's id differs from the captured id, records under the captured id
                // are dropped first, so a renamed entry leaves no copy under its old id.
                if (id != currentId) {
                    all = all.filter { it.id != id }
                }
                // A record with the entry's id is replaced wherever it sits, which keeps the
                // order; otherwise the entry is appended. Example: list [a, b] with captured id b
                // and entry id c becomes [a] and then [a, c].
                if (all.any { it.id == currentId }) {
                    EntryListStore.encode(all.map { if (it.id == currentId) entry else it })
                } else {
                    EntryListStore.encode(all + entry)
                }
            }

            4 -> {
                val listener = captured as MutableList<Pair<Any?, Any?>>
                val action = capturedSecond
                // Records the argument together with the captured value as one pair. The list
                // keeps every call, duplicates included.
                listener.add(Pair(p1, action))
                Unit
            }

            5 -> {
                val service = captured as (Any?) -> Any?
                val callback = capturedSecond as () -> Any?
                val newPath = p1 as String
                // The path is handed to the first function before the second runs, so the callback
                // always follows the update.
                service.invoke(newPath)
                callback.invoke()
                Unit
            }

            6 -> {
                // The offset node: its offset block and whether the offset follows the layout direction.
                val screenWidth = captured as Pair<androidx.compose.ui.unit.Density.() -> IntOffset, Boolean>
                val startPx = capturedSecond as Placeable
                val state = p1 as Placeable.PlacementScope
                // The offset block runs in the placement scope, which is also a density, so any dp
                // values inside it convert with the current density.
                val cardSize = screenWidth.first.invoke(state)
                // With the flag set, placeRelativeWithLayer mirrors x in right-to-left layouts;
                // otherwise placeWithLayer applies x as given.
                if (screenWidth.second) {
                    with(state) { startPx.placeRelativeWithLayer(
                        cardSize.x,
                        cardSize.y
                    ) }
                } else {
                    with(state) { startPx.placeWithLayer(
                        cardSize.x,
                        cardSize.y
                    ) }
                }
                Unit
            }

            7 -> {
                // The offset node: x, y and whether the offset follows the layout direction.
                val device = captured as Triple<Dp, Dp, Boolean>
                val state2 = capturedSecond as Placeable
                val state = p1 as Placeable.PlacementScope
                val alignStart = device.third
                // Both offsets are rounded to whole pixels; at density 2, 10.3 dp becomes 21 px.
                val startX = with(state) { device.first.roundToPx() }
                val endX = with(state) { device.second.roundToPx() }
                if (alignStart) {
                    with(state) { state2.placeRelative(startX, endX) }
                } else {
                    // place with zIndex 0 ignores the layout direction, unlike placeRelative
                    // above.
                    with(state) { state2.place(startX, endX, 0.0f) }
                }
                Unit
            }

            8 -> {
                // The registry's entries and the key this provider registers under.
                val single = captured as Pair<MutableMap<Any?, Any?>, Any?>
                val registry = capturedSecond
                val assetId = p1 as DisposableScope
                // Registers the captured value under the key while the effect lives. A later
                // registration under the same key overwrites it, and disposal removes the key
                // whatever value it then holds.
                single.first.put(single.second, registry)
                assetId.onDispose { single.first.remove(single.second) }
            }

            9 -> {
                val states = captured as LinkedHashMap<String, McpServerStatus>
                val formatName = capturedSecond
                val clientName = p1 as String
                // A client with no status entry is shown as idle under its own name.
                val state = states[clientName]
                val line = if (state != null) {
                    val state2 = state.state
                    val count = state.toolCount
                    val model = state.name
                    // The state ordinal picks the text; e.g. ordinal 2 with name search and 5
                    // tools gives "- search: loaded 5 tools".
                    when (state2.ordinal) {
                        0 -> "$model: idle"
                        1 -> "$model: loading"
                        2 -> "$model: loaded $count tools"
                        3 -> {
                            // Error text is shown only when something is left after trimming;
                            // otherwise the line just says failed.
                            val detail = state.error?.trim()?.takeIf { !it.isBlank() }
                            if (detail == null) "$model: failed" else "$model: failed, msg: $detail"
                        }
                        4 -> "$model: using cached $count tools"
                        else -> {
                            throw NoWhenBranchMatchedException()
                            return null
                        }
                    }
                } else {
                    "$clientName: idle"
                }
                "- $line"
            }

            10 -> {
                // The recomposer's close cause and its state flow.
                val validate = captured as Pair<kotlin.jvm.internal.Ref.ObjectRef<Throwable?>, MutableStateFlow<State>>
                val throwable2 = capturedSecond as Throwable?
                val otherThrowable = p1 as Throwable?
                synchronized(validate) {
                    // Runs under the lock on the captured pair. The captured throwable becomes the
                    // close cause, and a second throwable that is not a cancellation is attached
                    // to it as suppressed. With no captured throwable the cause is null and the
                    // second one is dropped, and the state is set to ShutDown in every case.
                    var cause = throwable2
                    if (cause != null) {
                        var suppressed = otherThrowable
                        if (suppressed != null) {
                            if (suppressed is CancellationException) {
                                suppressed = null
                            }
                            if (suppressed != null) {
                                cause.addSuppressed(suppressed)
                            }
                        }
                    } else {
                        cause = null
                    }
                    validate.first.element = cause
                    validate.second.value = State.ShutDown
                }
                Unit
            }

            11 -> {
                // The required body runs first and the optional second one afterwards with the
                // same argument; a null second function is skipped.
                val body = captured as (Any?) -> Unit
                val value = capturedSecond as ((Any?) -> Unit)?
                body.invoke(p1)
                value?.invoke(p1)
                Unit
            }

            12 -> {
                val scope = captured as NestedScrollDispatcher
                // The scrollable's orientation and whether it is reversed.
                val state = capturedSecond as Pair<Orientation, Boolean>
                val scroll = p1 as Float
                // The sign flips the delta when the scrollable is reversed; e.g. a reversed
                // horizontal delta of 12 px is sent as Offset(-12, 0).
                val delta = if (state.second) -1.0f else 1.0f
                val velocity = scroll
                val newPosition = if (state.first == Orientation.Horizontal)
                    Offset(velocity, 0.0f) else Offset(0.0f, velocity)
                // Only the pre-scroll phase is dispatched, marked as user input, and the amount
                // the parents consume is not used.
                scope.dispatchPreScroll(newPosition * delta, NestedScrollSource.UserInput)
                Unit
            }

            13 -> {
                val state = captured as MutableState<TextRange?>
                val onHandleMove = capturedSecond as (TextRange?) -> Unit
                val handleState = p1 as TextRange?
                state.value = handleState
                // The state is updated before the callback runs, so the callback can read the new
                // range from it; a null range clears it.
                onHandleMove.invoke(handleState)
                Unit
            }

            14 -> {
                // The selection as the menu reads it: whether copy applies, each selectable's text
                // with its selection, and the selection's actions by kind (4 copy, 5 close, 6 select all).
                val viewModel = captured as Triple<() -> Boolean, () -> List<Pair<AnnotatedString, TextRange?>>, (Int) -> Unit>
                val context = capturedSecond as Context
                val menuBuilder = p1 as TextContextMenuBuilderScope
                // The items sit between two separators, so they form their own group in the menu.
                menuBuilder.addSeparator()
                val hasCopy = viewModel.first()
                val name = { viewModel.third(4) }
                val res = context.getResources()
                // Copy appears only when the first function says so. Choosing it runs action 4 and
                // then closes the menu.
                if (hasCopy) {
                    menuBuilder.item(
                        TextContextMenuKeys.CopyKey, res.getString(android.R.string.copy),
                        android.R.attr.actionModeCopyDrawable
                    ) { name(); close() }
                }
                val focused = viewModel.second()
                // stays true while every non-empty selectable is selected over its whole text
                var allSelected = true
                // The range direction doesn't matter, because the length is an absolute
                // difference: a 10-char text with range (10, 0) counts as whole, while (3, 7) or a
                // null range ends the loop. Empty texts are skipped, and an empty list keeps
                // select all hidden.
                if (!focused.isEmpty()) {
                    var idx = 0
                    val cap = focused.size
                    while (idx < cap) {
                        val item = focused[idx]
                        val range = item.first
                        if (range.text.length != 0) {
                            val bounds = item.second
                            if (bounds == null ||
                                java.lang.Math.abs(bounds.start - bounds.end) != range.text.length
                            ) {
                                allSelected = false
                                break
                            }
                        }
                        idx++
                    }
                }
                val cutName = { viewModel.third(5) }
                val selectAllAction = { viewModel.third(6) }
                val ctxCut = context.getResources()
                // Choosing select all runs action 6 and then action 5; unlike copy, it does not
                // call close.
                if (!allSelected) {
                    menuBuilder.item(
                        TextContextMenuKeys.SelectAllKey, ctxCut.getString(android.R.string.selectAll),
                        android.R.attr.actionModeSelectAllDrawable
                    ) { selectAllAction(); cutName() }
                }
                menuBuilder.addSeparator()
                Unit
            }

            15 -> {
                val configs = captured as LinkedHashMap<Any?, NexusSettingsGroup>
                val changeObservable = capturedSecond as (NexusSettingsGroup) -> Unit
                val event = p1 as SettingsEvent
                // An open-group event passes its group on only when its key is found. Passive
                // events do nothing, and any other event type throws NoWhenBranchMatchedException.
                when (event) {
                    is OpenGroupEvent -> {
                        configs[event.key]?.let { changeObservable.invoke(it) }
                    }

                    is PassiveSettingsEvent -> {
                    }

                    else -> {
                        throw NoWhenBranchMatchedException()
                        return null
                    }
                }
                Unit
            }

            16 -> {
                val context = captured as Context
                val callback = capturedSecond as SkillsModel
                val uri = p1 as Uri?
                if (uri != null) {
                    // The picked tree URI becomes a document URI. That is the URI's own document
                    // id when it already names a document, otherwise the tree's root id.
                    val guid = DocumentsContract.getTreeDocumentId(uri)
                    val isFile = DocumentsContract.isDocumentUri(context, uri)
                    val accountId = DocumentsContract.buildDocumentUriUsingTree(
                        uri, if (isFile) DocumentsContract.getDocumentId(uri) else guid
                    )
                    // The folder is the last path part of the display name; it falls back to
                    // "imported_skill" when that is null, blank, "." or "..".
                    val folder = DocumentQueries.queryString(context, accountId, "_display_name")
                        ?.substringAfterLast('/')
                        ?.takeIf { !it.isBlank() && it != "." && it != ".." }
                        ?: "imported_skill"

                    // The copy lands in the cache directory under that folder name. Any earlier
                    // copy there is deleted first, so files from a previous import don't mix in.
                    val temp = context.getCacheDir()
                    val destDir = File(temp, folder)
                    if (destDir.exists()) {
                        destDir.deleteRecursively()
                    }
                    try {
                        context.getContentResolver().takePersistableUriPermission(uri, 1)
                    } catch (e: SecurityException) {
                        // the import goes on without a persisted grant
                    }
                    // The source URI is built the same way as the URI above, this time for the
                    // copy itself.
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
                    // On success the folder is passed to the model as an import intent. On failure
                    // or an exception, the partial copy is deleted and a short toast reports it.
                    if (copyResult) {
                        callback.dispatch(ImportSkillIntent(destDir))
                    } else {
                        destDir.deleteRecursively()
                        Toast.makeText(
                            context, R.string.skill_import_resolve_failed, 0
                        ).show()
                    }
                }
                Unit
            }

            17 -> {
                val path = captured as DrawPath
                val borderPath = capturedSecond as DrawPath
                val ct = p1 as DrawScope
                // Both paths are filled in black, the border path painted over the first.
                ct.drawPath(path, Color.Black)
                ct.drawPath(borderPath, Color.Black)
                Unit
            }

            18 -> {
                val heightAnim = captured as Animatable<Float, *>
                val yLocationAnim = capturedSecond as Animatable<Float, *>
                val xk = p1 as GraphicsLayerScope
                // The first animatable drives alpha and the second drives both scales, so the
                // layer scales evenly; e.g. 0.5 halves both width and height.
                val heightValue = (heightAnim.value as Number).toFloat()
                xk.alpha = heightValue
                val yValue = (yLocationAnim.value as Number).toFloat()
                xk.scaleX = yValue
                xk.scaleY = (yLocationAnim.value as Number).toFloat()
                Unit
            }

            19 -> {
                val whichMenu = captured as (Any?, Any?) -> Any?
                val shortcutCard = capturedSecond as (Any?) -> Any?
                // The event: the state holding its index, and its payload.
                val menuEvent = p1 as Pair<androidx.compose.runtime.State<Any?>, Any?>
                // The index is read from the state when the event is handled. The payload is then
                // mapped through the second function, and both are passed to the first.
                val index = menuEvent.first.value
                whichMenu.invoke(index, shortcutCard.invoke(menuEvent.second))
                Unit
            }

            20 -> {
                val code = captured as String?
                val state = capturedSecond as TakeoverRule
                val name = state.id
                val result = p1 as String
                // Works like the entry-list update: rules under the old code are dropped when the
                // id changed, a rule with the same id is replaced in place or the rule is
                // appended, and copy keeps the settings' other fields.
                val map = SettingsCodec.parseTakeover(result)
                var lst = map.rules
                // A null code means there is no old id, so nothing is removed first.
                if (code != null && code != name) {
                    lst = lst.filter { it.id != code }
                }
                if (lst.any { it.id == name }) {
                    val replaced = lst.map { if (it.id == name) state else it }
                    SettingsCodec.encodeTakeover(map.copy(rules = replaced))
                } else {
                    SettingsCodec.encodeTakeover(map.copy(rules = lst + state))
                }
            }

            21 -> {
                val effect = captured as MutableState<Any?>
                val node = capturedSecond
                val id = p1 as DisposableScope
                // On dispose the state is cleared only if it still holds this same node by
                // reference, so a newer node set in the meantime is kept.
                id.onDispose { if (effect.value === node) effect.value = null }
            }

            22 -> {
                val tweenSpec = captured as AnnotatedString.Range<LinkAnnotation>
                val isVeryStrict = capturedSecond as androidx.compose.runtime.IntState
                // The text being styled: the link text in, the restyled text out.
                val preset = p1 as MutableState<AnnotatedString>
                // Flag bit 1 adds the focused style, bit 2 the hovered style and bit 4 the pressed
                // style. Each is merged over the base style in that order, so later styles win;
                // e.g. flags 5 merges style, then focused, then pressed.
                val animAction = tweenSpec.item
                val enter = animAction.styles?.style
                var exit = if ((isVeryStrict.intValue and 1) != 0)
                    animAction.styles?.focusedStyle else null
                if (enter != null) {
                    exit = enter.merge(exit)
                }
                var enterDuration = if ((isVeryStrict.intValue and 2) != 0)
                    animAction.styles?.hoveredStyle else null
                if (exit != null) {
                    enterDuration = exit.merge(enterDuration)
                }
                val exitDuration = if ((isVeryStrict.intValue and 4) != 0)
                    animAction.styles?.pressedStyle else null
                val sizeTransform = if (enterDuration != null)
                    enterDuration.merge(exitDuration) else exitDuration
                // The flag marks that the link annotation was met during the walk. It is reset
                // once a span has been replaced, so at most one span after each occurrence of the
                // link changes.
                val hasFlag = BooleanRef()
                val carry = preset.value
                // The span style that follows the link over the same range takes the merged style.
                val init: (AnnotatedString.Range<out AnnotatedString.Annotation>) -> AnnotatedString.Range<out AnnotatedString.Annotation> = { range ->
                    if (hasFlag.element && range.item is SpanStyle && range.start == tweenSpec.start && range.end == tweenSpec.end) {
                        hasFlag.element = false
                        // With no style chosen, the span is replaced by an empty SpanStyle, so
                        // that range loses the styling the span had.
                        AnnotatedString.Range(sizeTransform ?: SpanStyle(), range.start, range.end)
                    } else {
                        if (range == tweenSpec) hasFlag.element = true
                        range
                    }
                }
                // The mapped text replaces the state's value, so readers of the state see the
                // restyled string.
                preset.value = carry.mapAnnotations(init)
                Unit
            }

            23 -> {
                // The link scope: its text and the state holding the text's layout.
                val height = captured as Pair<AnnotatedString, androidx.compose.runtime.State<TextLayoutResult?>>
                val indexToInsert = capturedSecond as AnnotatedString.Range<*>
                val group = p1 as GraphicsLayerScope
                val transform = height.first
                val handle = height.second
                val rawR = handle.value?.layoutInput?.text
                // Clipping applies only when the laid-out text equals the scope's text. Otherwise
                // the layer's shape and clip stay as they were.
                val evt = if (transform == rawR) {
                    val state2 = handle.value
                    if (state2 != null) {
                        val wrappedPageStyle = state2
                        // The link's range cut at the end of the last visible line; none when it starts past it.
                        val visibleEnd = state2.getLineEnd(state2.lineCount - 1, true)
                        val editorLayout = if (indexToInsert.start >= visibleEnd) null
                            else androidx.compose.ui.text.TextRange(indexToInsert.start, minOf(indexToInsert.end, visibleEnd))
                        if (editorLayout != null) {
                            val r1 = editorLayout.end
                            val i = editorLayout.start
                            val rangePath = state2.pathForRange(i, r1)
                            val builder = state2.boundingBoxAt(i)
                            // Index of the range's last character; e.g. range 4..9 reads boxes at
                            // 4 and 8.
                            val newCount = r1 - 1
                            val lastBox = state2.boundingBoxAt(newCount)
                            // x uses the smaller left edge of the first and last boxes when both
                            // sit on one line, and 0 when the range wraps; y uses the top of the
                            // first box.
                            val left = if (wrappedPageStyle.lineForOffset(i) == wrappedPageStyle.lineForOffset(newCount))
                                Math.min(lastBox.left, builder.left) else 0.0f
                            val top = builder.top
                            // moves the path by (-left, -top)
                            rangePath.translate(Offset(-left, -top))
                            rangePath
                        } else null
                    } else null
                } else null
                // The shape ignores the size and layout direction it is given and only adds the
                // shifted path.
                val preview = if (evt != null) GenericShape { _, _ -> addPath(evt) } else null
                if (preview != null) {
                    group.shape = preview
                    group.clip = true
                }
                Unit
            }

            24 -> {
                val backgrounds = captured as List<*>?
                val scrims = capturedSecond as List<*>?
                val scope = p1 as Placeable.PlacementScope
                // Background placeables are placed first at fixed offsets, then scrims, so scrims
                // draw above them. A scrim without an offset function sits at zero, and a null
                // list skips its group.
                if (backgrounds != null) {
                    var index = 0
                    while (index < backgrounds.size) {
                        val pair = backgrounds[index] as Pair<*, *>
                        with(scope) {
                            (pair.first as Placeable).place(pair.second as IntOffset)
                        }
                        index++
                    }
                }
                if (scrims != null) {
                    var subIndex = 0
                    while (subIndex < scrims.size) {
                        val pair = scrims[subIndex] as Pair<*, *>
                        val second = pair.first as Placeable
                        val size = pair.second as (() -> IntOffset)?
                        with(scope) {
                            second.place(if (size != null) size.invoke() else IntOffset.Zero)
                        }
                        subIndex++
                    }
                }
                Unit
            }

            25 -> {
                // The host's child hosts, and the child this effect adds.
                val ctx = captured as MutableCollection<Any?>
                val menuClosed = capturedSecond
                val result = p1 as DisposableScope
                // Adds the child while the effect is active and removes one occurrence of it on
                // dispose.
                ctx.add(menuClosed)
                result.onDispose { ctx.remove(menuClosed) }
            }

            26 -> {
                val context = captured
                val screenEdgeListener = capturedSecond as (Any?) -> Unit
                val result = p1 as DisposableScope
                // Nothing happens when the effect starts; on dispose the captured value is passed
                // to the listener.
                result.onDispose { screenEdgeListener.invoke(context) }
            }

            27 -> {
                // The host's listeners, and the listener this effect adds.
                val owner = captured as MutableCollection<Any?>
                val menuListener = capturedSecond
                val t = p1 as DisposableScope
                // Same pattern as the child hosts: the listener is added when the effect starts
                // and removed on dispose.
                owner.add(menuListener)
                t.onDispose { owner.remove(menuListener) }
            }

            28 -> {
                val state1 = captured as androidx.compose.runtime.MutableFloatState
                val state2 = capturedSecond as (Float) -> Any?
                val frame = p1 as Long
                // Takes the accumulated value and resets the state to 0 before the callback, so
                // each frame reports only what built up since the last one; e.g. 3.5 is passed and
                // the state then reads 0.
                val prev = state1.floatValue
                state1.floatValue = 0.0f
                state2.invoke(prev)
                Unit
            }

            else -> {
                // Any other branch adds the view to the group for the effect's life and removes it
                // again on dispose.
                val setup = captured as android.view.ViewGroup
                val target = capturedSecond as View
                val startup = p1 as DisposableScope
                setup.addView(target)
                startup.onDispose { setup.removeView(target) }
            }
        }
    }
}
