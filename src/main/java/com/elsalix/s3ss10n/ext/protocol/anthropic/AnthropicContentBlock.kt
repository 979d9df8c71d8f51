/*
 * Flat holder for one Anthropic content block: a required type string plus optional fields, each
 * defaulting to null.
 */
package com.elsalix.s3ss10n.ext.protocol.anthropic

data class AnthropicContentBlock(
    val type: String,
    val text: String? = null,
    val thinking: String? = null,
    val signature: String? = null,
    val id: String? = null,
    val name: String? = null,
    val input: Map<String, Any>? = null,
    val tool_use_id: String? = null,
    val content: String? = null
)
