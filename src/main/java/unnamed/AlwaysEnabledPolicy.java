/*
 * EnabledPolicy implementation whose isEnabled check returns true on every call.
 */
package unnamed;

public final class AlwaysEnabledPolicy implements EnabledPolicy {
    @Override
    public final boolean isEnabled() {
        return true;
    }
}
