package com.elsalix.nexus.agentic.chat

/**
 * The stream mapper yields Unknown: the session's tool events don't tell local from MCP tools.
 */
internal enum class ToolCallKind {
    Local,
    Mcp,
    Unknown,
}
