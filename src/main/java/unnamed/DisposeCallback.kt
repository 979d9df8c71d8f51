package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

/**
 * The onDispose of the DisposableEffects in RepoDeleteLambda (kinds 0-2) and DispatchLambda4 (kinds
 * 5, 6, 16, 17): undoes what the effect did, chosen by kind.
 */
class DisposeCallback(private val kind: Int, private val first: Any?, private val second: Any?) : DisposableEffectResult {

    // DispatchLambda4's kind 5: the flag set on entering goes back to false.
    constructor(scope: DisposableEffectScope, holder: MutableState<Boolean>) : this(3, holder, scope)

    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        // Kind 3 (the two-argument constructor) and any kind not listed fall to the last branch,
        // which sets the held flag to false. Every branch casts first or second, so a kind paired
        // with the wrong arguments throws ClassCastException.
        when (kind) {
            // The back callback registered on the owner's dispatcher is removed.
            0 -> (second as OnBackPressedCallback).remove()
            // The animation leaves the transition.
            1 -> (first as MutableList<Any?>).remove(second)
            // The key goes back to the composed keys.
            2 -> (first as MutableSet<Any?>).add(second)
            // The provider's, popup's or overlay's own dispose action runs.
            4 -> (first as () -> Unit).invoke()
            else -> (first as MutableState<Boolean>).value = false
        }
    }
}
