/*
 * Iterator with two modes, chosen by the constructor. Kind 0 walks a file tree from a FileWalk
 * root; kind 1 yields only the source elements that pass a FilteredSequence predicate. Both modes
 * compute one element ahead into nextValue and track readiness in state, so hasNext may advance
 * the walk or the source, and next hands out the cached value. The walk keeps a stack of
 * per-directory states, built in pre-order or post-order depending on the walk direction. Removal
 * is unsupported in both modes.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Objects;

public final class FileTreeIterator implements Iterator, ReadOnlyMarker {
    /**
     * Element fetched ahead by hasNext or next; filter mode clears it once it has been handed out.
     */
    public Object nextValue;
    /**
     * 0 means file walk; every method sends any other value down the filter branch.
     */
    public final int kind;
    public final ElementSequence sequence;
    // Directory stack when walking files, source iterator when filtering.
    public final Object pending;
    // Walking: 0 not ready, 1 ready, 2 done, 3 failed. Filtering: -1 unknown, 0 done, 1 ready.
    public int state;

    public FileTreeIterator(FileWalk fileWalk) {
        kind = 0;
        this.sequence = fileWalk;
        pending = new ArrayDeque<>();
        File root = fileWalk.root;
        if (root.isDirectory()) {
            ((ArrayDeque) pending).push(directoryState(root));
        } else if (root.isFile()) {
            ((ArrayDeque) pending).push(new FileLeafState(Objects.requireNonNull(root)));
        } else {
            // A root that is neither a directory nor a file starts in the done state, so hasNext
            // returns false at once.
            state = 2;
        }
    }

    /**
     * Pulls from the source until the predicate accepts an element, then stores it with state 1.
     * If the source runs out first, it sets state 0.
     */
    public void findNextMatch() {
        FilteredSequence filtered = (FilteredSequence) this.sequence;
        Iterator iterator = (Iterator) this.pending;
        while (iterator.hasNext()) {
            Object o = iterator.next();
            if ((Boolean) filtered.predicate.apply(o)) {
                nextValue = o;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    /**
     * Advances the stack until some state yields a file. Exhausted states (step returned null) are
     * popped. When a state yields a directory other than its own root, a new state for that
     * directory is pushed and the loop goes on. A plain file, or a state returning its own root,
     * ends the search; an empty stack marks the walk as done.
     */
    public void computeNextFile() {
        ArrayDeque stack = (ArrayDeque) this.pending;
        File file;
        while (true) {
            WalkState top = (WalkState) stack.peek();
            if (top == null) {
                file = null;
                break;
            }
            file = top.step();
            if (file == null) {
                stack.pop();
                continue;
            }
            if (file.equals(top.root) || !file.isDirectory() || stack.size() >= Integer.MAX_VALUE) {
                break;
            }
            stack.push(directoryState(file));
        }
        if (file != null) {
            nextValue = file;
            state = 1;
            return;
        }
        state = 2;
    }

    /**
     * Maps the walk direction's ordinal to a directory state: 0 gives pre-order, 1 gives
     * post-order, and any other ordinal fails.
     */
    public DirectoryEntryState directoryState(File file) {
        int ordinal = ((FileWalk) sequence).direction.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return new PostOrderDirState(this, file);
            }
            CoroutineUtilsKt.fail();
            return null;
        }
        return new PreOrderDirState(this, file);
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                {
                    int current = this.state;
                    if (current != 0) {
                        if (current != 1) {
                            if (current == 2) {
                                return false;
                            }
                            Checks.throwIllegalState("hasNext called when the iterator is in the FAILED state.");
                            return false;
                        }
                    } else {
                        // Setting the failed state first means that if computeNextFile throws, the
                        // iterator stays failed, and later hasNext calls throw instead of
                        // resuming.
                        this.state = 3;
                        computeNextFile();
                        if (this.state != 1) {
                            return false;
                        }
                    }
                    return true;
                }
            default:
                // Only the unknown state triggers a search, so repeated hasNext calls reuse the
                // cached answer.
                if (this.state == -1) {
                    findNextMatch();
                }
                return this.state == 1;
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                {
                    int current = this.state;
                    Object value;
                    if (current == 1) {
                        // Handing out the cached file resets state to 0, so the following call
                        // computes a fresh one.
                        this.state = 0;
                        value = this.nextValue;
                    } else {
                        if (current != 2) {
                            this.state = 3;
                            computeNextFile();
                            if (this.state == 1) {
                                this.state = 0;
                                return this.nextValue;
                            }
                        }
                        // Reached when the walk is already done or the new computation found no
                        // file.
                        CoroutineUtilsKt.throwNoSuchElement();
                        value = null;
                    }
                    return value;
                }
            default:
                {
                    if (this.state == -1) {
                        findNextMatch();
                    }
                    Object value;
                    if (this.state != 0) {
                        value = this.nextValue;
                        this.nextValue = null;
                        // Back to unknown, so the following hasNext or next searches again.
                        this.state = -1;
                    } else {
                        CoroutineUtilsKt.throwNoSuchElement();
                        value = null;
                    }
                    return value;
                }
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public FileTreeIterator(FilteredSequence filtered) {
        kind = 1;
        this.sequence = filtered;
        pending = filtered.source.iterator();
        state = -1;
    }
}
