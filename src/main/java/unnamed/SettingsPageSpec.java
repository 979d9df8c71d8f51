/*
 * Value object that pairs an optional description with a required list of sections; equality,
 * hashing and the string form cover both fields, and a null description hashes as 0.
 */
package unnamed;

import java.util.List;

public final class SettingsPageSpec {

    public final String description;
    public final List sections;

    public SettingsPageSpec(String description, List sections) {
        // A null sections list throws NullPointerException here.
        sections.getClass();
        this.description = description;
        this.sections = sections;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SettingsPageSpec)) return false;
        SettingsPageSpec settingsPageSpec = (SettingsPageSpec) obj;
        if (!java.util.Objects.equals(this.description, settingsPageSpec.description)) return false;
        return java.util.Objects.equals(this.sections, settingsPageSpec.sections);
    }

    @Override
    public final int hashCode() {
        String str = this.description;
        // For example, a null description with an empty list gives 0*31 + 1 = 1.
        return this.sections.hashCode() + ((str == null ? 0 : str.hashCode()) * 31);
    }

    public final String toString() {
        return "SettingsPageSpec(description=" + this.description + ", sections=" + this.sections + ")";
    }
}
