package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * The decompiled when-branch guard (Failures): a value that no branch takes throws NoWhenBranchMatchedException.
 */
public final class Failures {
    private Failures() {
    }

    /**
     * Never returns normally; every call throws, so code after it is unreachable.
     */
    public static void unexpectedBranch() {
        throw new NoWhenBranchMatchedException();
    }
}
