/*
 * Immutable chunk of streamed text with flags marking whether it is the first chunk and whether it
 * is the final one. Equality and hashing use all three fields.
 */
package unnamed;

public final class LlmTextFrame {
    public final String text;
    public final boolean isFirst;
    public final boolean isFinal;

    public LlmTextFrame(String text, boolean isFirst, boolean isFinal) {
        this.text = text;
        this.isFirst = isFirst;
        this.isFinal = isFinal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // text must be non-null, because both equals and hashCode call methods on it.
            return (obj instanceof LlmTextFrame) && this.text.equals(((LlmTextFrame) obj).text) && this.isFirst == ((LlmTextFrame) obj).isFirst && this.isFinal == ((LlmTextFrame) obj).isFinal;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds in text, then isFirst through mixBoolean, then adds the hash of isFinal,
        // so frames that are equal always hash alike.
        return Boolean.hashCode(this.isFinal) + HashKt.mixBoolean(this.text.hashCode() * 31, 31, this.isFirst);
    }

    @Override
    public final String toString() {
        return HashCombiner.appendBoolean(new StringBuilder("LlmTextFrame(text=").append(this.text).append(", isFirst=").append(this.isFirst).append(", isFinal="), this.isFinal, ")");
    }
}
