/*
 * Timeout policy that ignores every setting: the setters return the same instance without storing
 * anything, and cancel does nothing.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class NoOpTimeout extends TimeoutPolicy {
    @Override
    public final TimeoutPolicy setDelay(long duration) {
        return this;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final TimeoutPolicy setTimeout(long duration) {
        // The unit is only null-checked, and the duration is discarded.
        TimeUnit unit = TimeUnit.MILLISECONDS;
        unit.getClass();
        return this;
    }
}
