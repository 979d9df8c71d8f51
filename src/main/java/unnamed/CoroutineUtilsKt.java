package unnamed;

import java.util.NoSuchElementException;

/** The "no element matches" failure of a first { } search, as ComposeUiUtils calls it. */
public final class CoroutineUtilsKt {
    private CoroutineUtilsKt() {
    }

    public static void noMatchingElement(String message) {
        throw new NoSuchElementException(message);
    }
}
