/*
 * Immutable value capturing a takeover rule form's name, target, enabled flag and pattern list,
 * with field-wise equality, hashing and toString.
 */
package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.model.TakeoverTarget;

import java.util.List;

public final class TakeoverRuleFormSnapshot {
    public final String name;
    public final TakeoverTarget target;
    public final boolean enabled;
    public final List patterns;

    public TakeoverRuleFormSnapshot(String name, TakeoverTarget target, boolean enabled, List patterns) {
        this.name = name;
        this.target = target;
        this.enabled = enabled;
        this.patterns = patterns;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TakeoverRuleFormSnapshot)) {
            return false;
        }
        TakeoverRuleFormSnapshot other = (TakeoverRuleFormSnapshot) obj;
        // name is compared null-tolerantly, target by reference and patterns with List.equals, so
        // order and elements must both match.
        return java.util.Objects.equals(this.name, other.name) && this.target == other.target && this.enabled == other.enabled && this.patterns.equals(other.patterns);
    }

    public int hashCode() {
        // Calls hashCode on name, target and patterns directly, so all three must be non-null
        // here.
        return this.patterns.hashCode() + HashKt.combineBoolean((this.target.hashCode() + (this.name.hashCode() * 31)) * 31, 31, this.enabled);
    }

    public String toString() {
        return "TakeoverRuleFormSnapshot(name=" + this.name + ", target=" + this.target + ", enabled=" + this.enabled + ", patterns=" + this.patterns + ")";
    }
}
