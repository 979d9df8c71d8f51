/*
 * Keeps values by string key in two maps. initialMap is filled from the map given at construction.
 * lazyMap is created on the first register call and holds, for each key, a list of ComposeModifier
 * observers. getFirst hands out initial values one at a time. toMap merges the initial lists with
 * values freshly produced by the observers and checks each of those values through validate, which
 * applies the predicate given at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ValueRegistry implements StateRegistry {
    public final ComposeFunction1 validator;
    /**
     * Null when the constructor's map is null or empty; otherwise each of its entries is set into
     * this map.
     */
    public final ArrayMap initialMap;

    /**
     * Stays null until register is first called with a non-blank key.
     */
    public ArrayMap lazyMap;

    public ValueRegistry(Map initialValue, ComposeFunction1 predicate) {
        this.validator = predicate;
        ArrayMap arrayMap = null;
        if (initialValue != null && !initialValue.isEmpty()) {
            ArrayMap map = new ArrayMap(initialValue.size());
            for (Object entry : initialValue.entrySet()) {
                map.set(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
            }
            arrayMap = map;
        }
        this.initialMap = arrayMap;
    }

    @Override
    public final RegistryEntry register(String managedKey, ComposeModifier observer) {
        // The scan stops at the first non-whitespace character, so a key such as "  a" is
        // registered. An empty or all-whitespace key goes to Logger.argumentError, and null is
        // returned.
        int length = managedKey.length();
        for (int i = 0; i < length; i++) {
            if (!CharUtils.isWhitespace(managedKey.charAt(i))) {
                ArrayMap map = this.lazyMap;
                if (map == null) {
                    long[] emptyGroup = ScatterDefaults.emptyGroup;
                    map = new ArrayMap();
                    this.lazyMap = map;
                }
                // One key can collect several observers, and the same observer can be added twice.
                // The returned entry receives the map, the key and the observer.
                Object observers = map.get(managedKey);
                if (observers == null) {
                    observers = new ArrayList();
                    map.set(managedKey, observers);
                }
                ((List) observers).add(observer);
                return new DrawContextState(map, managedKey, observer);
            }
        }
        Logger.argumentError("Registered key is empty or blank");
        return null;
    }

    @Override
    public final boolean validate(Object o) {
        return ((Boolean) this.validator.invoke(o)).booleanValue();
    }

    @Override
    public final Map toMap() {
        ArrayMap arrayMap = this.initialMap;
        // When neither map is present, the result of kotlin.collections.a.x() is returned and no
        // HashMap is built.
        if (arrayMap == null && this.lazyMap == null) {
            return kotlin.collections.a.x();
        }
        int initialCount = arrayMap != null ? arrayMap.size : 0;
        ArrayMap pendingMap = this.lazyMap;
        // Sized for both maps together. A registered key that produces a value replaces the
        // initial list for that key, because its put comes later.
        Map linkedHashMap = new HashMap(initialCount + (pendingMap != null ? pendingMap.size : 0));
        if (arrayMap != null) {
            Object[] keys = arrayMap.keys;
            Object[] values = arrayMap.values;
            long[] metadata = arrayMap.metadata;
            // Each metadata long holds eight one-byte slot controls, and the final word is never
            // scanned. With three words, lastGroup is 1: group 0 scans 8 slots and group 1 scans
            // 7, after which the loop stops.
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long word = metadata[group];
                    // skip groups whose eight slots are all empty or deleted
                    if (((~word << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                        int slots = 8 - ((~(group - lastGroup)) >>> 31);
                        for (int slot = 0; slot < slots; slot++) {
                            // The code treats a control byte below 128 as an occupied slot, whose
                            // key and value sit at index group * 8 + slot. Shifting the word right
                            // by 8 moves on to the next byte.
                            if ((word & 255) < 128) {
                                int index = (group << 3) + slot;
                                Object key = keys[index];
                                List list = (List) values[index];
                                linkedHashMap.put((String) key, list);
                            }
                            word >>= 8;
                        }
                        if (slots != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        }
        ArrayMap registeredMap = this.lazyMap;
        if (registeredMap != null) {
            Object[] keys = registeredMap.keys;
            Object[] values = registeredMap.values;
            long[] metadata = registeredMap.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long word = metadata[group];
                    if (((~word << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                        int slots = 8 - ((~(group - lastGroup)) >>> 31);
                        for (int slot = 0; slot < slots; slot++) {
                            if ((word & 255) < 128) {
                                int index = (group << 3) + slot;
                                Object key = keys[index];
                                List providers = (List) values[index];
                                String str = (String) key;
                                // A single observer yields a one-element list, and a null result
                                // puts nothing, so any initial list for that key is kept. For an
                                // initial map {a: [1]}, an observer producing 2 gives a: [2], and
                                // one producing null leaves a: [1].
                                if (providers.size() == 1) {
                                    Object value = ((ComposeModifier) providers.get(0)).produce();
                                    if (value != null) {
                                        // A value the predicate rejects is passed to
                                        // ErrorReporter.raise. If that call returns, toMap returns
                                        // null instead of a partial map.
                                        if (!validate(value)) {
                                            ErrorReporter.raise(ValueDescriber.describe(value));
                                            return null;
                                        }
                                        linkedHashMap.put(str, UiHelpers.listOf(value));
                                    }
                                } else {
                                    int size = providers.size();
                                    ArrayList arrayList = new ArrayList(size);
                                    // With several observers, null results stay in the list as
                                    // nulls, and each non-null one must pass validate. An empty
                                    // observer list puts an empty list under the key.
                                    for (int position = 0; position < size; position++) {
                                        Object value = ((ComposeModifier) providers.get(position)).produce();
                                        if (value != null && !validate(value)) {
                                            ErrorReporter.raise(ValueDescriber.describe(value));
                                            return null;
                                        }
                                        arrayList.add(value);
                                    }
                                    linkedHashMap.put(str, arrayList);
                                }
                            }
                            word >>= 8;
                        }
                        if (slots != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        }
        return linkedHashMap;
    }

    @Override
    public final Object getFirst(String key) {
        List list;
        ArrayMap arrayMap = this.initialMap;
        if (arrayMap == null) {
            list = null;
        } else {
            // Because the list is removed first, a key whose list holds one element, or none, is
            // gone after this call.
            Object removed = arrayMap.remove(key);
            list = (List) removed;
        }
        if (list != null && !list.isEmpty()) {
            if (list.size() > 1 && arrayMap != null) {
                // put the remaining values back under the same key
                List subList = list.subList(1, list.size());
                int slot = arrayMap.findSlot(key);
                int index = slot >= 0 ? slot : ~slot;
                Object[] values = arrayMap.values;
                Object previous = values[index];
                Object[] keys = arrayMap.keys;
                keys[index] = key;
                values[index] = subList;
                List previousList = (List) previous;
            }
            return list.get(0);
        }
        // Null is returned when initialMap is absent, the key is missing or its list is empty.
        return null;
    }
}
