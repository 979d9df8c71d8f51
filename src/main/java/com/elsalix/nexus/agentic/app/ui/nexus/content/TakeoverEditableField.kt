package com.elsalix.nexus.agentic.app.ui.nexus.content

/** Which takeover rule field is to be focused; a null holder means none. */
enum class TakeoverEditableField {
    Name,
    Patterns,
}
