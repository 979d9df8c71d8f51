/*
 * A stateless singleton value: any two instances compare equal, hashCode is a fixed constant
 * consistent with that equality, and toString lists four status labels.
 */
package unnamed;

public final class ToolStatusLabels {
    /**
     * Shared instance; because equality never depends on identity, any other instance behaves the
     * same.
     */
    public static final ToolStatusLabels INSTANCE = new ToolStatusLabels();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof ToolStatusLabels;
    }

    @Override
    public final int hashCode() {
        return -126090756;
    }

    @Override
    public final String toString() {
        return "ToolStatusLabels(called=called, running=running, success=success, failed=failed)";
    }
}
