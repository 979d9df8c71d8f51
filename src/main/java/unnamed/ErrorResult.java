/*
 * Result value carrying a throwable together with the link handler that getContext returns.
 * equals, hashCode and toString all cover both fields. The constructor null-checks only the
 * handler.
 */
package unnamed;

public final class ErrorResult implements RenderResult {
    public final Throwable error;
    public final LinkHandler referenceLinkHandler;

    public ErrorResult(Throwable th, LinkHandler linkHandler) {
        linkHandler.getClass();
        this.error = th;
        this.referenceLinkHandler = linkHandler;
    }

    @Override
    public final LinkHandler getContext() {
        return this.referenceLinkHandler;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ErrorResult) {
                ErrorResult other = (ErrorResult) obj;
                // Throwable does not override equals, so unless the error's class does, two
                // results match only when they hold the same throwable instance.
                if (this.error.equals(other.error) && ObjectChecks.areEqual(this.referenceLinkHandler, other.referenceLinkHandler)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with the usual 31 multiplier, e.g. hashes 2 and 5 give 67.
        return (this.error.hashCode() * 31) + this.referenceLinkHandler.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(result=" + this.error + ", referenceLinkHandler=" + this.referenceLinkHandler + ")";
    }
}
