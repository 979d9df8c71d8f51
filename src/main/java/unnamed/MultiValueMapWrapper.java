/*
 * Treats an ArrayMap as a multi-value map in which an entry holds either one value or a
 * CounterPool of values. removeFirst takes one value from the null key; it collapses a pool back
 * to a plain value when one element remains and drops the key when none remain. valuesToList
 * flattens every entry into one CounterPool, expanding pools in place. Equality, hashing and the
 * string form delegate to the wrapped map.
 */
package unnamed;

public final class MultiValueMapWrapper {
    public final ArrayMap map;

    public MultiValueMapWrapper(ArrayMap map) {
        this.map = map;
    }

    public static final Object removeFirst(ArrayMap map) {
        Object g = map.get(null);
        if (g == null) {
            return null;
        }
        if (g instanceof CounterPool) {
            CounterPool list = (CounterPool) g;
            // The last element is taken; for example, pool [a, b] returns b, and the key then maps
            // straight to a.
            if (!list.isEmpty()) {
                int lastIndex = list.size - 1;
                Object value = list.get(lastIndex);
                list.removeAt(lastIndex);
                if (list.isEmpty()) {
                    map.remove(null);
                }
                if (list.size == 1) {
                    map.put(null, list.first());
                }
                return value;
            }
            // An empty pool stored under the key raises a no-such-element error.
            Errors.noSuchElement("List is empty.");
            return null;
        }
        // A plain value is returned and its key is removed.
        map.remove(null);
        return g;
    }

    public static final CounterPool valuesToList(ArrayMap map) {
        // An empty map returns the shared EMPTY pool instead of a new one.
        if (map.isEmpty()) {
            CounterPool empty = EmptyLists.EMPTY;
            empty.getClass();
            return empty;
        }
        CounterPool result = new CounterPool();
        Object[] values = map.values;
        long[] metadata = map.metadata;
        int length = metadata.length - 2;
        if (length >= 0) {
            int i = 0;
            // Scan the control bytes group by group for occupied slots
            while (true) {
                long j = metadata[i];
                if ((((~j) << 7) & j & -9187201950435737472L) != -9187201950435737472L) {
                    // Gives 8 slots for every group before the last and 7 for the last one (i
                    // equal to length); a group shorter than 8 also ends the loop.
                    int i2 = 8 - ((~(i - length)) >>> 31);
                    for (int i3 = 0; i3 < i2; i3++) {
                        // Bytes below 128 select slots whose values are read, at index group*8
                        // plus the byte's position in the group.
                        if ((255 & j) < 128) {
                            Object obj = values[(i << 3) + i3];
                            if (obj instanceof CounterPool) {
                                result.addAll((CounterPool) obj);
                            } else {
                                obj.getClass();
                                result.add(obj);
                            }
                        }
                        j >>= 8;
                    }
                    if (i2 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        return result;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof MultiValueMapWrapper) {
            return this.map.equals(((MultiValueMapWrapper) obj).map);
        }
        return false;
    }

    public final int hashCode() {
        return this.map.hashCode();
    }

    public final String toString() {
        return "MultiValueMap(map=" + this.map + ")";
    }
}
