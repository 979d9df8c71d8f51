package unnamed

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.material3.AnimatedColorNode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.PlacementScope
import androidx.compose.ui.node.LayoutNodeDrawScope
import com.elsalix.nexus.agentic.app.ui.nexus.model.AboutSettingsItemId
import com.elsalix.nexus.agentic.app.ui.nexus.model.NexusModel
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
     * The order matters: internalEnabled is stored first and onSelected second, which is how
     * branch 12 reads them.
     */
    constructor(onSelected: Function1<Any?, Any?>, internalEnabled: ValueState) :
            this(12, internalEnabled, onSelected)

    /**
     * model is not stored. Only id and code are kept, for branch 22.
     */
    constructor(model: NexusModel, id: String, code: LlmErrorCode) : this(22, id, code)

    /**
     * Each branch casts its captures and arg to fixed types, so a mismatched type throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        return when (switchId) {
            0 -> {
                val state = firstCapture as AboutSettingsState
                val onItemClick = secondCapture as Function1<Any?, Any?>
                val event = arg as SettingsItemEvent
                when (event) {
                    is SettingsItemClick -> {
                        // For example, "about.item.X" yields the entry named exactly "X". Any
                        // other prefix or an unknown name gives null.
                        val itemId = event.key
                                .takeIf { it.startsWith("about.item.") }
                                ?.removePrefix("about.item.")
                                ?.let { itemName ->
                                    AboutSettingsItemId.entries.firstOrNull { it.name == itemName }
                                }
                        // The callback fires only for a listed item that has a link or an action.
                        if (itemId != null && state.items
                                        .firstOrNull { it.id == itemId }
                                        ?.takeIf { it.link != null || it.action != null } != null
                        ) {
                            onItemClick(itemId)
                        }
                    }
                    is SettingsItemSecondaryEvent -> {}
                    else -> {
                        // An unknown event type is reported as no match and returns null instead
                        // of Unit.
                        WhenBranches.noMatch()
                        return null
                    }
                }
                Unit
            }
            1 -> {
                val bus = firstCapture as HandleRegistry
                val connection = secondCapture as PendingHandle
                bus.remove(connection)
                Unit
            }
            2 -> {
                val outputState = firstCapture as OutputState
                val scope = secondCapture as OutputScope
                // The handle is disposed before the continuation resumes. Both are then cleared,
                // so a repeated call does nothing.
                outputState.handle?.dispose()
                outputState.handle = null
                scope.continuation?.resume(Unit)
                scope.continuation = null
                Unit
            }
            3 -> {
                val host = firstCapture as HandlerHost
                val registration = secondCapture as HandlerRegistration
                val dispatcher = host.dispatcher
                // A direct dispatcher is used when present. Otherwise a new group handler is added
                // to the group and registered on the owner's dispatcher. With neither, the call
                // fails.
                if (dispatcher != null) {
                    EventDispatcher.register(dispatcher, registration.handler)
                } else {
                    val owner = host.dispatcherOwner
                    if (owner == null) {
                        StateChecks.fail("Unreachable")
                        return null
                    }
                    val group = registration.group
                    val callback = GroupHandlerCallback(group, null)
                    val handler = GroupHandler(group, callback)
                    group.handlers.add(handler)
                    EventDispatcher.register(owner.dispatcher, handler)
                }
                // The returned callback is what later undoes this registration.
                DisposeCallback(0, host, registration)
            }
            4 -> {
                val oldValue = firstCapture as EditValue
                val onChange = secondCapture as Function1<Any?, Any?>
                val newValue = arg as EditValue
                // onChange runs only when the value actually differs.
                if (oldValue != newValue) {
                    onChange(newValue)
                }
                Unit
            }
            5 -> {
                val originalBorder = firstCapture as LayerBrush
                val epsilon = secondCapture as Brush
                val border = arg as DrawScope
                border.drawRect(originalBorder.brush, blendMode = originalBorder.blendMode)
                // DstIn keeps the first rect only where the second brush has coverage, using that
                // brush's alpha as a mask.
                border.drawRect(epsilon, blendMode = BlendMode.DstIn)
                Unit
            }
            6 -> {
                val strokeWidthPx = firstCapture as LayerDrawer
                val density = secondCapture as GraphicsLayer
                val density2 = arg as DrawScope
                strokeWidthPx.invoke(density2, density)
                Unit
            }
            7 -> {
                val cornerRadius = firstCapture as OutlinePath
                val epsilon = secondCapture as Brush
                val border = arg as LayoutNodeDrawScope
                border.drawContent()
                border.drawPath(cornerRadius, epsilon)
                Unit
            }
            8 -> {
                val arcScale = firstCapture as GenericOutline
                val epsilon = secondCapture as Brush
                val border = arg as LayoutNodeDrawScope
                border.drawContent()
                border.drawPath(arcScale.path, epsilon)
                Unit
            }
            9 -> {
                val view = firstCapture as CallbackHost
                val owner = secondCapture as HostCallback
                view.callbacks.remove(owner)
                Unit
            }
            10 -> {
                val dao = firstCapture as ConversationDaoImpl
                val turns = secondCapture as List<*>?
                val connection = arg as SqlConnection
                val adapter = dao.turnInsertAdapter
                // A null list inserts nothing and returns an empty list.
                if (turns == null) {
                    emptyList<Long>()
                } else {
                    buildList {
                        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid.
                        // Existing ids are replaced.
                        connection.prepare(
                            "INSERT OR REPLACE INTO `conversation_turn` (`id`,`conversation_id`,`turn_index`,`kind`,`payload_json`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?)"
                        ).use { statement ->
                            for (turn in turns) {
                                if (turn != null) {
                                    adapter.bind(statement, turn)
                                    statement.step()
                                    // The statement is reset so it can be bound again for the next
                                    // turn.
                                    statement.reset()
                                    add(SqlUtils.lastInsertedRowId(connection))
                                    continue
                                }
                                // A null turn records -1, which keeps the returned ids aligned
                                // with the input positions.
                                add(-1L)
                            }
                        }
                    }
                }
            }
            11 -> {
                val dao = firstCapture as ConversationDaoImpl
                val conversation = secondCapture as ConversationEntity
                val connection = arg as SqlConnection
                val adapter = dao.conversationInsertAdapter
                // OR ABORT makes a key conflict fail the statement instead of replacing the row.
                connection.prepare(
                    "INSERT OR ABORT INTO `conversation` (`id`,`title`,`title_edited`,`created_at`,`updated_at`,`last_message_preview`,`turn_count`,`draft_text`) VALUES (?,?,?,?,?,?,?,?)"
                ).use { statement ->
                    adapter.bind(statement, conversation)
                    statement.step()
                }
                SqlUtils.lastInsertedRowId(connection)
            }
            12 -> {
                val onSelected = secondCapture as Function1<Any?, Any?>
                val internalEnabled = firstCapture as ValueState
                val event = arg as SelectedOption
                // internalEnabled is cleared before the callback sees the selected value.
                internalEnabled.value = null
                onSelected(event.value)
                Unit
            }
            13 -> {
                val snapshot = firstCapture as HighlightNode
                val epsilon = secondCapture as Brush
                val border = arg as LayoutNodeDrawScope
                border.drawContent()
                // The highlight is drawn over the content only while focused or hovered.
                if (
                        (snapshot.focusedState as SnapshotValueState).value as Boolean ||
                                (snapshot.hoveredState as SnapshotValueState).value as Boolean
                ) {
                    border.drawRect(epsilon)
                }
                Unit
            }
            14 -> {
                val excludedId = firstCapture as String?
                val entry = secondCapture as ListEntry
                val json = arg as String
                // Entries matching excludedId are dropped, and the new entry is appended last. A
                // null excludedId drops nothing.
                var entries = ListEntryJson.decode(ListEntryJson.format, json)
                if (excludedId != null) {
                    entries = entries.filter { it.id != excludedId }
                }
                ListEntryJson.encode(entries + entry)
            }
            15 -> {
                val placeable = firstCapture as Placeable
                val node = secondCapture as LayerNode
                val scope = arg as PlacementScope
                with(scope) {
                    placeable.placeWithLayer(IntOffset.Zero, layerBlock = node.layerBlock)
                }
                Unit
            }
            16 -> {
                val state = firstCapture as ChoiceState
                val selectedId = secondCapture as Enum<*>
                val enabled = arg as Boolean
                state.onChoiceChanged(
                        if (enabled) {
                            selectedId
                        } else {
                            null
                        }
                )
                Unit
            }
            17 -> {
                // firstCapture is not used here.
                val removedId = secondCapture as String
                val json = arg as String
                val remaining = SharedDefinitions.parseRules(json).filter { it.id != removedId }
                // An empty result is written as this fixed JSON with "_explicit" set, not through
                // encodeRules.
                if (remaining.isEmpty()) "{\"rules\":[],\"_explicit\":true}" else SharedDefinitions.encodeRules(remaining)
            }
            18 -> {
                val rulesState = firstCapture as ExecutionRulesState
                val onRuleToggle = secondCapture as Function3<Any?, Any?, Any?, Any?>
                val event = arg as SettingsItemEvent
                when (event) {
                    is SettingsItemClick -> {
                        val key = event.key
                        // For example, "execution.rule.3" gives index 3. A non-numeric suffix or
                        // an out-of-range index is ignored.
                        val index = if (key.startsWith("execution.rule.")) {
                            key.removePrefix("execution.rule.").toIntOrNull()
                        } else {
                            null
                        }
                        if (index != null) {
                            val rule = rulesState.rules.getOrNull(index) as ExecutionRuleItem?
                            if (rule != null) {
                                onRuleToggle(rule.key, index, false)
                            }
                        }
                    }
                    is SettingsItemSecondaryEvent -> {}
                    else -> {
                        WhenBranches.noMatch()
                        return null
                    }
                }
                Unit
            }
            19 -> {
                val bus = firstCapture as HandleRegistry
                val connection = secondCapture as ActiveHandle
                bus.remove(connection)
                Unit
            }
            20 -> {
                val scheduler = firstCapture as FrameScheduler
                val frame = secondCapture as FrameRunnable
                scheduler.handler.removeCallbacks(frame)
                Unit
            }
            21 -> {
                val firstStart = firstCapture as Ref.IntRef
                val lastEnd = secondCapture as Ref.IntRef
                val match = arg as RegexMatch
                // -1 marks that no match has been seen yet, so only the first match sets
                // firstStart.
                if (firstStart.element == -1) {
                    firstStart.element = match.range.first
                }
                // This is an exclusive end: a match covering 4..7 stores 8. The branch returns ""
                // for every match.
                lastEnd.element = match.range.last + 1
                ""
            }
            22 -> {
                val id = firstCapture as String
                val code = secondCapture as LlmErrorCode
                val summaryState = arg as ErrorSummaryState
                // A blank id leaves the state unchanged.
                if (!id.isBlank()) {
                    ErrorSummaryState.withErrors(summaryState, summaryState.errors + LlmErrorEntry(id, code))
                } else {
                    summaryState
                }
            }
            23 -> {
                val cornerRadius = firstCapture as OutlinePath
                val node = secondCapture as AnimatedColorNode
                val border = arg as LayoutNodeDrawScope
                border.drawContent()
                val color = node.colorAnimatable.value as Color
                border.drawPath(cornerRadius, SolidColor(color))
                Unit
            }
            24 -> {
                val transition = firstCapture as InfiniteTransition
                val animation = secondCapture as TransitionAnimationState
                transition.animations.add(animation)
                (transition.refreshChildNeeded as SnapshotValueState).value = true
                DisposeCallback(1, transition, animation)
            }
            25 -> {
                // firstCapture and arg are ignored, and this only draws the content.
                val border = secondCapture as LayoutNodeDrawScope
                border.drawContent()
                Unit
            }
            26 -> {
                val canvas = firstCapture as DrawCanvas
                val block = secondCapture as Function1<Any?, Any?>
                val scope = arg as DrawScope
                val previousCanvas = scope.drawContext.canvas
                // The canvas is swapped only while the block runs and is restored in finally, even
                // if the block throws.
                scope.drawContext.canvas = canvas
                try {
                    block(scope)
                } finally {
                    scope.drawContext.canvas = previousCanvas
                }
                Unit
            }
            27 -> {
                val holder = firstCapture as LazyStateHolder
                // The key leaves composedKeys when this runs. The returned callback handles the
                // later disposal.
                holder.composedKeys.remove(secondCapture)
                DisposeCallback(2, holder, secondCapture)
            }
            28 -> {
                val registry = firstCapture as StateRegistry
                val wrappedHolder = secondCapture as StateHolder
                val restored = arg as Map<*, *>
                LazyStateHolder(registry, restored, wrappedHolder)
            }
            else -> {
                val measurables = firstCapture as List<*>
                val state = secondCapture as PlaceholderState
                val scope = arg as PlacementScope
                val placed = PlaceholderMeasurer.measure(measurables, state.measureInput)
                // A null measure result places nothing.
                if (placed != null) {
                    val size = placed.size
                    for (index in 0 until size) {
                        val pair = placed[index] as Pair<*, *>
                        val placeable = pair.first as Placeable
                        val position = pair.second as Function0<*>?
                        with(scope) {
                            // A missing position function places the item at IntOffset.Zero.
                            placeable.place(if (position != null) position() as IntOffset else IntOffset.Zero)
                        }
                    }
                }
                Unit
            }
        }
    }
}
