package unnamed;

public final class UnitValue {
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
