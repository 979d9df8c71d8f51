/*
 * A Map base class whose entrySet, keySet, size and values are final and forward to abstract Impl
 * methods. Subclasses supply those four views and AbstractMap builds the other operations on top
 * of them.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class DelegatingMap extends AbstractMap implements Map, MapInterface {
    public abstract Set entrySetImpl();

    @Override
    public final Set entrySet() {
        return entrySetImpl();
    }

    public abstract Set keySetImpl();

    @Override
    public final Set keySet() {
        return keySetImpl();
    }

    public abstract int sizeImpl();

    @Override
    public final int size() {
        return sizeImpl();
    }

    public abstract Collection valuesImpl();

    @Override
    public final Collection values() {
        return valuesImpl();
    }
}
