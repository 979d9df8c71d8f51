package unnamed;

public final class UnitValue {
    /** The decompiled lambdas' Unit result under this name: Kotlin's Unit. */
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnitValue)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1;
    }
}
