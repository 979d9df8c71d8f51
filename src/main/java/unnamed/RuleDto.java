/*
 * Value object for a runtime execution rule, holding an id, a name, an enabled mode and a pattern
 * list. It has field-based equality and hashing and a readable string form.
 */
package unnamed;

import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode;

import java.util.List;

public final class RuleDto {
    public final String ruleId;
    public final String ruleName;
    public final RuntimeExecutionRuleEnabledMode enabledMode;
    public final List patterns;

    /**
     * A null id, name or mode fails here with NullPointerException. The pattern list is stored
     * without a check.
     */
    public RuleDto(String id, String name, RuntimeExecutionRuleEnabledMode mode, List list) {
        id.getClass();
        name.getClass();
        mode.getClass();
        this.ruleId = id;
        this.ruleName = name;
        this.enabledMode = mode;
        this.patterns = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RuleDto)) {
            return false;
        }
        RuleDto ruleDto = (RuleDto) obj;
        // Mode is compared by reference and patterns with List.equals, so the same items in a
        // different order make the rules unequal.
        if (!java.util.Objects.equals(this.ruleId, ruleDto.ruleId) || !java.util.Objects.equals(this.ruleName, ruleDto.ruleName) || this.enabledMode != ruleDto.enabledMode || !this.patterns.equals(ruleDto.patterns)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds id, then name through mixHashCode, then mode and patterns, with each step
        // multiplied by 31. Objects that are equal under equals get the same hash.
        return this.patterns.hashCode() + ((this.enabledMode.hashCode() + HashKt.mixHashCode(this.ruleId.hashCode() * 31, this.ruleName, 31)) * 31);
    }

    public final String toString() {
        // Output looks like RuntimeExecutionRule(id=r1, name=Deny, enabledMode=...,
        // patterns=[...]), using RuntimeExecutionRule as the label.
        StringBuilder builder = HashCombiner.startBuilder("RuntimeExecutionRule(id=", this.ruleId, ", name=", this.ruleName, ", enabledMode=");
        builder.append(this.enabledMode);
        builder.append(", patterns=");
        builder.append(this.patterns);
        builder.append(")");
        return builder.toString();
    }
}
