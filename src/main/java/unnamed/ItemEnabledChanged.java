/*
 * Value object that carries an item index and its new enabled flag as a McpSettingsIntent;
 * equality, hashing and the string form all use both fields.
 */
package unnamed;

public final class ItemEnabledChanged implements McpSettingsIntent {
    public final int index;
    public final boolean value;

    public ItemEnabledChanged(int index, boolean value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemEnabledChanged)) {
            return false;
        }
        ItemEnabledChanged itemEnabledChanged = (ItemEnabledChanged) o;
        if (this.index != itemEnabledChanged.index) {
            return false;
        }
        return this.value == itemEnabledChanged.value;
    }

    @Override
    public final int hashCode() {
        // Computed as index*31 plus the boolean's hash; for example, index 2 with true gives 62 +
        // 1231 = 1293.
        return Boolean.hashCode(this.value) + (Integer.hashCode(this.index) * 31);
    }

    public final String toString() {
        return "ItemEnabledChanged(index=" + this.index + ", value=" + this.value + ")";
    }
}
