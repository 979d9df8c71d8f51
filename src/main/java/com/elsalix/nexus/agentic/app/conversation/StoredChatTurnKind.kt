package com.elsalix.nexus.agentic.app.conversation

/**
 * The kind column of a stored turn; the parser matches it by exact constant name.
 */
enum class StoredChatTurnKind {
    /**
     * Renaming any constant makes turns already stored under the old name unparseable.
     */
    User,
    Assistant,
    ToolResult,
}
