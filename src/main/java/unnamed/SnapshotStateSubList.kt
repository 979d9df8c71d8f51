/*
 * Presents the window [offset, offset+size) of a SnapshotStateList as a MutableList, forwarding
 * each read and write to the parent with the index shifted by offset. Before most operations it
 * compares the parent's current structure value with snapshotId and reports concurrent
 * modification on a mismatch. After each of its own structural writes it refreshes snapshotId and
 * adjusts size, so later calls keep passing that check. clear and retainAll edit a builder copy of
 * the parent's persistent list and commit it in a retry loop until attemptUpdate reports success.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref

class SnapshotStateSubList<T>(
    val list: SnapshotStateList<T>,
    val offset: Int,
    toIndex: Int
) : MutableList<T> {
    /**
     * Parent structure value captured at construction and after each write made through this view;
     * any other change to the parent leads checkForComodification to call
     * ErrorHelper.concurrentModification.
     */
    var snapshotId = StateListOps.structureOf(list)
    /**
     * For example, offset 2 and toIndex 5 give size 3, covering parent indices 2, 3 and 4.
     */
    override var size = toIndex - offset
        private set

    fun checkForComodification() {
        if (StateListOps.structureOf(list) != snapshotId) {
            ErrorHelper.concurrentModification()
        }
    }

    override fun add(element: T): Boolean {
        checkForComodification()
        // Appending inserts just past the window's last element: with offset 2 and size 3 it lands
        // at parent index 5, and later parent elements shift right.
        val index = offset + size
        this.list.add(index, element)
        // snapshotId is refreshed after the write so this view's own change does not trip the next
        // check.
        this.size++
        this.snapshotId = StateListOps.structureOf(list);
        return true
    }

    override fun add(index: Int, element: T) {
        checkForComodification()
        this.list.add(index + offset, element)
        this.size++
        this.snapshotId = StateListOps.structureOf(list)
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        checkForComodification()
        val parent = list
        val addAll = parent.addAll(index + offset, elements)
        // size and snapshotId change only when the parent reports a change; an empty collection
        // leaves both as they were.
        if (addAll) {
            size += elements.size
            this.snapshotId = StateListOps.structureOf(parent)
        }
        return addAll
    }

    /**
     * Appending is an insert at view index size, the end of the window.
     */
    override fun addAll(elements: Collection<T>) = addAll(this.size, elements)

    override fun clear() {
        // An empty view returns at once, without the comodification check.
        if (size > 0) {
            checkForComodification()
            val parent = list
            val start = offset
            // end is exclusive: offset 2 and size 3 clear parent indices 2, 3 and 4.
            val end = size + start
            do {
                val modification: Int
                val current: PersistentStateList
                // The modification count and the list are read together under the lock, so the
                // later commit is checked against the same state the edit was built from.
                synchronized(StateListOps.sync) {
                    val record = SnapshotOps.current(parent.b) as StateListRecord
                    modification = record.modification
                    current = record.list
                }

                val builder = current.builder()
                builder.subList(start, end).clear()
                val updated = builder.build()

                // An unchanged result means there is nothing to write, so the loop ends without a
                // commit.
                if (updated == current) {
                    break
                }

                val firstRecord = parent.b
                val snapshot: StateSnapshot
                val applied: Boolean
                synchronized(SnapshotOps.lock) {
                    snapshot = SnapshotOps.currentSnapshot()
                    // When attemptUpdate returns false, the loop rereads the current record and
                    // rebuilds the edit from it.
                    applied = StateListOps.attemptUpdate(
                        SnapshotOps.writableRecord(firstRecord, parent, snapshot) as StateListRecord,
                        modification,
                        updated,
                        true
                    )
                }
                // notifyWrite runs after the lock is released, on every attempt that reaches this
                // point.
                SnapshotOps.notifyWrite(snapshot, parent)
            } while (!applied);

            // size becomes 0 even when the loop left early because the list was unchanged.
            this.size = 0;
            this.snapshotId = StateListOps.structureOf(list)
        }
    }

    override fun remove(element: T): Boolean {
        val i = indexOf(element)
        if (i >= 0) {
            removeAt(i)
            return true
        }
        return false
    }

    override fun removeAt(index: Int): T {
        checkForComodification()
        val parent = list
        val removeAt = parent.removeAt(index + offset)
        size--
        snapshotId = StateListOps.structureOf(parent)
        return removeAt
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        var found = false
        elements.forEach {
            // Each call removes only the first occurrence within the view, so a duplicate survives
            // unless elements repeats it.
            if (remove(it) || found) {
                found = true
            }
        }
        return found
    }

    override fun retainAll(elements: Collection<T>): Boolean {
        checkForComodification()
        val parent = list
        val start = offset
        val end = size + start
        // The parent's size before and after the loop gives the removed count: 10 before and 7
        // after shrinks this view by 3.
        val size0 = parent.size
        do {
            val modification: Int
            val current: PersistentStateList
            synchronized(StateListOps.sync) {
                val record = SnapshotOps.current(parent.b) as StateListRecord
                modification = record.modification
                current = record.list
            }

            val builder = current.builder()
            builder.subList(start, end).retainAll(elements)
            val updated = builder.build()

            if (updated == current) {
                break
            }

            val firstRecord = parent.b
            val snapshot: StateSnapshot
            val applied: Boolean
            synchronized(SnapshotOps.lock) {
                snapshot = SnapshotOps.currentSnapshot()
                applied = StateListOps.attemptUpdate(
                    SnapshotOps.writableRecord(firstRecord, parent, snapshot) as StateListRecord,
                    modification,
                    updated,
                    true
                )
            }
            SnapshotOps.notifyWrite(snapshot, parent)
        } while (!applied);

        val size1 = size0 - parent.size
        if (size1 > 0) {
            this.snapshotId = StateListOps.structureOf(this.list)
            size -= size1
        }
        return size1 > 0
    }

    override fun get(index: Int): T {
        checkForComodification()
        // The index is checked against the view's size, not the parent's, before being shifted by
        // offset.
        StateListOps.checkIndex(index, size)
        return list[offset + index]
    }

    override fun set(index: Int, element: T): T {
        // The index is checked before the comodification check, the reverse of get; set never
        // changes size.
        StateListOps.checkIndex(index, size)
        checkForComodification()
        val parent = list
        val index1 = index + offset
        val set = parent.set(index1, element)
        snapshotId = StateListOps.structureOf(parent)
        return set
    }

    override fun indexOf(element: T): Int {
        checkForComodification()
        val count: Int = size
        val start: Int = offset
        // Scans parent indices offset until offset+size and converts a hit back to a view index by
        // subtracting offset.
        val iRange = start until count + start
        iRange.forEach { i: Int ->
            if (element == this.list[i]) {
                return i - start
            }
        }
        return -1
    }

    override fun lastIndexOf(element: T): Int {
        checkForComodification()

        val count: Int = size
        val start: Int = offset

        var result = -1;

        // Walks backward, so the first hit is the last occurrence: offset 2 and size 3 scan parent
        // indices 4, 3, then 2.
        val iRange = (count + start - 1).downTo(start)
        iRange.forEach { i: Int ->
            if (element == this.list[i]) {
                result = i - start
                return result
            }
        }
        return result
    }

    override fun subList(fromIndex: Int, toIndex: Int): kotlin.collections.MutableList<T> {
        // Bounds are checked against this view's size. The child is then built directly on the
        // parent with both bounds shifted by offset, and takes its own snapshotId at construction.
        if (fromIndex < 0 || fromIndex > toIndex || toIndex > size) {
            BoundsErrors.outOfBounds("fromIndex or toIndex are out of bounds")
        }
        checkForComodification()
        return SnapshotStateSubList(this.list, fromIndex + this.offset, toIndex + this.offset)
    }

    override fun isEmpty(): Boolean = this.size == 0

    override fun iterator(): MutableIterator<T> = listIterator(0)

    override fun listIterator(): MutableListIterator<T> = listIterator(0)

    override fun listIterator(index: Int): MutableListIterator<T> {
        checkForComodification()
        val current = Ref.IntRef()
        // The shared cursor holds index - 1, so listIterator(0) starts at -1.
        current.element = index - 1
        return SubListIterator(current, this)
    }

    override fun containsAll(elements: Collection<T>): Boolean =
        elements.all { this.contains(it) }

    /**
     * Goes through indexOf, so contains also runs the comodification check.
     */
    override fun contains(element: T): Boolean = indexOf(element) >= 0
}
