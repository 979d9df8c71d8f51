package com.elsalix.nexus.agentic.app.ui.infra

/** Which way the last page change went; the title and page animations follow it. */
enum class TitleDirection {
    Forward,
    Back,
    None,
}
