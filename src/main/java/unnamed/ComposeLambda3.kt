/*
 * Routes one two-argument lambda to one of seventeen bodies chosen by kind, and each body casts
 * primary, secondary and tertiary to the types it needs. Every body except kind 11 takes the first
 * argument as the Composer and emits a dialog, text, settings screen or layout node. Kind 11
 * instead takes the first argument as a scroll offset. The secondary constructors fix the kind and
 * decide which argument lands in which slot, so a body and its constructor must agree on that
 * mapping. Bodies that remember callbacks depend on slot order, so their remember steps must run
 * in the same sequence on every composition.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import com.elsalix.nexus.agentic.app.ui.nexus.content.ConfigureEditableField
import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens
import com.elsalix.nexus.agentic.app.ui.nexus.content.TakeoverEditableField
import com.elsalix.nexus.agentic.app.ui.nexus.content.configurePageContent
import com.elsalix.nexus.agentic.app.ui.nexus.content.mcp.McpContentKt
import com.elsalix.nexus.agentic.app.ui.nexus.model.ConfigureViewModel
import com.elsalix.nexus.agentic.app.ui.nexus.model.TakeoverSettingsViewModel
import com.elsalix.nexus.agentic.app.ui.nexus.model.TakeoverTarget
import com.elsalix.nexus.agentic.chat.LlmErrorCode
import kotlin.jvm.internal.Ref.FloatRef

// Several composable lambda bodies in one class; [kind] selects which body runs.
class ComposeLambda3 private constructor(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?
) : (Any?, Any?) -> Unit {
    /**
     * p1 is the Composer for every kind except 11, where it is a Float offset. p2 is the change
     * bitmask and is read only by kinds 0, 7, 9, 10, 12 and the fallback branch. The other bodies
     * compose on every call.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // This is the value rememberedValue returns for a slot that was never written. Each
        // remember block below therefore builds its value on first composition, or when its key
        // check reports a change.
        val empty = ComposerDefaults.Empty
        when (kind) {
            0 -> {
                val modifier = primary as Modifier2
                val state = secondary as MutableState<LayoutCoordinates?>
                val content = tertiary as ComposableLambda
                val composer = p1 as Composer
                val changed = p2 as Int
                // The body runs only when shouldExecute allows it. It receives the low bit of
                // changed and whether the low two bits differ from 2: changed = 2 gives false and
                // changed = 3 gives true. Otherwise the group is skipped to its end.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    var callback = composer.rememberedValue()
                    // No key is checked here, so the callback is built once for this slot and
                    // keeps the state instance it first captured.
                    if (callback === empty) {
                        // Each position report overwrites state.value, so anything reading state
                        // sees the coordinates of the latest layout.
                        callback = { coordinates: LayoutCoordinates -> state.value = coordinates }
                        composer.updateRememberedValue(callback)
                    }
                    // The positioning callback is attached before the modifier reaches the node,
                    // so this box reports its own coordinates through state.
                    val boxModifier = modifier.onGloballyPositioned(callback as (LayoutCoordinates) -> Unit)
                    // The Box's policy: top start, minimum constraints propagated.
                    val measurePolicy = BoxPolicies.measurePolicy(Alignment.TopStart, true)
                    // The compound key, current composition locals and resulting modifier are
                    // computed before the node starts. They are written into it after it is
                    // created or reused.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = androidx.compose.ui.b.c(composer, boxModifier)
                    val factory = androidx.compose.ui.node.c.b
                    // Emit the layout node, then set its properties.
                    composer.startReusableNode()
                    // inserting is true on the first composition of this group, so a new node is
                    // created from factory. On later compositions the existing node is reused
                    // instead.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // These five writes run on every execution of this body, right after create or
                    // reuse. They pass the measure policy, locals, key hash and modifier computed
                    // above.
                    kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer, measurePolicy)
                    kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer, localMap)
                    kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer, keyHash)
                    kotlin.collections.a.Q(composer, androidx.compose.ui.node.c.h)
                    kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer, materialized)
                    // Content is composed after the node's properties are set and before end
                    // closes the node, so whatever content emits nests under this box.
                    content.invoke(composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val entry = primary as ListEntry
                val onClick = secondary as () -> Unit
                val onChange = tertiary as (Boolean) -> Unit
                val composer = p1 as Composer
                // The entry name fills both of the first two arguments. Patterns are joined with a
                // comma and space, so patterns a and b become "a, b". The enabled flag comes from
                // entry, with onChange as its handler.
                compose(composer) { settingRow(entry.name, entry.name, entry.patterns.joinToString(", "), true, onClick, entry.enabled, onChange) }
            }
            2 -> {
                val modifier = primary as Modifier2
                // The selection state is the container's own (kept by the public SelectionContainer).
                val selection = secondary
                val content = tertiary as ComposableLambda
                val composer = p1 as Composer
                // There is no skip check, so the container and its content are emitted on every
                // call whatever p2 holds. Content is invoked with the current composer and flags
                // 0.
                compose(composer) { SelectionContainer(modifier) { content.invoke(currentComposer, 0) } }
            }
            3 -> {
                // A null tool is not filtered here; it reaches the dialog as is, together with
                // both callbacks.
                val tool = primary as CustomToolDeleteDialogState?
                val onConfirm = secondary as () -> Unit
                val onDismiss = tertiary as () -> Unit
                val composer = p1 as Composer
                compose(composer) { NexusContentScreens.CustomToolDeleteDialog(tool, onConfirm, onDismiss) }
            }
            4 -> {
                // As in kind 3, the nullable rule is passed on unchanged.
                val rule = primary as DeleteConfirmation?
                val onConfirm = secondary as () -> Unit
                val onDismiss = tertiary as () -> Unit
                val composer = p1 as Composer
                compose(composer) { NexusContentScreens.ExecutionRuleDeleteDialog(rule, onConfirm, onDismiss) }
            }
            5 -> {
                // The kind 5 constructor stores modifier as primary, message as secondary and code
                // as tertiary. These casts read the values back in that slot order, not in
                // constructor parameter order.
                val message = secondary as String
                val code = tertiary as LlmErrorCode?
                val modifier = primary as Modifier2
                val composer = p1 as Composer
                // The banner is called directly with the composer and a fixed flags value rather
                // than through compose, and p2 is never read.
                HomeComposables.ErrorBanner(message, code, modifier, composer, 385)
            }
            6 -> {
                val text = primary as String
                val spec = secondary as Modifier
                val style = tertiary as TextStyle
                val composer = p1 as Composer
                // spec becomes the text's modifier and style its text style. This body has no skip
                // check.
                compose(composer) { Text(text, spec, style = style) }
            }
            7 -> {
                val text = primary as String
                val style = secondary as TextStyle
                val padding = tertiary as PaddingValues
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The chain starts from the bare Modifier, so the only decoration is the
                    // tertiary padding. For example, 8 dp on each side insets the text by 8 dp all
                    // round.
                    val contentPadding = Modifier
                    compose(composer) { Text(text, contentPadding.padding(padding), style = style) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val entry = primary as McpDeleteRequest
                val onConfirm = secondary as () -> Unit
                val onDismiss = tertiary as () -> Unit
                val composer = p1 as Composer
                // The dialog is called directly with the composer and a fixed flags value; p2 is
                // not read.
                McpContentKt.McpDeleteDialog(entry, onConfirm, onDismiss, composer, 1)
            }
            9 -> {
                val modifier = primary as Modifier2
                val scroll = secondary as ScrollState
                val content = tertiary as ComposableLambda
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Modifiers apply in order: the caller's modifier, then intrinsic maximum
                    // height, then vertical scrolling driven by scroll. Whoever holds that
                    // ScrollState shares and can drive the scroll position.
                    val columnModifier = modifier.height(IntrinsicSize.Max).verticalScroll(scroll)
                    // Children stack from the top and align to the start edge.
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = androidx.compose.ui.b.c(composer, columnModifier)
                    val factory = androidx.compose.ui.node.c.b
                    // Emit the layout node, then set its properties.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer, measurePolicy)
                    kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer, localMap)
                    kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer, keyHash)
                    kotlin.collections.a.Q(composer, androidx.compose.ui.node.c.h)
                    kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer, materialized)
                    // ColumnPolicies.Scope is passed as the receiver, so content composes in a
                    // column scope, followed by composer and a fixed flags value.
                    content.invoke(ColumnPolicies.Scope, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                val viewModel = primary as ConfigureViewModel
                val fieldState = secondary as MutableState<ConfigureEditableField?>
                val uiState = tertiary as ReadOnlyState
                val composer = p1 as Composer
                val changed = p2 as Int
                // uiState is read once per execution and cast to ConfigureUiState. A value of any
                // other type fails the cast.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val uiValue = uiState.value as ConfigureUiState
                    // Every handler below is keyed on viewModel identity. changedInstance is true
                    // when a different instance arrives, which rebuilds that handler; with the
                    // same instance the stored one is reused. The eight blocks must keep their
                    // order because slots are read by position.
                    val changed4 = composer.changedInstance(viewModel)
                    var remembered4 = composer.rememberedValue()
                    if (changed4 || remembered4 === empty) {
                        // By the call site below, ConfigureCallback with 4 through 9 becomes, in
                        // turn, the endpoint, endpoint override, model, API key, prompt and proxy
                        // handler.
                        remembered4 = ConfigureCallback(viewModel, 4)
                        composer.updateRememberedValue(remembered4)
                    }
                    val onChange4 = remembered4 as (String) -> Unit
                    val changed5 = composer.changedInstance(viewModel)
                    var remembered5 = composer.rememberedValue()
                    if (changed5 || remembered5 === empty) {
                        remembered5 = ConfigureCallback(viewModel, 5)
                        composer.updateRememberedValue(remembered5)
                    }
                    val onChange5 = remembered5 as (Boolean) -> Unit
                    val changed6 = composer.changedInstance(viewModel)
                    var remembered6 = composer.rememberedValue()
                    if (changed6 || remembered6 === empty) {
                        remembered6 = ConfigureCallback(viewModel, 6)
                        composer.updateRememberedValue(remembered6)
                    }
                    val onChange6 = remembered6 as (String) -> Unit
                    val changed7 = composer.changedInstance(viewModel)
                    var remembered7 = composer.rememberedValue()
                    if (changed7 || remembered7 === empty) {
                        remembered7 = ConfigureCallback(viewModel, 7)
                        composer.updateRememberedValue(remembered7)
                    }
                    val onChange7 = remembered7 as (String) -> Unit
                    val changed8 = composer.changedInstance(viewModel)
                    var remembered8 = composer.rememberedValue()
                    if (changed8 || remembered8 === empty) {
                        remembered8 = ConfigureCallback(viewModel, 8)
                        composer.updateRememberedValue(remembered8)
                    }
                    val onChange8 = remembered8 as (String) -> Unit
                    val changed9 = composer.changedInstance(viewModel)
                    var remembered9 = composer.rememberedValue()
                    if (changed9 || remembered9 === empty) {
                        remembered9 = ConfigureCallback(viewModel, 9)
                        composer.updateRememberedValue(remembered9)
                    }
                    val onChange9 = remembered9 as (String) -> Unit
                    val changedClick2 = composer.changedInstance(viewModel)
                    var rememberedClick2 = composer.rememberedValue()
                    if (changedClick2 || rememberedClick2 === empty) {
                        // ConfigureAction with 2 is wired to onSave, and with 3 to
                        // onToggleApiKeyVisible.
                        rememberedClick2 = ConfigureAction(viewModel, 2)
                        composer.updateRememberedValue(rememberedClick2)
                    }
                    val onClick2 = rememberedClick2 as () -> Unit
                    val changedClick3 = composer.changedInstance(viewModel)
                    var rememberedClick3 = composer.rememberedValue()
                    if (changedClick3 || rememberedClick3 === empty) {
                        rememberedClick3 = ConfigureAction(viewModel, 3)
                        composer.updateRememberedValue(rememberedClick3)
                    }
                    val onClick3 = rememberedClick3 as () -> Unit
                    // The field is read outside any remember, so each composition passes the
                    // current editable field to the page.
                    val field = fieldState.value
                    // The dismiss action is keyed on the fieldState object through changed, not on
                    // viewModel. A different state object rebuilds it, while a new view model
                    // alone does not.
                    val fieldChanged = composer.changed(fieldState)
                    var rememberedField = composer.rememberedValue()
                    if (fieldChanged || rememberedField === empty) {
                        rememberedField = StateAction(fieldState, 21)
                        composer.updateRememberedValue(rememberedField)
                    }
                    // While viewModel stays the same instance, recomposition hands the page the
                    // same handler objects. Only uiValue and field carry fresh data.
                    compose(composer) {
                        configurePageContent(
                            uiValue, onEndpointChange = onChange4, onEndpointOverrideChange = onChange5, onModelChange = onChange6,
                            onApiKeyChange = onChange7, onPromptChange = onChange8, onProxyChange = onChange9, onSave = onClick2,
                            onToggleApiKeyVisible = onClick3, editable = field, onEditableDismiss = rememberedField as () -> Unit
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                val ref = primary as FloatRef
                // The scroll's own direction and nested dispatch are the scope's (scrollBy).
                val scrollLogic = secondary
                val dispatcher = tertiary as ScrollScope
                // p1 here is the target offset rather than a Composer, and p2 is not read.
                val floatValue = p1 as Float
                // ref.element holds the total already consumed, so only the part of floatValue not
                // yet applied is passed on. For example, ref.element = 10 and floatValue = 25 gives 15.
                val consumed = dispatcher.scrollBy(floatValue - ref.element)
                // Only what scrollBy actually consumed is added. For example, asking for 15 and
                // consuming 12 moves ref.element from 10 to 22, so the next call with 25 asks for
                // just 3.
                ref.element += consumed
            }
            12 -> {
                // second comes from tertiary because the kind 12 constructor stores contentState
                // in the middle slot.
                val first = primary as ComposableLambda
                val second = tertiary as ComposableLambda
                val contentState = secondary
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val layoutModifier = Modifier.width(IntrinsicSize.Min)
                    // Rebuilt on every composition from first and second, in that order, one over
                    // the other in a box as wide as its widest child needs.
                    compose(composer) { Box(layoutModifier) { first.invoke(currentComposer, 0); second.invoke(currentComposer, 0) } }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            13 -> {
                val dialogState = primary as InputDialogState
                val onSubmit = secondary as (String) -> Unit
                val onDismiss = tertiary as () -> Unit
                val composer = p1 as Composer
                // Unlike kinds 3, 4 and 15, the dialog state is cast as non-null here, so a null
                // value would fail the cast.
                compose(composer) { NexusContentScreens.InputDialog(dialogState, onSubmit, onDismiss) }
            }
            14 -> {
                val dialogState = primary as ConfirmDialogState
                val onConfirm = secondary as () -> Unit
                val onDismiss = tertiary as () -> Unit
                val composer = p1 as Composer
                compose(composer) { NexusContentScreens.ConfirmDialog(dialogState, onConfirm, onDismiss) }
            }
            15 -> {
                val dialogState = primary as PendingDelete?
                val onConfirm = secondary as () -> Unit
                val onDismiss = tertiary as () -> Unit
                val composer = p1 as Composer
                // This is the same dialog the fallback branch shows, but here its state and
                // callbacks are captured values rather than remembered view-model actions.
                compose(composer) { NexusContentScreens.TakeoverDialog(dialogState, onConfirm, onDismiss) }
            }
            else -> {
                // Reached by kind 16 from the fieldState, model, uiState constructor, and by any
                // other kind not matched above. That constructor stores model as primary and
                // fieldState as secondary.
                val fieldState = secondary as MutableState<TakeoverEditableField?>
                val model = primary as TakeoverSettingsViewModel
                val uiState = tertiary as ReadOnlyState
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // uiState.value is read here for the settings content and read again further
                    // down for the dialog.
                    val uiValue = uiState.value as TakeoverUiState
                    val field = fieldState.value
                    // The field click action is keyed on the fieldState object. The model handlers
                    // after it are keyed on model identity.
                    val fieldChanged = composer.changed(fieldState)
                    var rememberedField = composer.rememberedValue()
                    if (fieldChanged || rememberedField === empty) {
                        rememberedField = StateAction(fieldState, 28)
                        composer.updateRememberedValue(rememberedField)
                    }
                    val onFieldClick = rememberedField as () -> Unit
                    val changed0 = composer.changedInstance(model)
                    var remembered0 = composer.rememberedValue()
                    if (changed0 || remembered0 === empty) {
                        // By position in the content call, TakeoverCallback with 0 to 3 become the
                        // four change handlers, typed String, TakeoverTarget, Boolean and String.
                        remembered0 = TakeoverCallback(model, 0)
                        composer.updateRememberedValue(remembered0)
                    }
                    val onChange0 = remembered0 as (String) -> Unit
                    val changed1 = composer.changedInstance(model)
                    var remembered1 = composer.rememberedValue()
                    if (changed1 || remembered1 === empty) {
                        remembered1 = TakeoverCallback(model, 1)
                        composer.updateRememberedValue(remembered1)
                    }
                    val onChange1 = remembered1 as (TakeoverTarget) -> Unit
                    val changed2 = composer.changedInstance(model)
                    var remembered2 = composer.rememberedValue()
                    if (changed2 || remembered2 === empty) {
                        remembered2 = TakeoverCallback(model, 2)
                        composer.updateRememberedValue(remembered2)
                    }
                    val onChange2 = remembered2 as (Boolean) -> Unit
                    val changed3 = composer.changedInstance(model)
                    var remembered3 = composer.rememberedValue()
                    if (changed3 || remembered3 === empty) {
                        remembered3 = TakeoverCallback(model, 3)
                        composer.updateRememberedValue(remembered3)
                    }
                    val onChange3 = remembered3 as (String) -> Unit
                    val changedClick2 = composer.changedInstance(model)
                    var rememberedClick2 = composer.rememberedValue()
                    if (changedClick2 || rememberedClick2 === empty) {
                        // Action 2 is passed as the content's last argument. Actions 3 and 4 below
                        // are the dialog's confirm and dismiss.
                        rememberedClick2 = TakeoverAction(model, 2)
                        composer.updateRememberedValue(rememberedClick2)
                    }
                    compose(composer) {
                        NexusContentScreens.TakeoverSettingsContent(
                            uiValue, field, onFieldClick, onChange0, onChange1, onChange2, onChange3,
                            rememberedClick2 as () -> Unit
                        )
                    }
                    // The dialog is composed after the settings content. Its two remember blocks
                    // follow the content call and must stay there to keep slot positions stable.
                    val dialog = (uiState.value as TakeoverUiState).dialog
                    val changedClick3 = composer.changedInstance(model)
                    var rememberedClick3 = composer.rememberedValue()
                    if (changedClick3 || rememberedClick3 === empty) {
                        rememberedClick3 = TakeoverAction(model, 3)
                        composer.updateRememberedValue(rememberedClick3)
                    }
                    val onClick3 = rememberedClick3 as () -> Unit
                    val changedClick4 = composer.changedInstance(model)
                    var rememberedClick4 = composer.rememberedValue()
                    if (changedClick4 || rememberedClick4 === empty) {
                        rememberedClick4 = TakeoverAction(model, 4)
                        composer.updateRememberedValue(rememberedClick4)
                    }
                    // The dialog receives the dialog value from the second read of uiState, so it
                    // reflects the state at that point of this composition.
                    compose(composer) { NexusContentScreens.TakeoverDialog(dialog, onClick3, rememberedClick4 as () -> Unit) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }

    /**
     * Builds kind 5, placing modifier in primary, message in secondary and code in tertiary, the
     * order that kind 5 reads them back.
     */
    constructor(message: String, code: LlmErrorCode?, modifier: Modifier, flags: Int) : this(5, modifier, message, code)
    /**
     * Both general constructors store first, second and third as primary, secondary and tertiary
     * under the given kind.
     */
    constructor(first: Any?, second: Any?, third: Any?, flags: Int, kind: Int) : this(kind, first, second, third)
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, first, second, third)
    /**
     * Builds kind 16, which no branch names, so it runs the fallback body. model goes to primary
     * and fieldState to secondary.
     */
    constructor(fieldState: MutableState<TakeoverEditableField?>, model: TakeoverSettingsViewModel, uiState: State<*>) : this(16, model, fieldState, uiState)
    /**
     * Builds kind 12 with contentState in the middle slot and second in the last.
     */
    constructor(first: ComposableLambda, second: ComposableLambda, contentState: Any?) : this(12, first, contentState, second)
}

/** Runs a Kotlin composable [body] with the composer this lambda is invoked with. */
private fun compose(composer: Composer, body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit).invoke(composer, 0)
