/*
 * A read-only Map.Entry whose key and value are fixed at construction, with setValue always
 * throwing. Getters behave alike for every transition. Equality, hashing and text follow the
 * Map.Entry rules only for transitions 0 and 1; any other value falls back to Object behavior.
 */
package unnamed;

import java.util.Map;

public class ImmutableEntry implements Map.Entry, ReadOnlyMarker {

  /**
   * Any int is accepted, but only 0 and 1 get value-based equals, hashCode and toString.
   */
  public final int transition;
  public final Object key, value;

  public ImmutableEntry(int transition, Object key, Object value) {
    super();
    this.transition = transition;
    this.key = key;
    this.value = value;
  }

  @Override
  public final Object getKey() {
    switch (transition) {
      case 0: { return this.key; }
      case 1: {
        return this.key;
      }
      default: { return key; }
    }
  }

  @Override
  public Object getValue() {
    switch (transition) {
      case 0: { return this.value; }
      case 1: {
        return this.value;
      }
      default: { return value; }
    }
  }

  /**
   * Every transition throws UnsupportedOperationException, so the entry cannot be changed through
   * the Map.Entry interface.
   */
  @Override
  public Object setValue(Object value) {
    switch (transition) {
      case 0: {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
      case 1: {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
      default: { throw new UnsupportedOperationException("Operation is not supported for read-only collection"); }
    }
  }

  @Override
  public boolean equals(Object o) {
    switch (transition) {
      // Accepts any Map.Entry, not only this class, and compares keys and values with null-safe
      // equality.
      case 0: case 1: {
        boolean isEntry = false;
        if (o instanceof Map.Entry) { isEntry = true; }
        if (!isEntry) return isEntry;
        Map.Entry entry = (Map.Entry) o;
        if (Equality.areEqual(entry.getKey(), key) &&
            Equality.areEqual(entry.getValue(), getValue())) { return true; }
        else { return false; }
      }
    }
    // Other transitions use identity, so two such entries with equal keys and values are not
    // equal.
    return super.equals(o);
  }

  @Override
  public int hashCode() {
    switch (transition) {
      case 0: {
        // Key hash XOR value hash, with null counting as 0; for example key "a" (hash 97) with a
        // null value gives 97.
        int k = key != null ? key.hashCode() : 0;
        Object value = getValue();
        int v = value != null ? value.hashCode() : 0;
        return k ^ v;
      }
      case 1: {
        int k = key != null ? key.hashCode() : 0;
        Object value = getValue();
        int v = value != null ? value.hashCode() : 0;
        return k ^ v;
      }
    }
    return super.hashCode();
  }

  @Override
  public String toString() {
    switch (transition) {
      case 0: {
        Object value = getValue();
        // Renders as key=value, for example "a=1", with null shown as "null".
        return key + "=" + value;
      }
      case 1: {
        return key + "=" + getValue();
      }
    }
    return super.toString();
  }

}
