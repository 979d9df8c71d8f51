package com.elsalix.nexus.agentic.app.ui.infra.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ColorOps
import unnamed.LiquidToggleController
import unnamed.ScreenContentState
import unnamed.SettledState
import unnamed.ToggleDragState
import unnamed.TogglePressState
import unnamed.ToggleReleaseState
import unnamed.ToggleState

// The LaunchedEffect and pointer-input bodies of ComponentsKt.java (its missing lambda classes),
// each running the handler of this folder that holds its logic.

/** LiquidTextFieldContainer$1$1: an outside change of the text reaches the edited value. */
fun textSyncEffect(text: String, textState: MutableState<TextFieldValue>): suspend CoroutineScope.() -> Unit =
    { syncTextFieldValue(text, textState) }

/** LiquidTextFieldContainer$2$1: the IME closing while focused clears the focus. */
fun imeFocusEffect(imeVisible: Boolean, focusManager: FocusManager, focusedState: MutableState<Boolean>,
    imeWasVisibleState: MutableState<Boolean>): suspend CoroutineScope.() -> Unit =
    { syncFocusState(imeVisible, focusManager, focusedState, imeWasVisibleState) }

/** LiquidTextFieldContainer$3$1: a focused field over the IME publishes its bounds to the screen. */
fun registrationEffect(enabled: Boolean, imeVisible: Boolean, registry: ScreenContentState, key: Any,
    boundsState: MutableState<Rect?>, focusedState: MutableState<Boolean>): suspend CoroutineScope.() -> Unit =
    { syncPosition(enabled, imeVisible, registry, key, boundsState, focusedState) }

/** The field leaving the composition takes its bounds off the screen. */
fun registrationDisposal(registry: ScreenContentState, key: Any): DisposableEffectScope.() -> DisposableEffectResult = {
    onDispose { releasePosition(registry, key) }
}

/** SettingExpandableTextItem$1$1: newly opened content is scrolled into view. */
fun expandScrollEffect(expanded: Boolean, enabled: Boolean, requester: BringIntoViewRequester): suspend CoroutineScope.() -> Unit =
    { animateExpandableText(expanded, enabled, requester) }

/** SettingsItemSurface$1$1: a new highlight key flashes the pressed colour. */
fun highlightEffect(key: Any?, color: Long, durationMs: Int, defaultColor: Long,
    colorState: MutableState<ColorOps>): suspend CoroutineScope.() -> Unit =
    { pressColorFeedback(key, color, durationMs, defaultColor, colorState) }

/** SettingsItemSurface's press: the pressed colour shows until the pointer is released. */
fun pressColorLambda(activeColor: Long, defaultColor: Long, colorState: MutableState<ColorOps>):
    suspend PressGestureScope.(Offset) -> Unit = { interactivePressColor(activeColor, defaultColor, colorState, this) }

/**
 * A press cancelled by another consumer still runs onPress but never onTap.
 */
suspend fun detectPressAndTap(scope: PointerInputScope, onPress: suspend PressGestureScope.(Offset) -> Unit,
    onTap: (Offset) -> Unit) = scope.detectTapGestures(onPress = onPress, onTap = onTap)

/** LiquidToggle$1$1: a checked value set from outside realigns the controller at rest. */
fun toggleSyncEffect(controller: LiquidToggleController, checked: Boolean,
    toggleState: MutableState<ToggleState>): suspend CoroutineScope.() -> Unit = {
    controller.checked = checked
    if (controller.state is SettledState || controller.state is ToggleReleaseState) {
        // Only at rest or on release. During a press or drag the gesture wins, and the new checked
        // value waits in the controller until the next settle.
        toggleState.value = controller.settle().state
    }
}

/** LiquidToggle$2$1: moves the knob and the press toward the current state's target. */
fun toggleAnimateEffect(controller: LiquidToggleController, toggleState: MutableState<ToggleState>,
    progress: Animatable<Float, AnimationVector1D>, spring: SpringSpec<Float>,
    pressProgress: Animatable<Float, AnimationVector1D>, haptics: HapticFeedback, checkedState: State<Boolean>,
    callbackState: State<(Boolean) -> Unit>): suspend CoroutineScope.() -> Unit = {
    when (val state = toggleState.value) {
        is TogglePressState -> launch { pressProgress.animateTo(1f, spring) }
        is ToggleDragState -> progress.snapTo(state.fraction)
        is ToggleReleaseState -> {
            // The press fade runs in its own coroutine, so it does not hold up the knob animation.
            launch { pressProgress.animateTo(0f, spring) }
            // animateTo suspends until the knob arrives, so the transition below is applied only
            // afterwards. Cancelling the effect skips it.
            progress.animateTo(if (state.checked) 1f else 0f, spring)
            ComponentsKt.applyToggleTransition(haptics, toggleState, checkedState, callbackState, controller.settle())
        }
        else -> {
            launch { pressProgress.animateTo(0f, spring) }
            // Any state not matched above must be a SettledState, or this cast throws.
            progress.animateTo(if ((state as SettledState).checked) 1f else 0f, spring)
        }
    }
}

/** The knob's travel in pixels: the track less the 39 dp knob and its 2 dp paddings. */
private fun travel(trackWidth: MutableFloatState, density: Density) =
    with(density) { trackWidth.floatValue - 43f * this.density }.coerceAtLeast(1f)

/** LiquidToggle$3$3$1$1: one gesture: press, horizontal drag, release (a tap flips). */
fun toggleGesture(trackWidth: MutableFloatState, density: Density, controller: LiquidToggleController,
    progress: Animatable<Float, AnimationVector1D>, haptics: HapticFeedback, toggleState: MutableState<ToggleState>,
    checkedState: State<Boolean>, callbackState: State<(Boolean) -> Unit>): suspend AwaitPointerEventScope.() -> Unit = {
    // The toggle takes the whole gesture, so the row under it sees no tap.
    val down = awaitFirstDown()
    down.consume()
    ComponentsKt.applyToggleTransition(haptics, toggleState, checkedState, callbackState, controller.press())
    horizontalDrag(down.id, LiquidToggleUpdater(progress, travel(trackWidth, density), controller, haptics,
        toggleState, null, null, 0) as (PointerInputChange) -> Unit)
    currentEvent.changes.forEach { it.consume() }
    ComponentsKt.applyToggleTransition(haptics, toggleState, checkedState, callbackState, controller.release())
}

/** Moves the knob by [dx] pixels of a [range]-pixel travel. */
fun updateDrag(progress: Animatable<Float, AnimationVector1D>, range: Float, controller: LiquidToggleController,
    haptics: HapticFeedback, toggleState: MutableState<ToggleState>, dx: Float) {
    // Turns pixels into a fraction of the travel. For example, a 200 px track at density 2 gives
    // 200 − 86 = 114 px of travel, so a 57 px drag moves the knob 0.5. When range comes from
    // travel it is at least 1, so there is no division by zero.
    val transition = controller.drag(dx / range)
    toggleState.value = transition.state
    // type 26 is passed as a raw HapticFeedbackType value. The tick fires only when the controller
    // reports a threshold crossing.
    if (transition.emitThresholdTick) ComponentsSupport.perform(haptics, 26)
}
