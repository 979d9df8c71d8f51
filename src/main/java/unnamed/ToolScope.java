/*
 * A value object pairing a set of tools with an optional predicate. Two scopes are equal when
 * their sets are equal and their predicates are equal or both null. EMPTY holds an empty set and
 * no predicate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class ToolScope {
    public static final ToolScope EMPTY;
    public final ComposableLambdas predicate;
    public final Set tools;

    static {
        ArrayList list = new ArrayList<>();
        EMPTY = new ToolScope(CollectionUtilsKt.toSet(list), null);
    }

    public ToolScope(Set tools, ComposableLambdas predicate) {
        this.tools = tools;
        this.predicate = predicate;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ToolScope)) {
            return false;
        }
        ToolScope toolScope = (ToolScope) other;
        return toolScope.tools.equals(this.tools) && ObjectsUtil.areEqual(toolScope.predicate, this.predicate);
    }

    @Override
    public final int hashCode() {
        // A null predicate contributes 0, which matches equals treating two null predicates as
        // equal.
        int iA = (this.tools.hashCode() + 1517) * 41;
        ComposableLambdas lambdas = this.predicate;
        return iA + (lambdas != null ? lambdas.hashCode() : 0);
    }
}
