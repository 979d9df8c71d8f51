package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * The decompiled when-branch guard (obfuscated rm0.f): a value that no branch takes throws NoWhenBranchMatchedException.
 */
public final class rm0 {
    private rm0() {
    }

    public static void f() {
        throw new NoWhenBranchMatchedException();
    }
}
