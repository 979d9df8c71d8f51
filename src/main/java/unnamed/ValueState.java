/*
 * Holds an immutable preference item with a title, an optional state string and an optional icon,
 * where constructor flags decide which optional parts are kept. Equality compares those three
 * fields null-safely through Equality.areEqual, and hashCode and toString add fixed summary and
 * enabled slots.
 */
package unnamed;

public final class ValueState implements PreferenceItem {
    public final String title;
    public final String currentState;
    public final Icon leadingIcon;

    // Bit 4 of flags leaves currentState unset, bit 8 drops the leading icon.
    public ValueState(String title,
                 Icon leadingIcon,
                 int flags) {
        // When bit 4 is clear the state is always "1.0.1", whatever else is passed; flags 12
        // leaves both state and icon null, and flags 0 keeps both.
        String state = (flags & 4) != 0 ? null : "1.0.1";
        Icon icon = (flags & 8) != 0 ? null : leadingIcon;
        this.title = title;
        this.currentState = state;
        this.leadingIcon = icon;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, so the casts below never see it.
        if (!(o instanceof ValueState)) return false;
        ValueState value = (ValueState) o;
        if (!Equality.areEqual(title, value.title)) return false;
        if (!Equality.areEqual(currentState, value.currentState)) return false;
        if (!Equality.areEqual(leadingIcon, value.leadingIcon)) return false;
        return true;
    }

    @Override public final int hashCode() {
        int hash = 0;
        // Mixes fields with multiplier 31 in toString's order; the constant summary and enabled
        // slots never vary between instances.
        hash = 31*hash + title.hashCode();
        hash = 31*hash + 0; // summary is always null
        hash = 31*hash + (currentState != null ? currentState.hashCode() : 0);
        hash = 31*hash + (leadingIcon != null ? leadingIcon.hashCode() : 0);
        hash = 31*hash + Boolean.hashCode(true);
        return hash;
    }

    @Override public final String toString() {
        return "Value(title=" + title +
                ", summary=null" +
                ", currentState=" + currentState +
                ", leadingIcon=" + leadingIcon +
                ", enabled=true)";
    }
}
