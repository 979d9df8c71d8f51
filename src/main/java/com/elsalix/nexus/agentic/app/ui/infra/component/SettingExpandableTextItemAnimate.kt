package com.elsalix.nexus.agentic.app.ui.infra.component

import unnamed.ExpandRequester

internal suspend fun Any.animateExpandableText(
    trailingExpanded: Boolean,
    contentNotBlank: Boolean,
    textClamp: ExpandRequester,
) {
    // Blank content is never clamped or expanded.
    if (trailingExpanded && contentNotBlank) {
        ExpandRequester.request(textClamp)
    }
}
