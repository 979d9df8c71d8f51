package unnamed;

import kotlin.collections.CollectionsKt;

/**
 * Forwards the decompiled collectionSizeOrDefault calls (CollectionSizesKt) to kotlin.collections.CollectionsKt.
 */
public final class CollectionSizesKt {
    private CollectionSizesKt() {
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
