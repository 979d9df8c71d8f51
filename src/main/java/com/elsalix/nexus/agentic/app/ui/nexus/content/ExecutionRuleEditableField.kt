/*
 * Lists the two editable fields of an execution rule: its name and its patterns.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

enum class ExecutionRuleEditableField {
    Name,
    Patterns
}
