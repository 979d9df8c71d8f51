/*
 * Wraps a Gson LinkedTreeMap as a JsonNode.
 */
package unnamed;

import com.google.gson.internal.LinkedTreeMap;

public final class LinkedTreeMapHolder extends JsonNode {
    public final LinkedTreeMap map;

    public LinkedTreeMapHolder() {
        SortOrder sortOrder = LinkedTreeMap.m;
        this.map = new LinkedTreeMap(false);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two holders are equal when their maps are equal, whatever their identity; hashCode also
        // comes from the map.
        return obj == this || (obj instanceof LinkedTreeMapHolder && ((LinkedTreeMapHolder) obj).map.equals(this.map));
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }
}
