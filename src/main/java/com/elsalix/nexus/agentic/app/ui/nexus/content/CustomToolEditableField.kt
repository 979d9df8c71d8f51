package com.elsalix.nexus.agentic.app.ui.nexus.content

/**
 * Marks which custom tool field is under edit, used with a nullable holder.
 */
private enum class CustomToolEditableField {
    Name,
    Description,
    Command,
}
