/*
 * Presents an int array as a read-only Collection of UnsignedInt values. Queries and iteration
 * read the array held in storage, and every mutating method throws UnsupportedOperationException.
 * The constructor keeps the given array itself, so later writes to that array show through this
 * collection.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ReadOnlyUIntArray implements Collection, UIntCollection {
    public final int[] storage;

    public ReadOnlyUIntArray(int[] istorage) {
        this.storage = istorage;
    }

    @Override
    public final boolean add(Object uInt) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object obj) {
        // Only UnsignedInt elements can match, so any other object, null included, gives false.
        if (!(obj instanceof UnsignedInt)) {
            return false;
        }
        int i = ((UnsignedInt) obj).value;
        return UIntArrays.contains(this.storage, i);
    }

    @Override
    public final boolean addAll(Collection value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean containsAll(Collection value) {
        // An empty argument is contained trivially. Otherwise the first element that is not an
        // UnsignedInt, or is not in storage, returns false.
        if (!value.isEmpty()) {
            Iterator it = value.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (!(next instanceof UnsignedInt) || !UIntArrays.contains(this.storage, ((UnsignedInt) next).value)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof ReadOnlyUIntArray) && this.storage.equals(((ReadOnlyUIntArray) other).storage);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.storage);
    }

    @Override
    public final boolean isEmpty() {
        // Size and emptiness come straight from the array length, so a zero-length array is an
        // empty collection.
        return this.storage.length == 0;
    }

    @Override
    public final Iterator iterator() {
        return new ArrayIterator(4, this.storage);
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.storage.length;
    }

    @Override
    public final Object[] toArray() {
        // Both toArray forms delegate to CommonHelpers with this collection, which reads elements
        // through iterator.
        return CommonHelpers.toArrayAll(this);
    }

    @Override
    public final String toString() {
        return "UIntArray(storage=" + Arrays.toString(this.storage) + ")";
    }

    @Override
    public final Object[] toArray(Object[] tArr) {
        return CommonHelpers.toTypedArray(this, tArr);
    }
}
