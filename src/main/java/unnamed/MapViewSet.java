/*
 * Set view over a map whose behaviour depends on kind. Kind 0 views a Gson LinkedTreeMap as
 * entries, kind 1 views it as keys, and any other kind views an IndexedMap through the AbstractSet
 * defaults. The view stores no data: size, lookup, removal and clearing read or change the backing
 * map directly, and iteration comes from LinkedTreeMapIterator or IndexedMapIterator. Each
 * operation casts map to the type its kind expects, so a mismatched kind and map fail with
 * ClassCastException on first use.
 */
package unnamed;

import com.google.gson.internal.LinkedTreeMap;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapViewSet extends AbstractSet {

    public MapViewSet(Map map, int i) {
        this.kind = i;
        this.map = map;
    }

    @Override
    public void clear() {
        switch (this.kind) {
            // Both LinkedTreeMap views clear the whole map. The default view clears through its
            // iterator.
            case 0:
                ((LinkedTreeMap) this.map).clear();
                return;
            case 1:
                ((LinkedTreeMap) this.map).clear();
                return;
            default:
                super.clear();
                return;
        }
    }

    @Override
    public boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // An entry counts only when its key is found and the stored value equals the
                // entry's value. For a map {a=1}, entry a=1 is contained but a=2 is not.
                if (obj instanceof Map.Entry) {
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) this.map;
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    TreeMapNode node = null;
                    // Null keys are never looked up, so an entry with a null key is reported
                    // absent.
                    if (key != null) {
                        try {
                            // The false flag makes find search without inserting a node.
                            node = linkedTreeMap.find(key, false);
                        } catch (ClassCastException e) {
                            // A key of an incomparable type is treated as absent.
                            node = null;
                        }
                    }
                    if (node != null && Objects.equals(node.value, entry.getValue())) {
                        return true;
                    }
                }
                return false;
            case 1:
                LinkedTreeMap linkedTreeMap2 = (LinkedTreeMap) this.map;
                return linkedTreeMap2.containsKey(obj);
            default:
                return super.contains(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // The view's own kind is passed on, so the iterator walks the map in the matching
                // form.
                return new LinkedTreeMapIterator((LinkedTreeMap) this.map, 0);
            case 1:
                return new LinkedTreeMapIterator((LinkedTreeMap) this.map, 1);
            default:
                return new IndexedMapIterator((IndexedMap) this.map);
        }
    }

    @Override
    public boolean remove(Object obj) {
        TreeMapNode matched;
        switch (this.kind) {
            case 0:
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) this.map;
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    TreeMapNode node = null;
                    if (key != null) {
                        try {
                            node = linkedTreeMap.find(key, false);
                        } catch (ClassCastException e) {
                            node = null;
                        }
                    }
                    // Removal uses the same key-and-value match as contains, so an entry with a
                    // different value leaves the map unchanged.
                    if (node != null && Objects.equals(node.value, entry.getValue())) {
                        matched = node;
                    } else {
                        matched = null;
                    }
                    if (matched != null) {
                        // Passing true also unlinks the node from the map's insertion-order list,
                        // keeping iteration consistent.
                        linkedTreeMap.removeInternal(matched, true);
                        return true;
                    }
                }
                return false;
            case 1:
                LinkedTreeMap linkedTreeMap2 = (LinkedTreeMap) this.map;
                TreeMapNode node2 = null;
                // A null key is never looked up, so removing null returns false.
                if (obj != null) {
                    try {
                        node2 = linkedTreeMap2.find(obj, false);
                    } catch (ClassCastException e) {
                        // A key of an incomparable type is treated as absent.
                    }
                }
                if (node2 != null) {
                    linkedTreeMap2.removeInternal(node2, true);
                }
                if (node2 != null) {
                    return true;
                }
                return false;
            default:
                return super.remove(obj);
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                // Sizes read the map's size field at call time, so they follow later changes to
                // the map.
                return ((LinkedTreeMap) this.map).size;
            case 1:
                return ((LinkedTreeMap) this.map).size;
            default:
                return ((IndexedMap) this.map).size;
        }
    }

    /**
     * Chooses the view: 0 for entries, 1 for keys, and anything else for an IndexedMap.
     */
    public final int kind;
    /**
     * Backing map; every change made through the view writes straight to it.
     */
    public final Map map;
}
