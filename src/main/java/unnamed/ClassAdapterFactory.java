/*
 * Builds adapters for one class, and a lookup returns the stored adapter only when the requested
 * type fits. Kind 0 needs an exact raw-type match. Any other kind also accepts subclasses and
 * wraps them in a HierarchyAdapter. A null result means this factory does not handle the type.
 */
package unnamed;

public final class ClassAdapterFactory implements AdapterFactory {
    public final int kind;
    public final Class type;
    public final ValueAdapter adapter;

    public ClassAdapterFactory(Class type, ValueAdapter adapter, int kind) {
        this.kind = kind;
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final ValueAdapter create(AdapterContext context, TypeKey typeKey) {
        // Kind is fixed at construction, so a given instance always uses the same matching rule.
        switch (this.kind) {
            case 0:
                if (typeKey.rawType == this.type) {
                    return this.adapter;
                }
                return null;
            // Creates a new HierarchyAdapter on each call, tied to the concrete raw type that was
            // asked for.
            default: {
                // matches the type itself and all of its subtypes
                Class rawType = typeKey.rawType;
                return this.type.isAssignableFrom(rawType) ? new HierarchyAdapter(this, rawType) : null;
            }
        }
    }

    public final String toString() {
        switch (this.kind) {
            case 0:
                return "Factory[type=" + this.type.getName() + ",adapter=" + this.adapter + "]";
            default:
                return "Factory[typeHierarchy=" + this.type.getName() + ",adapter=" + this.adapter + "]";
        }
    }
}
