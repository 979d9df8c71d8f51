package unnamed

import androidx.compose.runtime.MutableState
import com.elsalix.nexus.agentic.app.ui.nexus.model.ConfigureViewModel
import com.elsalix.nexus.agentic.app.ui.nexus.model.TakeoverSettingsViewModel
import com.elsalix.nexus.agentic.app.ui.nexus.model.TakeoverTarget

// The field callbacks that ComposeLambda3's configure (kind 10) and takeover (kind 16) hosts
// remember, written from their constructor arguments and the parameters they are passed as.

/** Sends the configure page's field change: kind 4 endpoint, 5 endpoint override, 6 model, 7 API key, 8 prompt, 9 proxy. */
class ConfigureCallback(private val viewModel: ConfigureViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = viewModel.sendIntent(
        when (kind) {
            4 -> ConfigureIntent.SetEndpointInput(p1 as String)
            5 -> ConfigureIntent.SetEndpointOverride(p1 as Boolean)
            6 -> ConfigureIntent.SetModelInput(p1 as String)
            7 -> ConfigureIntent.SetApiKeyInput(p1 as String)
            8 -> ConfigureIntent.SetPromptInput(p1 as String)
            else -> ConfigureIntent.SetProxyInput(p1 as String)
        }
    )
}

/** ComposeLambda3's configure actions are ActionCallback: kind 2 saves, kind 3 shows or hides the API key. */
typealias ConfigureAction = ActionCallback

/** Sends the takeover rule's field change: kind 0 name, 1 target, 2 enabled, 3 patterns. */
class TakeoverCallback(private val model: TakeoverSettingsViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = model.sendIntent(
        when (kind) {
            0 -> TakeoverIntent.NameChanged(p1 as String)
            1 -> TakeoverIntent.TargetChanged(p1 as TakeoverTarget)
            2 -> TakeoverIntent.EnabledChanged(p1 as Boolean)
            else -> PatternsChanged(p1 as String)
        }
    )
}

/** Kind 2 saves the takeover rule, 3 confirms its deletion, 4 dismisses the confirmation. */
class TakeoverAction(private val model: TakeoverSettingsViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() = model.sendIntent(
        when (kind) {
            2 -> TakeoverIntent.Save
            3 -> TakeoverIntent.ConfirmDelete
            else -> TakeoverIntent.DismissDelete
        }
    )
}

/** Clears the field holder once the field it names was focused (kinds 21 configure, 28 takeover). */
class StateAction(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (state as MutableState<Any?>).value = null
    }
}
