package com.elsalix.nexus.agentic.chat

/**
 * Unknown is never produced by the stream mapper, which only yields Local or Mcp.
 */
internal enum class ToolCallKind {
    Local,
    Mcp,
    Unknown,
}
