/*
 * Item event recording that the toggle with the given id changed to the checked value; equality
 * and the hash use both fields.
 */
package unnamed;

public final class ToggleChangedEvent implements ItemEvent {
    public final String id;
    public final boolean checked;

    public ToggleChangedEvent(String str, boolean z) {
        this.id = str;
        this.checked = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToggleChangedEvent)) {
            return false;
        }
        ToggleChangedEvent toggleChangedEvent = (ToggleChangedEvent) obj;
        return Equality.areEqual(this.id, toggleChangedEvent.id) && this.checked == toggleChangedEvent.checked;
    }

    @Override
    public final int hashCode() {
        // Dereferences id directly, so hashCode needs a non-null id, while equals accepts a null
        // one.
        return Boolean.hashCode(this.checked) + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ToggleChanged(id=" + this.id + ", checked=" + this.checked + ")";
    }
}
