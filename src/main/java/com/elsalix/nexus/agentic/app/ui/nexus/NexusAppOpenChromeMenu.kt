/*
 * Opens the chrome menu only if the page contributes at least one item; otherwise the open flag is
 * left unchanged.
 */
package com.elsalix.nexus.agentic.app.ui.nexus

import androidx.compose.runtime.MutableState

import unnamed.PageChromeContribution

private class NexusAppOpenChromeMenu(val chrome: PageChromeContribution, val menuOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        if (chrome.items.isNotEmpty()) menuOpen.value = true
    }
}
