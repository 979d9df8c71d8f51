package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Forwards the decompiled list helper calls (CollectionIndicesKt) to kotlin.collections.CollectionsKt.
 */
public final class CollectionIndicesKt {
    private CollectionIndicesKt() {
    }

    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    /**
     * An empty array gives an empty list.
     */
    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List singletonListOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    /**
     * Always throws ArithmeticException; for when an index count overflows Int.
     */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
