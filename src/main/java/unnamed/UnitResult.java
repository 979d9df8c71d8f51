package unnamed;

import kotlin.Unit;

/** kotlin.Unit under the name the decompiled lambdas return it by. */
public final class UnitResult {
    /**
     * Unit has one instance, so code that checks the returned value by reference still matches.
     */
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitResult() {
    }
}
