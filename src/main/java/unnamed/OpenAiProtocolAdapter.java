/*
 * Singleton ChatApi that forwards every call to one shared OpenAIProtocol instance. Some calls
 * first null-check their arguments.
 */
package unnamed;

import com.elsalix.s3ss10n.ext.protocol.openai.OpenAIProtocol;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

public final class OpenAiProtocolAdapter implements ChatApi {
    public static final OpenAiProtocolAdapter INSTANCE = new OpenAiProtocolAdapter();
    public final OpenAIProtocol protocol = new OpenAIProtocol();

    @Override
    public final RequestSpec buildRequest(RequestConfig snapshot, List<ChatTurn> list, String text) {
        // getClass() throws NullPointerException for a null snapshot or list, while text is passed
        // on unchecked.
        snapshot.getClass();
        list.getClass();
        return this.protocol.buildRequest(snapshot, list, text);
    }

    @Override
    public final ToolResult encodeToolResult(String callId, String toolName, String content) {
        HashKt.checkAll(callId, toolName, content);
        return this.protocol.encodeToolResult(callId, toolName, content);
    }

    @Override
    public final Flow<StreamEvent> parseStream(Flow<StreamFrame> suspendHandler) {
        // The frame flow is passed through unchecked, and the returned event flow comes straight
        // from the protocol.
        return this.protocol.parseStream(suspendHandler);
    }

    @Override
    public final Map<String, String> useApiKey(String apiKey) {
        apiKey.getClass();
        return this.protocol.useApiKey(apiKey);
    }
}
