/*
 * Failure outcome pairing a WebSettingsFailureReason with an optional cause. Equality needs the
 * same reason reference and equal causes, where two null causes count as equal.
 */
package unnamed;

import com.elsalix.nexus.agentic.repo.WebSettingsFailureReason;

/**
 * 失败的结果：携带 [WebSettingsFailureReason] 与原始 throwable（可为 null）。
 */
public final class WebSettingsResult implements WebSettingsOutcome {
    public final WebSettingsFailureReason reason;
    public final Throwable cause;

    public WebSettingsResult(WebSettingsFailureReason reason, Throwable th) {
        this.reason = reason;
        this.cause = th;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // reason is compared by reference, and cause through a null-tolerant equals.
            return obj instanceof WebSettingsResult && this.reason == ((WebSettingsResult) obj).reason && ObjectsUtil.safeEquals(this.cause, ((WebSettingsResult) obj).cause);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with multiplier 31, and a null cause contributes 0; reason must
        // be non-null because its hashCode is called.
        int iHashCode = this.reason.hashCode() * 31;
        Throwable th = this.cause;
        return iHashCode + (th == null ? 0 : th.hashCode());
    }

    @Override
    public final String toString() {
        return "Failed(reason=" + this.reason + ", cause=" + this.cause + ")";
    }
}
