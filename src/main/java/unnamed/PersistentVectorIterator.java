/*
 * Walks, forwards and backwards, a vector stored as a tree of 32-slot arrays. path holds one node
 * per level, with the root at 0 and the current leaf at treeHeight - 1. Only the levels whose
 * child changes are refilled as the index moves.
 */
package unnamed;

public final class PersistentVectorIterator extends AbstractVectorIterator {
    public Object[] path;
    public boolean reachedEnd;
    public int treeHeight;

    public PersistentVectorIterator(Object[] root, int index, int size, int height) {
        super(index, size);
        this.treeHeight = height;
        Object[] newPath = new Object[height];
        this.path = newPath;
        this.reachedEnd = index == size;
        newPath[0] = root;
        // At the end there is no element at index, so the path is built for index - 1, the last
        // element.
        fillPath(index - (this.reachedEnd ? 1 : 0), 1);
    }

    public final Object currentElement() {
        // The low 5 bits pick the slot in the leaf: index 70 reads slot 6.
        int leafIndex = this.index & 31;
        Object leaf = this.path[this.treeHeight - 1];
        leaf.getClass();
        return ((Object[]) leaf)[leafIndex];
    }

    public final void fillPath(int index, int startLevel) {
        // Refills each level from startLevel to treeHeight - 1 from its parent, and shift drops by
        // 5 per level; with height 3 and startLevel 1, shifts 10 and then 5 are used.
        int shift = (this.treeHeight - startLevel) * 5;
        while (startLevel < this.treeHeight) {
            Object[] levels = this.path;
            Object parent = levels[startLevel - 1];
            parent.getClass();
            levels[startLevel] = ((Object[]) parent)[BitUtils.indexSegment(index, shift)];
            shift -= 5;
            startLevel++;
        }
    }

    public final void seekLeaf(int edge) {
        int shift = 0;
        // Counts the lowest index segments equal to edge (0 after a step forward, 31 after a step
        // back). Each match adds 5 to shift and refills one more level; if only the lowest segment
        // matches, only the leaf level is refilled.
        while (BitUtils.indexSegment(this.index, shift) == edge) {
            shift += 5;
        }
        if (shift > 0) {
            fillPath(this.index, (this.treeHeight - 1) - (shift / 5) + 1);
        }
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            CoroutineUtilsKt.noSuchElement();
            return null;
        }
        Object element = currentElement();
        int nextIndex = this.index + 1;
        this.index = nextIndex;
        // At the end the path stays on the last leaf, and reachedEnd is set instead of seeking.
        if (nextIndex != this.size) {
            seekLeaf(0);
            return element;
        }
        this.reachedEnd = true;
        return element;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            CoroutineUtilsKt.noSuchElement();
            return null;
        }
        this.index = this.index - 1;
        // Stepping back from the end needs no path change, because the path already points at the
        // last element's leaf.
        if (this.reachedEnd) {
            this.reachedEnd = false;
            return currentElement();
        }
        seekLeaf(31);
        return currentElement();
    }
}
