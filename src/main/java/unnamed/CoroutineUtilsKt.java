package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * The decompiled when-branch guard (CoroutineUtilsKt): a value that no branch takes throws NoWhenBranchMatchedException.
 */
public final class CoroutineUtilsKt {
    private CoroutineUtilsKt() {
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unmatchedBranch() {
        throw new NoWhenBranchMatchedException();
    }
}
