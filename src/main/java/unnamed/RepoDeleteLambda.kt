/*
 * Runs one of many small callbacks, chosen by switchId, and casts firstCapture, secondCapture and
 * the argument to the types that branch needs. The branches handle settings clicks, remove entries
 * from collections, register back-press callbacks, draw borders and content, run Room inserts,
 * filter text field changes, edit rule JSON, track regex matches and place measured children. A
 * few branches return a DisposeCallback built from the same captures. Others return Unit or a
 * computed value such as row ids, JSON text or a new list.
 */
package unnamed

import androidx.activity.OnBackPressedCallback as HandlerRegistration
import androidx.activity.OnBackPressedDispatcherOwner as HandlerHost
import androidx.compose.animation.core.Animatable as AnimatedColorNode
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State as SnapshotValueState
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline.Generic as GenericOutline
import androidx.compose.ui.graphics.Path as OutlinePath
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope as LayoutNodeDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.unit.IntOffset
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection as SqlConnection
import com.elsalix.nexus.agentic.app.ui.nexus.model.AboutSettingsItemId
import com.elsalix.nexus.agentic.chat.LlmErrorCode
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * Shared implementation of several single-argument callbacks; [switchId] selects the behaviour
 * and the two captures hold the values it works on.
 */
class RepoDeleteLambda(val switchId: Int, val firstCapture: Any?, val secondCapture: Any?) :
        Function1<Any?, Any?> {

    /**
     * Builds branch 12, storing internalEnabled first and onSelected second, the reverse of the
     * parameter order.
     */
    constructor(onSelected: Function1<Any?, Any?>, internalEnabled: MutableState<Any?>) :
            this(12, internalEnabled, onSelected)

    /**
     * Builds branch 22, which keeps only id and code; model is not stored.
     */
    constructor(model: com.elsalix.nexus.base.BaseMviViewModel<*, *, *>, id: String, code: LlmErrorCode) : this(22, id, code)

    override fun invoke(arg: Any?): Any? {
        return when (switchId) {
            // A settings click needs a key with the "about.item." prefix, and the rest must
            // exactly match an AboutSettingsItemId name. For example, "about.item.X" selects the
            // entry named X, and any other key gives null.
            0 -> {
                val state = firstCapture as AboutSettingsState
                val onItemClick = secondCapture as Function1<Any?, Any?>
                val event = arg as SettingsItemEvent
                when (event) {
                    is SettingsItemClick -> {
                        val itemId = event.key
                                .takeIf { it.startsWith("about.item.") }
                                ?.removePrefix("about.item.")
                                ?.let { itemName ->
                                    AboutSettingsItemId.entries.firstOrNull { it.name == itemName }
                                }
                        // The click is forwarded only if the state lists that item and the item
                        // has a uri or a body template; other items are ignored.
                        if (itemId != null && state.items
                                        .firstOrNull { it.id == itemId }
                                        ?.takeIf { it.uri != null || it.bodyTemplateRes != null } != null
                        ) {
                            onItemClick(itemId)
                        }
                    }
                    is SettingsItemSecondaryEvent -> {}
                    else -> {
                        // Event types other than the two handled kinds throw.
                        throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            // Removes the captured element from the collection and returns Unit whether or not it
            // was there.
            1 -> {
                val bus = firstCapture as MutableCollection<Any?>
                val connection = secondCapture
                bus.remove(connection)
                Unit
            }
            // Disposes the held handle before resuming the stored continuation and nulls each one,
            // so a second call finds nothing left to do.
            2 -> {
                val outputState = firstCapture as Ref.ObjectRef<kotlinx.coroutines.DisposableHandle?>
                val scope = secondCapture as Ref.ObjectRef<kotlin.coroutines.Continuation<Unit>?>
                outputState.element?.dispose()
                outputState.element = null
                scope.element?.resume(Unit)
                scope.element = null
                Unit
            }
            3 -> {
                val host = firstCapture as HandlerHost
                val registration = secondCapture as HandlerRegistration
                val dispatcher = host.onBackPressedDispatcher
                // The callback is registered on the owner's dispatcher.
                dispatcher.addCallback(registration)
                // Returns a DisposeCallback of kind 0 over the same host and registration.
                DisposeCallback(0, host, registration)
            }
            4 -> {
                val oldValue = firstCapture as androidx.compose.ui.text.input.TextFieldValue
                val onChange = secondCapture as Function1<Any?, Any?>
                val newValue = arg as androidx.compose.ui.text.input.TextFieldValue
                // onChange runs only when the new value differs from the captured old one, so a
                // value that has not changed is dropped.
                if (oldValue != newValue) {
                    onChange(newValue)
                }
                Unit
            }
            // Draws the first brush over the whole area with its blend mode, then masks it with
            // the second brush using DstIn, which keeps the first drawing only where the mask is
            // drawn.
            5 -> {
                val originalBorder = firstCapture as Pair<Brush, BlendMode>
                val epsilon = secondCapture as Brush
                val border = arg as DrawScope
                border.drawRect(originalBorder.first, blendMode = originalBorder.second)
                border.drawRect(epsilon, blendMode = BlendMode.DstIn)
                Unit
            }
            // Calls the captured draw function with this scope and the captured layer.
            6 -> {
                val strokeWidthPx = firstCapture as (DrawScope, GraphicsLayer) -> Unit
                val density = secondCapture as GraphicsLayer
                val density2 = arg as DrawScope
                strokeWidthPx.invoke(density2, density)
                Unit
            }
            // The content is drawn first and the path is drawn after it, so the path sits on top.
            7 -> {
                val cornerRadius = firstCapture as OutlinePath
                val epsilon = secondCapture as Brush
                val border = arg as LayoutNodeDrawScope
                border.drawContent()
                border.drawPath(cornerRadius, epsilon)
                Unit
            }
            // Works like branch 7, but takes the path from a generic outline.
            8 -> {
                val arcScale = firstCapture as GenericOutline
                val epsilon = secondCapture as Brush
                val border = arg as LayoutNodeDrawScope
                border.drawContent()
                border.drawPath(arcScale.path, epsilon)
                Unit
            }
            // Removes the captured element from the collection, as branch 1 does.
            9 -> {
                val view = firstCapture as MutableCollection<Any?>
                val owner = secondCapture
                view.remove(owner)
                Unit
            }
            10 -> {
                // Inserts the whole list through the captured adapter in one call on the given
                // connection, and the result is the list of row ids.
                val dao = firstCapture as EntityInsertAdapter<Any>
                val turns = secondCapture as List<Any?>?
                val connection = arg as SqlConnection
                val adapter = dao
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid; existing
                // ids are replaced. A null list inserts nothing and returns an empty list; a null
                // turn records -1, which keeps the returned ids aligned with the input positions.
                adapter.insertAndReturnIdsList(connection, turns)
            }
            // Inserts one conversation on the given connection and returns its row id.
            11 -> {
                val dao = firstCapture as EntityInsertAdapter<Any>
                val conversation = secondCapture as ConversationEntity
                val connection = arg as SqlConnection
                val adapter = dao
                adapter.insertAndReturnId(connection, conversation)
            }
            // Sets the state to null before passing the selected item's value, without its index,
            // to onSelected.
            12 -> {
                val onSelected = secondCapture as Function1<Any?, Any?>
                val internalEnabled = firstCapture as MutableState<Any?>
                val event = arg as IndexedValue<*>
                internalEnabled.value = null
                onSelected(event.value)
                Unit
            }
            // Draws the content, then fills the area with the brush when either captured state
            // reads true; both states must hold Booleans.
            13 -> {
                val snapshot = firstCapture as Pair<SnapshotValueState<*>, SnapshotValueState<*>>
                val epsilon = secondCapture as Brush
                val border = arg as LayoutNodeDrawScope
                border.drawContent()
                if (
                        snapshot.first.value as Boolean ||
                                snapshot.second.value as Boolean
                ) {
                    border.drawRect(epsilon)
                }
                Unit
            }
            // Rewrites the takeover settings JSON: it parses the JSON, drops the rule with
            // excludedId when one is given, appends the entry and encodes the result.
            14 -> {
                val excludedId = firstCapture as String?
                val entry = secondCapture as ListEntry
                val json = arg as String
                var entries = SettingsCodec.parseTakeover(json)
                if (excludedId != null) {
                    entries = entries.withoutTakeoverRule(excludedId)
                }
                SettingsCodec.encodeTakeover(entries.copy(rules = entries.rules + entry))
            }
            // Places the placeable at the origin with the captured layer block applied.
            15 -> {
                val placeable = firstCapture as Placeable
                val node = secondCapture as androidx.compose.ui.graphics.GraphicsLayerScope.() -> Unit
                val scope = arg as PlacementScope
                with(scope) {
                    placeable.placeWithLayer(IntOffset.Zero, layerBlock = node)
                }
                Unit
            }
            // Maps the flag to the captured enum or to null: true passes selectedId and false
            // passes null.
            16 -> {
                val state = firstCapture as (Enum<*>?) -> Unit
                val selectedId = secondCapture as Enum<*>
                val enabled = arg as Boolean
                state(
                        if (enabled) {
                            selectedId
                        } else {
                            null
                        }
                )
                Unit
            }
            // Drops every execution rule whose ruleId equals removedId. If no rules remain, it
            // returns the literal explicit empty set instead of the encoder's output.
            17 -> {
                val removedId = secondCapture as String
                val json = arg as String
                val remaining = SettingsCodec.parseExecutionRules(json).filter { it.ruleId != removedId }
                if (remaining.isEmpty()) "{\"rules\":[],\"_explicit\":true}" else SettingsCodec.encodeExecutionRules(remaining)
            }
            18 -> {
                val rulesState = firstCapture as ExecutionRulesUiState
                val onRuleToggle = secondCapture as Function3<Any?, Any?, Any?, Any?>
                val event = arg as SettingsItemEvent
                when (event) {
                    is SettingsItemClick -> {
                        val key = event.key
                        val index = if (key.startsWith("execution.rule.")) {
                            key.removePrefix("execution.rule.").toIntOrNull()
                        } else {
                            null
                        }
                        if (index != null) {
                            val rule = rulesState.items.getOrNull(index) as RuleDto?
                            if (rule != null) {
                                onRuleToggle(rule.key, index, false)
                            }
                        }
                    }
                    is SettingsItemSecondaryEvent -> {}
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            // Removes the captured element from the collection, as branch 1 does.
            19 -> {
                val bus = firstCapture as MutableCollection<Any?>
                val connection = secondCapture
                bus.remove(connection)
                Unit
            }
            // Removes any posts of the runnable that are still pending in the handler's queue.
            20 -> {
                val scheduler = firstCapture as android.os.Handler
                val frame = secondCapture as Runnable
                scheduler.removeCallbacks(frame)
                Unit
            }
            // Tracks the span covered by all matches. firstStart is set once, while it is still
            // -1, and lastEnd moves to each match's exclusive end. For example, matches over 2..4
            // and then 8..9 give firstStart 2 and lastEnd 10. Each call returns an empty string.
            21 -> {
                val firstStart = firstCapture as Ref.IntRef
                val lastEnd = secondCapture as Ref.IntRef
                val match = arg as MatchResult
                if (firstStart.element == -1) {
                    firstStart.element = match.range.first
                }
                lastEnd.element = match.range.last + 1
                ""
            }
            // Returns a new list with (id, code) appended; a blank or whitespace-only id returns
            // the list unchanged, and the input list is never changed.
            22 -> {
                val id = firstCapture as String
                val code = secondCapture as LlmErrorCode
                val summaryState = arg as List<Pair<String, LlmErrorCode>>
                if (!id.isBlank()) {
                    summaryState + (id to code)
                } else {
                    summaryState
                }
            }
            // Draws the content, then fills the path with the animatable's current value, which
            // must be a Color.
            23 -> {
                val cornerRadius = firstCapture as OutlinePath
                val node = secondCapture as AnimatedColorNode<*, *>
                val border = arg as LayoutNodeDrawScope
                border.drawContent()
                val color = node.value as Color
                border.drawPath(cornerRadius, SolidColor(color))
                Unit
            }
            24 -> {
                // The transition's animations, a snapshot list, so adding one is seen by the
                // transition.
                val transition = firstCapture as SnapshotStateList<Any?>
                val animation = secondCapture
                transition.add(animation)
                // Returns a DisposeCallback of kind 1 over the same list and animation.
                DisposeCallback(1, transition, animation)
            }
            25 -> {
                // Draws the captured scope's content and nothing else.
                val border = secondCapture as LayoutNodeDrawScope
                border.drawContent()
                Unit
            }
            // Swaps the scope's canvas for the captured one while block runs; the finally clause
            // puts the previous canvas back even when block throws.
            26 -> {
                val canvas = firstCapture as androidx.compose.ui.graphics.Canvas
                val block = secondCapture as Function1<Any?, Any?>
                val scope = arg as DrawScope
                val previousCanvas = scope.drawContext.canvas
                scope.drawContext.canvas = canvas
                try {
                    block(scope)
                } finally {
                    scope.drawContext.canvas = previousCanvas
                }
                Unit
            }
            // Removes the element from the set and returns a DisposeCallback of kind 2 over the
            // same set and element.
            27 -> {
                val holder = firstCapture as MutableSet<Any?>
                holder.remove(secondCapture)
                DisposeCallback(2, holder, secondCapture)
            }
            28 -> {
                // Builds a registry from the restored values. A value can be saved when the
                // captured parent registry allows it, or always when there is no parent.
                val registry = firstCapture as SaveableStateRegistry?
                val restored = arg as Map<String, List<Any?>>
                SaveableStateRegistry(restored) { registry?.canBeSaved(it) ?: true }
            }
            else -> {
                // Any other switchId places children: it reads the placeable and position pairs
                // from state and places each one.
                val measurables = firstCapture as List<*>
                // The placeables measured from measurables, each with its position.
                val state = secondCapture as () -> List<*>?
                val scope = arg as PlacementScope
                // A null list places nothing.
                val placed = state()
                if (placed != null) {
                    val size = placed.size
                    for (index in 0 until size) {
                        val pair = placed[index] as Pair<*, *>
                        val placeable = pair.first as Placeable
                        val position = pair.second as Function0<*>?
                        with(scope) {
                            // The position function runs at placement time; when it is null, the
                            // child goes to the origin.
                            placeable.place(if (position != null) position() as IntOffset else IntOffset.Zero)
                        }
                    }
                }
                Unit
            }
        }
    }
}
