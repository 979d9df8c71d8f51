package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * The decompiled when-branch guard (Assert): a value that no branch takes throws NoWhenBranchMatchedException.
 */
public final class Assert {
    private Assert() {
    }

    public static void fail() {
        // Always throws; callers use it for a value no branch covers.
        throw new NoWhenBranchMatchedException();
    }
}
