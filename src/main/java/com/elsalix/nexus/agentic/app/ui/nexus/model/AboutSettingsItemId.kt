/*
 * Six typed keys naming items, internal to this module, replacing string identifiers.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.model

internal enum class AboutSettingsItemId {
    AuthorHomepage,
    Github,
    Afdian,
    Telegram,
    FeatureFeedback,
    BugFeedback
}
