package unnamed
class McpToolEntry(val toolName: String, val description: String, val inputSchemaJson: String)
