/*
 * Provides EMPTY, a shared zero-length float array created once at class load, after control-byte
 * metadata has been laid out for the capacity HashTableMath gives for zero entries.
 */
package unnamed;

import java.util.Arrays;

public abstract class EmptyFloatArrays {
    public static final float[] EMPTY;

    static {
        long[] metadata = HashTableMath.EMPTY_METADATA;
        int requested = HashTableMath.capacityFor(0);
        int capacity;
        // Capacity stays 0 unless capacityFor asks for slots; when it does, the request is
        // normalized and raised to at least 7.
        if (requested > 0) {
            capacity = Math.max(7, HashTableMath.normalizeCapacity(requested));
        } else {
            capacity = 0;
        }
        if (capacity != 0) {
            // Adds 15, rounds down to a multiple of 8 and converts bytes to longs; for example,
            // capacity 7 gives (22 & ~7) >> 3 = 2 longs.
            int size = (capacity + 15 & ~7) >> 3;
            metadata = new long[size];
            Arrays.fill(metadata, 0, size, -9187201950435737472L);
        }
        // Set the control byte right after the last slot to 0xFF
        int index = capacity >> 3;
        int shift = (capacity & 7) << 3;
        long group = metadata[index];
        long mask = 255L << shift;
        metadata[index] = group & ~mask | mask;
        float[] values = new float[capacity];
        EMPTY = new float[0];
    }
}
