/*
 * Growable double buffer behind an ArrayBuilder. size counts the slots in use, ensureCapacity
 * enlarges buffer before writes, and toArray returns a double[] holding exactly the first size
 * values of buffer.
 */
package unnamed;

import java.util.Arrays;

public final class DoubleArrayList extends ArrayBuilder {

    public double[] buffer;
    public int size;

    @Override
    public final Object toArray() {
        double[] current = this.buffer;
        Object ret = Arrays.copyOf(current, this.size);
        return ret;
    }

    @Override
    public final void ensureCapacity(int i) {
        double[] current = this.buffer;
        if (current.length < i) {
            // grow to at least twice the current length
            int newLength = current.length * 2;
            // For length 4 and i 5, doubling gives 8, while i 10 gives 10. A zero-length buffer
            // doubles to 0, so it grows straight to i.
            if (i >= newLength) {
               newLength = i;
            }
            current = this.buffer;
            this.buffer = Arrays.copyOf(current, newLength);
        }
    }

    @Override
    public final int size() {
        return this.size;
    }
}
