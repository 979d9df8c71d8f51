/*
 * Closes the chrome menu by setting the shared open flag to false whenever it is invoked.
 */
package com.elsalix.nexus.agentic.app.ui.nexus

import androidx.compose.runtime.MutableState

private class NexusAppCloseChromeMenu(val menuOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
    }
}
