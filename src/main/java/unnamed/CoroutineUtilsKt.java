package unnamed;

import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

/**
 * The decompiled when-branch guard (CoroutineUtilsKt): a value that no branch takes throws NoWhenBranchMatchedException;
 * noMatchingElement is the "no element matches" failure of a first { } search, as ComposeUiUtils calls it.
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

    public static void noMatchingElement(String message) {
        throw new NoSuchElementException(message);
    }
}
