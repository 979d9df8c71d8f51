package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Contract for building chat requests, encoding tool results and parsing streamed responses.
 */
public interface ChatApi {
    HttpRequest2 buildRequest(Snapshot snapshot, List list, String str);

    /**
     * toolUseId and toolName identify the call that content answers.
     */
    ToolResult encodeToolResult(String toolUseId, String toolName, String content);

    SuspendHandler parseStream(SuspendHandler sseEventSource);

    Map useApiKey(String providerId);
}
