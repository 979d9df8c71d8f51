/*
 * Lists the supported LLM API types, and typeSet lazily builds a set of all entries.
 */
package com.elsalix.nexus.agentic.runtime.settings.model


enum class LlmApiType {
    OpenAI,
    Anthropic,
    DeepSeek;

    companion object {
        @JvmField
        val typeSet = lazy { entries.toSet() }
    }
}
