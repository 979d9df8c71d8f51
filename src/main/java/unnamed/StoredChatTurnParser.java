package unnamed;

import com.elsalix.nexus.agentic.app.conversation.StoredChatTurnKind;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

public abstract class StoredChatTurnParser {
    public static final JsonCodec json = kotlin.collections.a.a(new ConfigLambda(7));

    /**
     * Returns null for an unknown kind name and for any decode failure, since every throwable is
     * caught, so callers must treat null as an unparseable stored turn.
     */
    public static StoredTurn parse(String kindName, String payloadJson) {
        kindName.getClass();
        payloadJson.getClass();
        try {
            EnumEntryList entries = (EnumEntryList) StoredChatTurnKind.ENTRIES;
            entries.getClass();
            Object next = null;
            IndexedIterator iterator = new IndexedIterator(0, entries);
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next2 = iterator.next();
                // Kind is matched by exact, case-sensitive enum constant name.
                if (Equality.areEqual(((StoredChatTurnKind) next2).name(), kindName)) {
                    next = next2;
                    break;
                }
            }
            StoredChatTurnKind storedChatTurnKind = (StoredChatTurnKind) next;
            int i = storedChatTurnKind == null ? -1 : il.$SwitchMap$com$niki914$nexus$agentic$app$conversation$StoredChatTurnKind[storedChatTurnKind.ordinal()];
            if (i == -1) {
                return null;
            }
            JsonFormatBase format = json;
            if (i == 1) {
                return new UserTurn(((StoredUserTurnPayload) format.decodeFromString((StateHolder) StoredUserTurnPayload.Companion.serializer(), payloadJson)).content);
            }
            if (i == 2) {
                StoredAssistantTurnPayload storedChat = (StoredAssistantTurnPayload) format.decodeFromString((StateHolder) StoredAssistantTurnPayload.Companion.serializer(), payloadJson);
                String str = storedChat.content;
                Iterable list = storedChat.toolCalls;
                // Tool calls are copied into records preserving their stored order; an absent list
                // decodes to empty and yields an assistant turn with no calls.
                ArrayList arrayList = new ArrayList(CollectionSizesKt.collectionSizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    StoredToolCall toolCall = (StoredToolCall) it.next();
                    arrayList.add(new ToolCallRecord(toolCall.id, toolCall.name, toolCall.arguments));
                }
                return new AssistantTurn(str, storedChat.reasoningContent, storedChat.reasoningSignature, arrayList);
            }
            if (i != 3) {
                throw new NoWhenBranchMatchedException();
            }
            StoredToolResultTurnPayload toolResult = (StoredToolResultTurnPayload) format.decodeFromString((StateHolder) StoredToolResultTurnPayload.Companion.serializer(), payloadJson);
            return new ToolResult(toolResult.callId, toolResult.toolName, toolResult.resultJson);
        } catch (Throwable th) {
            return null;
        }
    }
}
