package unnamed;

import kotlin.Unit;

/**
 * The decompiled Unit value (obfuscated n13.a, Kotlin's Unit.INSTANCE).
 */
public final class n13 {
    public static final Unit a = Unit.INSTANCE;

    private n13() {
    }
}
