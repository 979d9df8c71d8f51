/*
 * Memory-operation error for a failed delete, with an optional message; hashCode and toString both
 * use the fixed delete-failed string resource as the fallback.
 */
package unnamed;

import com.elsalix.nexus.agentic.R;

public final class DeleteFailedError implements MemoryOperationError {
    public final String message;

    public DeleteFailedError(String str) {
        this.message = str;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeleteFailedError) {
                DeleteFailedError deleteFailedError = (DeleteFailedError) obj;
                if (java.util.Objects.equals(this.message, deleteFailedError.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String str = this.message;
        // The hash is the message hash (0 for null) times 31 plus the fixed resource id. Because
        // that id is the same for every instance, this stays consistent with equals, which
        // compares only the message.
        return Integer.hashCode(R.string.error_memory_delete_failed) + ((str == null ? 0 : str.hashCode()) * 31);
    }

    public final String toString() {
        return HashCombiner.describe(R.string.error_memory_delete_failed, "DeleteFailed(message=", this.message, ", fallbackResId=", ")");
    }
}
