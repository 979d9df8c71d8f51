package unnamed;

import kotlin.Unit;

/** kotlin.Unit, under the obfuscated name the pointer input handlers give it. */
public final class n13 {
    public static final Unit a = Unit.INSTANCE;

    private n13() {
    }
}
