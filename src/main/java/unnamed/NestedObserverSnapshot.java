/*
 * A snapshot that puts its own read observer on top of a parent snapshot, or on the global
 * snapshot when the parent is null. It forwards its id, invalid set, read-only flag,
 * initialization notices and modification records to that delegate. It has no write observer, and
 * both activation callbacks are unsupported. Nested snapshots taken from it carry the merged
 * observer. When mergeParentObservers is false, the delegate's nested snapshot is taken with no
 * observer and then wrapped with the merged one. Disposing it marks it disposed and, when it owns
 * the parent, disposes the parent as well.
 */
package unnamed;

public final class NestedObserverSnapshot extends SnapshotBase {
    public final SnapshotBase parent;
    public final boolean mergeParentObservers;
    public final boolean ownsParent;
    public ComposeFunction1 readObserver;
    public final long threadId;

    public NestedObserverSnapshot(SnapshotBase parent, ComposeFunction1 observer, boolean mergeParentObservers, boolean ownsParent) {
        // The id of 0 and the fixed invalid set given to the superclass are not what callers see,
        // because getId and getInvalid read from the delegate instead.
        super(0L, androidx.compose.runtime.snapshots.a.i);
        ComposeFunction1 parentObserver;
        this.parent = parent;
        this.mergeParentObservers = mergeParentObservers;
        this.ownsParent = ownsParent;
        // The parent's observer is used when available; a null parent, or a parent without a read
        // observer, falls back to the global snapshot's observer.
        if (parent == null || (parentObserver = parent.getReadObserver()) == null) {
            parentObserver = SnapshotKernel.globalSnapshot.observer;
        }
        // The observers are combined once, here, so a read observer the parent installs later does
        // not reach this snapshot.
        this.readObserver = SnapshotKernel.mergeObservers(observer, parentObserver, mergeParentObservers);
        this.threadId = ThreadIds.current();
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        // When the parent is not owned, disposing this snapshot leaves the parent alive for
        // whoever does own it.
        if (this.ownsParent) {
            SnapshotBase parent = this.parent;
            if (parent != null) {
                parent.dispose();
            }
        }
    }

    @Override
    public final androidx.compose.runtime.snapshots.a getInvalid() {
        return getDelegateOrDefault().getInvalid();
    }

    @Override
    public final ComposeFunction1 getReadObserver() {
        return this.readObserver;
    }

    @Override
    public final boolean isReadOnly() {
        return getDelegateOrDefault().isReadOnly();
    }

    @Override
    public final long getId() {
        return getDelegateOrDefault().getId();
    }

    @Override
    public final ComposeFunction1 getWriteObserver() {
        return null;
    }

    @Override
    public final void nestedActivated() {
        SnapshotErrors.unsupported();
        // throw null ends the method abruptly even if unsupported() were to return; throwing null
        // raises a NullPointerException.
        throw null;
    }

    @Override
    public final void nestedDeactivated() {
        SnapshotErrors.unsupported();
        throw null;
    }

    @Override
    public final void notifyObjectsInitialized() {
        getDelegateOrDefault().notifyObjectsInitialized();
    }

    @Override
    public final void recordModified(StateRecordOwner state) {
        getDelegateOrDefault().recordModified(state);
    }

    @Override
    public final SnapshotBase takeNestedSnapshot(ComposeFunction1 observer) {
        // The new observer is always combined with this snapshot's own, whatever
        // mergeParentObservers says.
        ComposeFunction1 merged = SnapshotKernel.mergeObservers(observer, this.readObserver, true);
        if (!this.mergeParentObservers) {
            // The delegate's nested snapshot gets no observer here; the transparent wrapper adds
            // the merged one, so the parent's observers are not merged into it.
            return SnapshotKernel.wrapTransparent(getDelegateOrDefault().takeNestedSnapshot(null), merged, true);
        }
        return getDelegateOrDefault().takeNestedSnapshot(merged);
    }

    /**
     * Every forwarding method goes through this method, so a null parent consistently means the
     * global snapshot.
     */
    public final SnapshotBase getDelegateOrDefault() {
        SnapshotBase parent = this.parent;
        if (parent == null) {
            return SnapshotKernel.globalSnapshot;
        }
        return parent;
    }
}
