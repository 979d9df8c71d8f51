package unnamed;

import androidx.collection.ScatterSet;

/** The slot arrays of a scatter set (JVM fields that Kotlin source can't name), which DispatchingLambda's apply observers scan. */
public final class ScatterSetArrays {
    private ScatterSetArrays() {
    }

    /**
     * Both return the set's own arrays, so later changes to the set show in them.
     */
    public static long[] metadata(ScatterSet<?> set) {
        return set.metadata;
    }

    public static Object[] elements(ScatterSet<?> set) {
        return set.elements;
    }
}
