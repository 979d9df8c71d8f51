/*
 * Value for a discovered tool made of its name, description and input-schema map. It is compared,
 * hashed and printed by all three fields.
 */
package unnamed;

import java.util.Map;

public final class McpDiscoveredTool {
    public final String description;
    public final String name;
    public final Map inputSchema;

    public McpDiscoveredTool(String name, String description, Map inputSchema) {
        this.name = name;
        this.description = description;
        this.inputSchema = inputSchema;
    }

    /**
     * All three fields must be non-null. equals calls equals on this instance's fields, and
     * hashCode calls hashCode on them, so a null field throws NullPointerException.
     */
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof McpDiscoveredTool)) {
                return false;
            }
            McpDiscoveredTool discoveredTool = (McpDiscoveredTool) o;
            if (!this.name.equals(discoveredTool.name)) {
                return false;
            }
            if (!this.description.equals(discoveredTool.description)) {
                return false;
            }
            if (!this.inputSchema.equals(discoveredTool.inputSchema)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Combines the name hash and the description, then adds the schema map hash. Equal maps
        // always hash alike whatever their entry order.
        return this.inputSchema.hashCode() + HashKt.combine(this.name.hashCode() * 31, this.description, 31);
    }

    public final String toString() {
        StringBuilder sb = HashCombiner.concat("McpDiscoveredTool(name=", this.name, ", description=", this.description, ", inputSchema=");
        sb.append(this.inputSchema);
        sb.append(")");
        return sb.toString();
    }
}
