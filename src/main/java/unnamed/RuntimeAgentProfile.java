/*
 * Immutable value describing an agent profile: id, name, alias, enabled flag, order, memory mode,
 * and creation and update timestamps. Equality compares all eight fields, hashCode combines the
 * same fields, and toString lists them.
 */
package unnamed;

import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeAgentMemoryMode;

public final class RuntimeAgentProfile {
    public final int order;
    public final RuntimeAgentMemoryMode memoryMode;
    public final long createdAt;
    public final long updatedAt;
    public final String id;
    public final String name;
    public final String alias;
    public final boolean enabled;

    public RuntimeAgentProfile(String id, String name, String alias, boolean enabled, int order, RuntimeAgentMemoryMode memoryMode, long createdAt, long updatedAt) {
        this.id = id;
        this.name = name;
        this.alias = alias;
        this.enabled = enabled;
        this.order = order;
        this.memoryMode = memoryMode;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * Both timestamps count toward equality, so the same profile with a newer updatedAt is not
     * equal to its older copy. memoryMode is compared by reference.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RuntimeAgentProfile)) {
            return false;
        }
        RuntimeAgentProfile runtimeAgentProfile = (RuntimeAgentProfile) other;
        return this.id.equals(runtimeAgentProfile.id) && this.name.equals(runtimeAgentProfile.name) && this.alias.equals(runtimeAgentProfile.alias) && this.enabled == runtimeAgentProfile.enabled && this.order == runtimeAgentProfile.order && this.memoryMode == runtimeAgentProfile.memoryMode && this.createdAt == runtimeAgentProfile.createdAt && this.updatedAt == runtimeAgentProfile.updatedAt;
    }

    /**
     * equals and hashCode both dereference id, name, alias and memoryMode, so these must be
     * non-null. The fields are folded in constructor order, with updatedAt added last.
     */
    @Override
    public final int hashCode() {
        return Long.hashCode(this.updatedAt) + HashCombiner.mixLong((this.memoryMode.hashCode() + HashCombiner.mixInt(this.order, HashKt.mixBoolean(HashKt.mixString(HashKt.mixString(this.id.hashCode() * 31, this.name, 31), this.alias, 31), 31, this.enabled), 31)) * 31, this.createdAt, 31);
    }

    @Override
    public final String toString() {
        return "RuntimeAgentProfile(id=" + this.id + ", name=" + this.name + ", alias=" + this.alias + ", enabled=" + this.enabled + ", order=" + this.order + ", memoryMode=" + this.memoryMode + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ")";
    }
}
