/*
 * Scrolls the text into view only when the trailing part is expanded and there is content to show.
 */
package com.elsalix.nexus.agentic.app.ui.infra.component

import androidx.compose.foundation.relocation.BringIntoViewRequester

internal suspend fun Any.animateExpandableText(
    trailingExpanded: Boolean,
    contentNotBlank: Boolean,
    textClamp: BringIntoViewRequester,
) {
    if (trailingExpanded && contentNotBlank) {
        textClamp.bringIntoView()
    }
}
