/*
 * Holds one tool parameter's name, type, description, required flag and list of allowed values.
 * Equality, hashing and text all use these five fields, and description and required can be
 * reassigned after construction.
 */
package unnamed;

import com.elsalix.nexus.agentic.chat.ToolParameterType;

import java.util.List;

public final class LocalToolProperty {

    public final String name;

    public final ToolParameterType type;

    public String description;

    public boolean required;

    public final List enumValues;

    public LocalToolProperty(String name, ToolParameterType type,
            String description, boolean required, List enumValues) {
        // Each getClass call throws NullPointerException for a null type, description or enum list
        // before any field is set.
        type.getClass();
        description.getClass();
        enumValues.getClass();
        this.name = name;
        this.type = type;
        this.description = description;
        this.required = required;
        this.enumValues = enumValues;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LocalToolProperty) {
            LocalToolProperty other = (LocalToolProperty) obj;
            // The type is compared by identity, and the description and enum list with null-safe
            // equality.
            if (this.name.equals(other.name) && this.type == other.type && ObjectsUtil.areEqual(this.description, other.description) && this.required == other.required && ObjectsUtil.areEqual(this.enumValues, other.enumValues)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds name, type, description and required through the HashKt helpers with multiplier
        // 31, then adds the enum list's hash; it uses the same fields as equals.
        int nameHash = this.name.hashCode() * 31;
        int partial = HashKt.addString((this.type.hashCode() + nameHash) * 31, this.description, 31);
        boolean isRequired = this.required;
        return this.enumValues.hashCode() + HashKt.addBoolean(partial, 31, isRequired);
    }

    @Override
    public final String toString() {
        String desc = this.description;
        boolean isRequired = this.required;
        // Produces text such as LocalToolProperty(name=q, type=..., description=...,
        // required=true, enumValues=[]).
        return "LocalToolProperty(name=" + this.name + ", type=" + this.type + ", description=" + desc
                + ", required=" + isRequired + ", enumValues=" + this.enumValues + ")";
    }
}
