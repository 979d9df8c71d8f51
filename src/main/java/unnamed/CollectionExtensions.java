package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Forwards the decompiled collection helper calls (CollectionExtensions) to kotlin.collections.CollectionsKt;
 * the receiver comes last, as the decompiled calls pass it.
 */
public final class CollectionExtensions {
    private CollectionExtensions() {
    }

    /**
     * A negative count throws IllegalArgumentException; a count past the size gives an empty list.
     */
    public static List drop(int count, Iterable iterable) {
        return CollectionsKt.drop(iterable, count);
    }
}
