/*
 * Wraps a list of sections; equality, hashing and the string form all delegate to that list, so
 * states holding equal lists compare equal.
 */
package unnamed;

import java.util.ArrayList;

public final class SettingsUiState {
    public final ArrayList sections;

    public SettingsUiState(ArrayList sections) {
        this.sections = sections;
    }

    public final boolean equals(Object obj) {
        // The same instance counts as equal without comparing the lists.
        if (this != obj) {
            if (!(obj instanceof SettingsUiState)) {
                return false;
            }
            if (!this.sections.equals(((SettingsUiState) obj).sections)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.sections.hashCode();
    }

    public final String toString() {
        return "SettingsUiState(sections=" + this.sections + ")";
    }
}
