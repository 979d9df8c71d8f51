/*
 * Declares a private suspending page entry point that takes a coroutine scope and returns nothing.
 */
package com.elsalix.nexus.agentic.app.ui.infra.preview

import kotlinx.coroutines.CoroutineScope

private class LiquidDialogPreviewPage {

    suspend operator fun invoke(scope: CoroutineScope): Unit = throw NullPointerException()
}
