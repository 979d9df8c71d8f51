package unnamed

import com.elsalix.s3ss10n.ext.protocol.anthropic.AnthropicProtocol
import com.elsalix.s3ss10n.ext.protocol.openai.OpenAIProtocol

// The protocol engines LLMController picks by API type (LlmApiType); SessionStarter registers them.

/** OpenAI-compatible endpoints. */
typealias OpenAiEngine = OpenAiProtocolAdapter

/** Anthropic messages endpoints. */
typealias AnthropicEngine = AnthropicProtocol

/** DeepSeek: the OpenAI format plus reasoning_content in and out. */
class DeepSeekEngine : ChatApi by OpenAIProtocol("reasoning_content")
