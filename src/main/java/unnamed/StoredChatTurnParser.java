/*
 * Turns a stored turn's kind name and JSON payload into a ChatTurn. The kind is matched by exact
 * name against the StoredChatTurnKind constants. The payload is then decoded with the default Json
 * configuration into the matching stored payload class and mapped to a UserTurn, AssistantTurn or
 * ToolResult. An unknown kind or a decoding failure yields null instead of an exception.
 */
package unnamed;

import com.elsalix.nexus.agentic.app.conversation.StoredChatTurnKind;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;

import kotlin.NoWhenBranchMatchedException;

public abstract class StoredChatTurnParser {
    public static final Json json = Json.Default;

    public static ChatTurn parse(String kindName, String payloadJson) {
        // Null arguments throw here, before the try block, so they propagate to the caller rather
        // than becoming a null result.
        kindName.getClass();
        payloadJson.getClass();
        try {
            kotlin.enums.EnumEntries entries = StoredChatTurnKind.getEntries();
            entries.getClass();
            Object next = null;
            Iterator iterator = entries.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next2 = iterator.next();
                if (java.util.Objects.equals(((StoredChatTurnKind) next2).name(), kindName)) {
                    next = next2;
                    break;
                }
            }
            StoredChatTurnKind storedChatTurnKind = (StoredChatTurnKind) next;
            // The matched constant's ordinal is shifted by one, so the first constant maps to 1
            // (user), the second to 2 (assistant) and the third to 3 (tool result). No match gives
            // -1.
            int i = storedChatTurnKind == null ? -1 : storedChatTurnKind.ordinal() + 1;
            if (i == -1) {
                return null;
            }
            Json format = json;
            if (i == 1) {
                return new UserTurn(((StoredUserTurnPayload) format.decodeFromString((DeserializationStrategy) StoredUserTurnPayload.Companion.serializer(), payloadJson)).getContent());
            }
            if (i == 2) {
                StoredAssistantTurnPayload storedChat = (StoredAssistantTurnPayload) format.decodeFromString((DeserializationStrategy) StoredAssistantTurnPayload.Companion.serializer(), payloadJson);
                String str = storedChat.getContent();
                Iterable list = storedChat.getToolCalls();
                ArrayList arrayList = new ArrayList(CollectionSizesKt.collectionSizeOrDefault(list, 10));
                // Each stored tool call is copied, in its original order, into a ToolCallRecord
                // holding the call id, tool name and arguments JSON.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    StoredToolCallPayload toolCall = (StoredToolCallPayload) it.next();
                    arrayList.add(new ToolCallRecord(toolCall.getCallId(), toolCall.getToolName(), toolCall.getArgumentsJson()));
                }
                return new AssistantTurn(str, storedChat.getReasoningContent(), storedChat.getReasoningSignature(), arrayList);
            }
            if (i != 3) {
                throw new NoWhenBranchMatchedException();
            }
            StoredToolResultTurnPayload toolResult = (StoredToolResultTurnPayload) format.decodeFromString((DeserializationStrategy) StoredToolResultTurnPayload.Companion.serializer(), payloadJson);
            return new ToolResult(toolResult.getCallId(), toolResult.getToolName(), toolResult.getResultJson());
        } catch (Throwable th) {
            return null;
        }
    }
}
