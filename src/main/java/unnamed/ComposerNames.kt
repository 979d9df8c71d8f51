package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap

// The names that ComposeLambda3's decompiled bodies give to the composer's public API.
typealias ComposerDefaults = Composer.Companion
typealias ReadOnlyState = androidx.compose.runtime.State<*>

/** A compiled body's restart check: it runs when its parameters changed or the composer isn't skipping. */
@Suppress("UNUSED_PARAMETER")
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping

/**
 * Reads the map at the composer's current position, so only call it during composition.
 */
fun Composer.currentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap

/** Closes the node opened by startReusableNode (node true) or the current replace group. */
fun Composer.end(node: Boolean) = if (node) endNode() else endReplaceGroup()
