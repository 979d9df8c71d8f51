/*
 * Value object holding a JSON error message, with equality, hashing and text all derived from that
 * message.
 */
package unnamed;

public final class InvalidJson {
    public final String message;

    public InvalidJson(String str) {
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // message must be non-null, since equals and hashCode call methods on it.
            return obj instanceof InvalidJson && this.message.equals(((InvalidJson) obj).message);
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return StringsUtil.concat("InvalidJson(message=", this.message, ")");
    }
}
