/*
 * Immutable screen state for a conversation history list, holding a loading flag, the
 * conversations, a load error and a separate delete error. It provides value equality, hashing and
 * a readable toString. copyWithDeleteError builds a new state that differs only in its delete
 * error and leaves the source untouched.
 */
package unnamed;

import java.util.List;

import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class ConversationHistoryUiState {
    public final List conversations;
    public final String deleteErrorMessage;
    public final String errorMessage;
    public final boolean isLoading;

    /**
     * Bitmask defaults: bit 0 clear makes isLoading true, bit 1 set replaces the list with an
     * empty one, and bit 2 set drops errorMessage. deleteErrorMessage always starts null. For
     * example, 7 yields not loading, an empty list and no error, while 0 yields loading with both
     * given values.
     */
    public ConversationHistoryUiState(List conversations, String errorMessage, int defaults) {
        this((defaults & 1) == 0, (defaults & 2) != 0 ? CollectionsKt.emptyList() : conversations, (defaults & 4) != 0 ? null : errorMessage, null);
    }

    public ConversationHistoryUiState(boolean isLoading, List list, String errorMessage, String deleteErrorMessage) {
        // A null list fails here with NullPointerException; both messages may be null.
        list.getClass();
        this.isLoading = isLoading;
        this.conversations = list;
        this.errorMessage = errorMessage;
        this.deleteErrorMessage = deleteErrorMessage;
    }

    /**
     * Passing null clears the delete error; a null list in the source throws before construction.
     */
    public static ConversationHistoryUiState copyWithDeleteError(ConversationHistoryUiState state, String deleteErrorMessage) {
        boolean loading = state.isLoading;
        List list = state.conversations;
        String error = state.errorMessage;
        list.getClass();
        return new ConversationHistoryUiState(loading, list, error, deleteErrorMessage);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversationHistoryUiState)) {
            return false;
        }
        ConversationHistoryUiState conversationHistoryUiState = (ConversationHistoryUiState) obj;
        if (this.isLoading != conversationHistoryUiState.isLoading) {
            return false;
        }
        // List equality is element by element, so states whose conversations are equal and in the
        // same order compare equal.
        if (!Objects.equals(this.conversations, conversationHistoryUiState.conversations)) {
            return false;
        }
        if (!Objects.equals(this.errorMessage, conversationHistoryUiState.errorMessage)) {
            return false;
        }
        return Objects.equals(this.deleteErrorMessage, conversationHistoryUiState.deleteErrorMessage);
    }

    public final int hashCode() {
        // Seeds the hash with isLoading's hash times 31, combined with the list through
        // HashKt.hashObject. It then adds each message's hash, 0 for null, with a 31 multiplier
        // between them.
        int combined = HashKt.hashObject(this.conversations, Boolean.hashCode(this.isLoading) * 31, 31);
        String str = this.errorMessage;
        int hashCode = (combined + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.deleteErrorMessage;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ConversationHistoryUiState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", conversations=");
        sb.append(this.conversations);
        sb.append(", errorMessage=");
        return StringsUtil.appendLast(sb, this.errorMessage, ", deleteErrorMessage=", this.deleteErrorMessage, ")");
    }
}
