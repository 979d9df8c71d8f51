/*
 * Pairs a role string with its ordered list of content blocks.
 */
package com.elsalix.s3ss10n.ext.protocol.anthropic

data class AnthropicMessage(
    val role: String,
    val content: List<AnthropicContentBlock>,
)
