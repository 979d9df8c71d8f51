package unnamed;

import java.util.Objects;

/**
 * Null-safe equality of the decompiled code (obfuscated si0.d, Kotlin's Intrinsics.areEqual).
 */
public final class si0 {
    private si0() {
    }

    public static boolean d(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
