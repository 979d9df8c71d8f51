/*
 * Implements ValueLookup by passing each call straight to the wrapped ValueRegistry. containsKey
 * maps to validate and getAll maps to toMap, while register and getFirst keep their own names.
 */
package unnamed;

import java.util.Map;

public final class ForwardingLookup implements ValueLookup {
    public final ValueRegistry registry;
    public final ComposeModifier provider;

    public ForwardingLookup(ValueRegistry valueRegistry, ComposeModifier composeModifier) {
        this.registry = valueRegistry;
        this.provider = composeModifier;
    }

    @Override
    public final RegistryEntry register(String str, ComposeModifier composeModifier) {
        return this.registry.register(str, composeModifier);
    }

    @Override
    public final boolean containsKey(Object obj) {
        return this.registry.validate(obj);
    }

    @Override
    public final Map getAll() {
        return this.registry.toMap();
    }

    @Override
    public final Object getFirst(String str) {
        return this.registry.getFirst(str);
    }
}
