package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * The decompiled when-branch guard (WhenBranches): a value that no branch takes throws NoWhenBranchMatchedException.
 */
public final class WhenBranches {
    private WhenBranches() {
    }

    public static void unmatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noMatch() {
        throw new NoWhenBranchMatchedException();
    }
}
