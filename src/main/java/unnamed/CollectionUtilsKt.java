package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Forwards the decompiled collection helper calls (CollectionUtilsKt) to kotlin.collections.CollectionsKt;
 * the receiver comes last, as the decompiled calls pass it.
 */
public final class CollectionUtilsKt {
    private CollectionUtilsKt() {
    }

    /**
     * Null for a negative index or one at or past the size, rather than throwing.
     */
    public static Object getOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /**
     * A new list each time, so changing it leaves the source collection as it was.
     */
    public static ArrayList toMutableList(Collection collection) {
        return new ArrayList(collection);
    }

    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /**
     * A negative count throws IllegalArgumentException; a count above the size takes everything.
     */
    public static List take(int count, Iterable iterable) {
        return CollectionsKt.take(iterable, count);
    }

    /**
     * Keeps the first of any duplicates, in iteration order.
     */
    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
