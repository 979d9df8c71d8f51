/*
 * Groups a server name with two lists of tools, one discovered and one explicit, as a value
 * compared and hashed by all three.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class McpServerToolCandidates {
    public final ArrayList discovered;
    public final ArrayList explicit;
    public final String serverName;

    public McpServerToolCandidates(String serverName, ArrayList discovered, ArrayList explicit) {
        // getClass() acts as a null check, so a null serverName throws NullPointerException here
        // before anything is stored. The two lists are stored as given, without a copy or a check.
        serverName.getClass();
        this.serverName = serverName;
        this.discovered = discovered;
        this.explicit = explicit;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof McpServerToolCandidates)) {
            return false;
        }
        McpServerToolCandidates serverToolCandidates = (McpServerToolCandidates) obj;
        if (!Intrinsics.areEqual(this.serverName, serverToolCandidates.serverName)) {
            return false;
        }
        // ArrayList equality depends on order, so the same tools listed in a different order make
        // two instances unequal.
        if (!this.discovered.equals(serverToolCandidates.discovered)) {
            return false;
        }
        if (!this.explicit.equals(serverToolCandidates.explicit)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes (serverName.hashCode() * 31 + discovered.hashCode()) * 31 +
        // explicit.hashCode(), the standard 31-multiplier chain over the fields in declaration
        // order.
        return this.explicit.hashCode() + ((this.discovered.hashCode() + (this.serverName.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "McpServerToolCandidates(serverName=" + this.serverName + ", discovered=" + this.discovered + ", explicit=" + this.explicit + ")";
    }
}
