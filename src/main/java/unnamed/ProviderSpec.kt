package unnamed

/** An LLM provider the configure page offers, with its defaults. */
sealed class ProviderSpec(
    val id: String,
    val displayName: String,
    val defaultEndpoint: String,
    val defaultModel: String,
) {
    /** Model name shown as a hint while the model field is blank. */
    fun exampleModel(): String = defaultModel.ifBlank { "gpt-4o-mini" }

    /**
     * A provider printed or joined into text shows its id, such as "openai", not its display name.
     */
    override fun toString(): String = id
}

/**
 * Each default endpoint is the full chat completions URL, not a base URL.
 */
object FallbackProvider : ProviderSpec("deepseek", "DeepSeek", "https://api.deepseek.com/chat/completions", "deepseek-chat")

object SecondaryProvider : ProviderSpec("openai", "OpenAI", "https://api.openai.com/v1/chat/completions", "gpt-4o-mini")

/**
 * OpenRouter model names carry a vendor prefix, as in openai/gpt-4o-mini.
 */
object TertiaryProvider : ProviderSpec("openrouter", "OpenRouter", "https://openrouter.ai/api/v1/chat/completions", "openai/gpt-4o-mini")

/** Any OpenAI-compatible server: the endpoint is typed in. */
object QuaternaryProvider : ProviderSpec("custom", "Custom (OpenAI compatible)", "", "")
