package unnamed

import androidx.compose.foundation.layout.IntrinsicSize
import com.elsalix.nexus.agentic.app.ui.nexus.content.ConfigureEditableField
import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens
import com.elsalix.nexus.agentic.app.ui.nexus.content.TakeoverEditableField
import com.elsalix.nexus.agentic.app.ui.nexus.content.mcp.McpContentKt
import com.elsalix.nexus.agentic.app.ui.nexus.model.ConfigureViewModel
import com.elsalix.nexus.agentic.app.ui.nexus.model.TakeoverSettingsViewModel
import com.elsalix.nexus.agentic.chat.LlmErrorCode
import kotlin.jvm.internal.Ref.FloatRef

// Several composable lambda bodies in one class; [kind] selects which body runs.
class ComposeLambda3 private constructor(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?
) : ComposeFunction2 {
    /**
     * Runs the body chosen by kind and always returns Unit. p1 is the Composer in every kind
     * except 11, where it is a Float. A kind whose stored values are not the types its branch
     * casts to fails with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Composer.Empty marks a slot that has never been written. Every remember block below
        // compares against it by identity.
        val empty = ComposerDefaults.Empty
        when (kind) {
            0 -> {
                val modifier = primary as Modifier2
                val state = secondary as ComposeEffect
                val content = tertiary as androidx.compose.runtime.internal.a
                val composer = p1 as Composer
                val changed = p2 as Int
                // The body runs unless the two low bits of changed equal 2. Otherwise
                // skipToGroupEnd keeps what the previous composition emitted.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Remembered values are read from slots in call order. The sequence of
                    // rememberedValue calls in a branch must be the same on every composition, or
                    // values are read from the wrong slot.
                    var callback = composer.rememberedValue()
                    if (callback === empty) {
                        // Built only when the slot is empty. Later compositions reuse this
                        // callback even if a different state is stored.
                        callback = StateCallback(state, 0)
                        composer.updateRememberedValue(callback)
                    }
                    val boxModifier = ComposeUtils.withCallback(modifier, callback as ComposeFunction1)
                    val measurePolicy = BoxPolicies.measurePolicy(WindowBoundsProvider.TopStart, true)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = androidx.compose.ui.b.c(composer, boxModifier)
                    val factory = androidx.compose.ui.node.c.b
                    // Emit the layout node, then set its properties.
                    composer.startReusableNode()
                    // On first composition of this node a new one is created. After that the
                    // existing node is reused and only its properties are set again.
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
                    // The children are composed inside the node group opened above, before end
                    // closes it.
                    content.invoke(composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val entry = primary as ListEntry
                val onClick = secondary as OnClick
                val onChange = tertiary as ComposeFunction1
                val composer = p1 as Composer
                // Kinds 1, 3, 4, 5, 6, 8, 13, 14 and 15 only call their composable again with the
                // stored arguments and adjusted flags. None of them reads p2.
                CollectionIndicesKt.EntryRow(entry, onClick, onChange, composer, IntHelper.updateChangedFlags(49))
            }
            2 -> {
                val modifier = primary as Modifier2
                val selection = secondary as androidx.compose.foundation.text.selection.j
                val content = tertiary as androidx.compose.runtime.internal.a
                val composer = p1 as Composer
                androidx.compose.foundation.text.d.b(modifier, selection, content, composer, IntHelper.updateChangedFlags(385))
            }
            3 -> {
                val tool = primary as ToolItem
                val onConfirm = secondary as OnClick
                val onDismiss = tertiary as OnClick
                val composer = p1 as Composer
                NexusContentScreens.deleteToolDialog(tool, onConfirm, onDismiss, composer, IntHelper.updateChangedFlags(1))
            }
            4 -> {
                val rule = primary as ExecutionRule
                val onConfirm = secondary as OnClick
                val onDismiss = tertiary as OnClick
                val composer = p1 as Composer
                NexusContentScreens.ExecutionRuleDeleteDialog(rule, onConfirm, onDismiss, composer, IntHelper.updateChangedFlags(1))
            }
            5 -> {
                val message = secondary as String
                val code = tertiary as LlmErrorCode
                val modifier = primary as Modifier2
                val composer = p1 as Composer
                // The stored order is modifier, message, code, so these casts do not follow the
                // argument order of the call.
                HomeComposables.ErrorBanner(message, code, modifier, composer, IntHelper.updateChangedFlags(385))
            }
            6 -> {
                val text = primary as String
                val spec = secondary as BarSpec
                val style = tertiary as TextStyleSpec
                val composer = p1 as Composer
                BarRenderer.Bar(text, spec, style, composer, IntHelper.updateChangedFlags(1))
            }
            7 -> {
                val text = primary as String
                val style = secondary as TextStyleSpec
                val padding = tertiary as ContentPadding
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val contentPadding = ComposeUnits.toPadding(ComposeUnits.current(composer))
                    // The padding passed on combines the value read from the composer with the
                    // stored padding.
                    TextComposables.StyledText(text, style, PathBuilders.withPadding(contentPadding, padding), 0L, 0L, 0L, 0L, 0, false, 0, 0, composer, 0, 131064)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val entry = primary as McpEntry
                val onConfirm = secondary as OnClick
                val onDismiss = tertiary as OnClick
                val composer = p1 as Composer
                McpContentKt.McpDeleteDialog(entry, onConfirm, onDismiss, composer, IntHelper.updateChangedFlags(1))
            }
            9 -> {
                val modifier = primary as Modifier2
                val scroll = secondary as ScrollPosition
                val content = tertiary as androidx.compose.runtime.internal.a
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val columnModifier = ComposeUnits.withScroll(
                        HexUtils.intrinsicHeight(PathBuilders.heightIn(modifier, 0.0f, Dimensions.Default, 1), IntrinsicSize.Max),
                        scroll, false, 14
                    )
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.Top, WindowBoundsProvider.Screen, composer, 0)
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
                    // Content is given the column scope, so it is composed as children of this
                    // column.
                    content.d(ColumnScopeImpl.Instance, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                val viewModel = primary as ConfigureViewModel
                val fieldState = secondary as ComposeEffect
                val uiState = tertiary as ReadOnlyState
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val uiValue = uiState.value as ConfigureUiState
                    // Each callback is rebuilt only when the view model instance changes.
                    // changedInstance also consumes a slot, so every check-and-remember pair must
                    // keep this order.
                    val changed4 = composer.changedInstance(viewModel)
                    var remembered4 = composer.rememberedValue()
                    if (changed4 || remembered4 === empty) {
                        remembered4 = ConfigureCallback(viewModel, 4)
                        composer.updateRememberedValue(remembered4)
                    }
                    val onChange4 = remembered4 as ComposeFunction1
                    val changed5 = composer.changedInstance(viewModel)
                    var remembered5 = composer.rememberedValue()
                    if (changed5 || remembered5 === empty) {
                        remembered5 = ConfigureCallback(viewModel, 5)
                        composer.updateRememberedValue(remembered5)
                    }
                    val onChange5 = remembered5 as ComposeFunction1
                    val changed6 = composer.changedInstance(viewModel)
                    var remembered6 = composer.rememberedValue()
                    if (changed6 || remembered6 === empty) {
                        remembered6 = ConfigureCallback(viewModel, 6)
                        composer.updateRememberedValue(remembered6)
                    }
                    val onChange6 = remembered6 as ComposeFunction1
                    val changed7 = composer.changedInstance(viewModel)
                    var remembered7 = composer.rememberedValue()
                    if (changed7 || remembered7 === empty) {
                        remembered7 = ConfigureCallback(viewModel, 7)
                        composer.updateRememberedValue(remembered7)
                    }
                    val onChange7 = remembered7 as ComposeFunction1
                    val changed8 = composer.changedInstance(viewModel)
                    var remembered8 = composer.rememberedValue()
                    if (changed8 || remembered8 === empty) {
                        remembered8 = ConfigureCallback(viewModel, 8)
                        composer.updateRememberedValue(remembered8)
                    }
                    val onChange8 = remembered8 as ComposeFunction1
                    val changed9 = composer.changedInstance(viewModel)
                    var remembered9 = composer.rememberedValue()
                    if (changed9 || remembered9 === empty) {
                        remembered9 = ConfigureCallback(viewModel, 9)
                        composer.updateRememberedValue(remembered9)
                    }
                    val onChange9 = remembered9 as ComposeFunction1
                    val changedClick2 = composer.changedInstance(viewModel)
                    var rememberedClick2 = composer.rememberedValue()
                    if (changedClick2 || rememberedClick2 === empty) {
                        rememberedClick2 = ConfigureAction(viewModel, 2)
                        composer.updateRememberedValue(rememberedClick2)
                    }
                    val onClick2 = rememberedClick2 as OnClick
                    val changedClick3 = composer.changedInstance(viewModel)
                    var rememberedClick3 = composer.rememberedValue()
                    if (changedClick3 || rememberedClick3 === empty) {
                        rememberedClick3 = ConfigureAction(viewModel, 3)
                        composer.updateRememberedValue(rememberedClick3)
                    }
                    val onClick3 = rememberedClick3 as OnClick
                    // The value is read on every composition. The action below is keyed on the
                    // fieldState object itself, not on this value.
                    val field = fieldState.value as ConfigureEditableField
                    val fieldChanged = composer.changed(fieldState)
                    var rememberedField = composer.rememberedValue()
                    if (fieldChanged || rememberedField === empty) {
                        rememberedField = StateAction(fieldState, 21)
                        composer.updateRememberedValue(rememberedField)
                    }
                    // uiValue comes from a single read above, so the whole page gets one value of
                    // uiState for this composition.
                    NexusContentScreens.configurePageContent(
                        uiValue, 0L, 0L, 0L, 0L, onChange4, onChange5, onChange6, onChange7,
                        onChange8, onChange9, onClick2, onClick3, field, rememberedField as OnClick, composer, 0, 30
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                val ref = primary as FloatRef
                val scrollLogic = secondary as androidx.compose.foundation.gestures.o
                val dispatcher = tertiary as ScrollDispatcher
                val floatValue = p1 as Float
                // ref.b holds the total already consumed, so only the part of floatValue not yet
                // applied is passed on. For example, ref.b = 10 and floatValue = 25 gives 15
                // before conversion.
                val offset = scrollLogic.i(scrollLogic.e(floatValue - ref.b))
                val logic = dispatcher.logic
                val consumed = scrollLogic.e(scrollLogic.h(logic.d(logic.k_2, offset, 1)))
                // Only the consumed amount is added, not the requested delta. Any part left
                // unconsumed is offered again on the next call.
                ref.b += consumed
            }
            12 -> {
                val first = primary as ComposeFunction2
                val second = tertiary as androidx.compose.runtime.internal.a
                val contentState = secondary as ContentState
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Scope, holder and policy are each created once and never rebuilt. The holder
                    // keeps the scope and contentState from first composition, and the policy
                    // keeps that holder.
                    var rememberedScope = composer.rememberedValue()
                    if (rememberedScope === empty) {
                        rememberedScope = ComposeUtils.rememberScope(composer)
                        composer.updateRememberedValue(rememberedScope)
                    }
                    val scope = rememberedScope as ComposeScope
                    var rememberedHolder = composer.rememberedValue()
                    if (rememberedHolder === empty) {
                        rememberedHolder = androidx.compose.material3.e(scope, contentState)
                        composer.updateRememberedValue(rememberedHolder)
                    }
                    val holder = rememberedHolder as androidx.compose.material3.e
                    val layoutModifier = HexUtils.intrinsicWidth(ModifierFactory.Default, IntrinsicSize.Min)
                    // Rebuilt on every composition from first and second, in that order.
                    val combined = androidx.compose.ui.layout.e.d(CollectionIndicesKt.listOfItems(arrayOf<ComposeFunction2>(first, second)))
                    var rememberedPolicy = composer.rememberedValue()
                    if (rememberedPolicy === empty) {
                        rememberedPolicy = SlotMeasurePolicy(holder)
                        composer.updateRememberedValue(rememberedPolicy)
                    }
                    val measurePolicy = rememberedPolicy as LayoutPolicy
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = androidx.compose.ui.b.c(composer, layoutModifier)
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
                    combined.invoke(composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            13 -> {
                val dialogState = primary as InputDialogState
                val onSubmit = secondary as ComposeFunction1
                val onDismiss = tertiary as OnClick
                val composer = p1 as Composer
                NexusContentScreens.InputDialog(dialogState, onSubmit, onDismiss, composer, IntHelper.updateChangedFlags(1))
            }
            14 -> {
                val dialogState = primary as ConfirmDialogState
                val onConfirm = secondary as OnClick
                val onDismiss = tertiary as OnClick
                val composer = p1 as Composer
                NexusContentScreens.ConfirmDialog(dialogState, onConfirm, onDismiss, composer, IntHelper.updateChangedFlags(1))
            }
            15 -> {
                val dialogState = primary as TakeoverDialogState
                val onConfirm = secondary as OnClick
                val onDismiss = tertiary as OnClick
                val composer = p1 as Composer
                NexusContentScreens.TakeoverDialog(dialogState, onConfirm, onDismiss, composer, IntHelper.updateChangedFlags(1))
            }
            else -> {
                // Reached for kind 16 from the three-argument constructor, and for any kind not
                // listed above.
                val fieldState = secondary as ComposeEffect
                val model = primary as TakeoverSettingsViewModel
                val uiState = tertiary as ReadOnlyState
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val uiValue = uiState.value as TakeoverUiState
                    val field = fieldState.value as TakeoverEditableField
                    // The action is keyed on the fieldState object, so it is rebuilt only when a
                    // different holder is passed.
                    val fieldChanged = composer.changed(fieldState)
                    var rememberedField = composer.rememberedValue()
                    if (fieldChanged || rememberedField === empty) {
                        rememberedField = StateAction(fieldState, 28)
                        composer.updateRememberedValue(rememberedField)
                    }
                    val onFieldClick = rememberedField as OnClick
                    // Callbacks here are keyed on the model instance. The order of the
                    // check-and-remember pairs must stay fixed, as in kind 10.
                    val changed0 = composer.changedInstance(model)
                    var remembered0 = composer.rememberedValue()
                    if (changed0 || remembered0 === empty) {
                        remembered0 = TakeoverCallback(model, 0)
                        composer.updateRememberedValue(remembered0)
                    }
                    val onChange0 = remembered0 as ComposeFunction1
                    val changed1 = composer.changedInstance(model)
                    var remembered1 = composer.rememberedValue()
                    if (changed1 || remembered1 === empty) {
                        remembered1 = TakeoverCallback(model, 1)
                        composer.updateRememberedValue(remembered1)
                    }
                    val onChange1 = remembered1 as ComposeFunction1
                    val changed2 = composer.changedInstance(model)
                    var remembered2 = composer.rememberedValue()
                    if (changed2 || remembered2 === empty) {
                        remembered2 = TakeoverCallback(model, 2)
                        composer.updateRememberedValue(remembered2)
                    }
                    val onChange2 = remembered2 as ComposeFunction1
                    val changed3 = composer.changedInstance(model)
                    var remembered3 = composer.rememberedValue()
                    if (changed3 || remembered3 === empty) {
                        remembered3 = TakeoverCallback(model, 3)
                        composer.updateRememberedValue(remembered3)
                    }
                    val onChange3 = remembered3 as ComposeFunction1
                    val changedClick2 = composer.changedInstance(model)
                    var rememberedClick2 = composer.rememberedValue()
                    if (changedClick2 || rememberedClick2 === empty) {
                        rememberedClick2 = TakeoverAction(model, 2)
                        composer.updateRememberedValue(rememberedClick2)
                    }
                    NexusContentScreens.TakeoverSettingsContent(
                        uiValue, field, onFieldClick, onChange0, onChange1, onChange2, onChange3,
                        rememberedClick2 as OnClick, composer, 0
                    )
                    // The dialog is taken from a second read of uiState.value made after the
                    // content is emitted, not from uiValue.
                    val dialog = (uiState.value as TakeoverUiState).dialog
                    val changedClick3 = composer.changedInstance(model)
                    var rememberedClick3 = composer.rememberedValue()
                    if (changedClick3 || rememberedClick3 === empty) {
                        rememberedClick3 = TakeoverAction(model, 3)
                        composer.updateRememberedValue(rememberedClick3)
                    }
                    val onClick3 = rememberedClick3 as OnClick
                    val changedClick4 = composer.changedInstance(model)
                    var rememberedClick4 = composer.rememberedValue()
                    if (changedClick4 || rememberedClick4 === empty) {
                        rememberedClick4 = TakeoverAction(model, 4)
                        composer.updateRememberedValue(rememberedClick4)
                    }
                    // The dialog is composed after the settings content within the same group.
                    NexusContentScreens.TakeoverDialog(dialog, onClick3, rememberedClick4 as OnClick, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }

    /**
     * flags is ignored. The arguments are reordered so that modifier lands in primary, as kind 5
     * expects.
     */
    constructor(message: String, code: LlmErrorCode, modifier: Modifier2, flags: Int) : this(5, modifier, message, code)
    /**
     * flags is ignored. kind selects the branch and must match the types of the three values.
     */
    constructor(first: Any?, second: Any?, third: Any?, flags: Int, kind: Int) : this(kind, first, second, third)
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, first, second, third)
    /**
     * Kind 16 reaches the else branch. The model becomes primary and fieldState becomes secondary.
     */
    constructor(fieldState: ComposeEffect, model: TakeoverSettingsViewModel, uiState: ComposeEffect) : this(16, model, fieldState, uiState)
    /**
     * contentState is stored as secondary and second as tertiary, matching the casts in kind 12.
     */
    constructor(first: ComposeFunction2, second: androidx.compose.runtime.internal.a, contentState: ContentState) : this(12, first, contentState, second)
}
