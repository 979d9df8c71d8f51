/*
 * Contract for a chat provider backend. An implementation builds a request from a config snapshot,
 * chat turns and a string, encodes tool results, turns stream frames into events, and returns a
 * string map for a provider id.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

public interface ChatApi {
    RequestSpec buildRequest(RequestConfig snapshot, List<ChatTurn> list, String str);

    ToolResult encodeToolResult(String toolUseId, String toolName, String content);

    Flow<StreamEvent> parseStream(Flow<StreamFrame> sseEventSource);

    Map<String, String> useApiKey(String providerId);
}
