/*
 * ReasoningPart holding one signature string; equality and hash use that string only, and toString
 * gives ReasoningSignature(signature=...). The signature must be non-null because equals and
 * hashCode call its methods.
 */
package unnamed;

public final class ReasoningSignature implements ReasoningPart {
    public final String signature;

    public ReasoningSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return o instanceof ReasoningSignature && signature.equals((((ReasoningSignature) o).signature));
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return signature.hashCode();
    }

    @Override
    public final String toString() {
        return StringsUtil.join("ReasoningSignature(signature=", signature, ")");
    }
}
