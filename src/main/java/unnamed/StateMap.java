/*
 * StateBase subclass holding one insertion-ordered LinkedHashMap, created empty with each
 * instance.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class StateMap extends StateBase {
    public final LinkedHashMap map = new LinkedHashMap();
}
