package com.elsalix.nexus.agentic.app.ui.nexus.content.mcp

/** The MCP server form's text fields (the field editor edits one of them). */
enum class McpEditableField { Name, Url, Headers }
