/*
 * Names the custom tool fields that can be marked as the one being edited.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

enum class CustomToolEditableField {
    Name,
    Description,
    Command,
}
