/*
 * Holds one conversation: its summary, the unsent draft text and the list of chat turns, with
 * value equality over all three.
 */
package unnamed;

import java.util.ArrayList;

public final class ConversationRecord {
    public final ConversationSummary summary;
    public final String draftText;
    public final ArrayList<ChatTurn> history;

    /**
     * draftText must be non-null because getClass throws NullPointerException on null. summary and
     * history are stored as given, and the list is kept rather than copied, so later changes to it
     * show in equals and hashCode.
     */
    public ConversationRecord(ConversationSummary conversationSummary, String str, ArrayList<ChatTurn> arrayList) {
        str.getClass();
        this.summary = conversationSummary;
        this.draftText = str;
        this.history = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConversationRecord) {
                ConversationRecord conversationRecord = (ConversationRecord) obj;
                // Records are equal when summary, draft text and history all match; summary must
                // be non-null here because its equals is called directly.
                if (!this.summary.equals(conversationRecord.summary) || !java.util.Objects.equals(this.draftText, conversationRecord.draftText) || !this.history.equals(conversationRecord.history)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines summary's hash times 31 with draftText through HashKt.combineHash, then adds
        // the history list's hash.
        return this.history.hashCode() + HashKt.combineHash(this.summary.hashCode() * 31, this.draftText, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ConversationRecord(summary=");
        sb.append(this.summary);
        sb.append(", draftText=");
        sb.append(this.draftText);
        sb.append(", history=");
        sb.append(this.history);
        sb.append(")");
        return sb.toString();
    }
}
