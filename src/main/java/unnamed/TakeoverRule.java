/*
 * Immutable takeover rule: id, name, target, enabled flag and pattern list, with value equality,
 * hashing and a readable string form.
 */
package unnamed;

import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeTakeoverTarget;

import java.util.List;

public final class TakeoverRule {
    public final String id;
    public final String name;
    public final RuntimeTakeoverTarget target;
    public final boolean enabled;
    public final List<String> patterns;

    public TakeoverRule(String id, String name, RuntimeTakeoverTarget target, boolean enabled, List<String> patterns) {
        // Rejects a null id or name by throwing right away. Target and patterns are not checked
        // here, but equals and hashCode dereference them.
        id.getClass();
        name.getClass();
        this.id = id;
        this.name = name;
        this.target = target;
        this.enabled = enabled;
        this.patterns = patterns;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TakeoverRule)) {
            return false;
        }
        TakeoverRule takeoverRule = (TakeoverRule) obj;
        // Target is compared by reference, which is correct for enum constants.
        if (!java.util.Objects.equals(this.id, takeoverRule.id) || !java.util.Objects.equals(this.name, takeoverRule.name) || this.target != takeoverRule.target || this.enabled != takeoverRule.enabled) {
            return false;
        }
        return this.patterns.equals(takeoverRule.patterns);
    }

    public final int hashCode() {
        // Combines the hashes of id, name, target and the enabled flag with factor 31, then adds
        // the hash of the pattern list.
        return this.patterns.hashCode() + HashKt.hashBoolean((this.target.hashCode() + HashKt.hashString(this.id.hashCode() * 31, this.name, 31)) * 31, 31, this.enabled);
    }

    public final String toString() {
        return "RuntimeTakeoverRule(id=" + this.id + ", name=" + this.name + ", target=" + this.target + ", enabled=" + this.enabled + ", patterns=" + this.patterns + ")";
    }
}
