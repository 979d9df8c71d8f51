/*
 * Wraps another snapshot, or the default snapshot when none is given, and keeps its own merged
 * read and write observers. The id, invalid set, write count, modified set, read-only state and
 * attached observer all come from the wrapped snapshot. The constructor merges the given observers
 * with the base's, and nested and read-only snapshots taken from this node merge them again.
 * delegateFirst decides whether those come straight from the delegate or are wrapped in a new
 * node. Setters that would change id, invalid set, activation or attachment throw.
 */
package unnamed;

public final class DelegatingNode extends BaseSnapshot {
    public final BaseSnapshot delegate;
    public final boolean delegateFirst;
    public final long creationStamp;
    public final boolean propagateClose;
    public ComposeFunction1 startScope;
    public ComposeFunction1 exitScope;

    /**
     * When the base or its observer is null, the default snapshot's observer is merged instead, so
     * a node over no base still includes the default observers.
     */
    public DelegatingNode(BaseSnapshot base, ComposeFunction1 read, ComposeFunction1 write, boolean delegateFirst, boolean propagate) {
        super(0L, androidx.compose.runtime.snapshots.a.i,
                SnapshotStateMerge.mergeReadObserver(read, base == null || base.getEffectiveReadObserver() == null ? SnapshotStateMerge.DEFAULT_SNAPSHOT.readObserver : base.getEffectiveReadObserver(), delegateFirst),
                SnapshotStateMerge.mergeWriteObserver(write, base == null || base.getWriteObserver() == null ? SnapshotStateMerge.DEFAULT_SNAPSHOT.writeObserver : base.getWriteObserver()));
        this.delegate = base;
        this.delegateFirst = delegateFirst;
        this.propagateClose = propagate;
        // startScope and exitScope hold the merged observers set by the super constructor. The
        // observer getters return these, not the delegate's.
        startScope = readObserver;
        exitScope = writeObserver;
        this.creationStamp = BarRenderer.nextStamp();
    }

    @Override
    public final void setAttachedObserver(SnapshotObserver observer) {
        // Never returns normally: either the helper throws, or throw null raises
        // NullPointerException.
        CharClasses.throwUnsupported();
        throw null;
    }

    @Override
    public final BaseSnapshot takeNestedSnapshot(ComposeFunction1 read, ComposeFunction1 write) {
        ComposeFunction1 mergedRead = SnapshotStateMerge.mergeReadObserver(read, startScope, true);
        ComposeFunction1 mergedWrite = SnapshotStateMerge.mergeWriteObserver(write, exitScope);
        if (!delegateFirst) {
            // Without delegateFirst, the delegate's nested snapshot gets only the write observer.
            // It is wrapped in a new node that applies the merged read observer and owns it
            // (propagate true), so disposing the wrapper disposes it too.
            BaseSnapshot newDelegate = delegateOrEmpty().takeNestedSnapshot(null, mergedWrite);
            return new DelegatingNode(newDelegate, mergedRead, mergedWrite, false, true);
        }
        return delegateOrEmpty().takeNestedSnapshot(mergedRead, mergedWrite);
    }

    /**
     * Every forwarding call goes through here, so a null delegate falls back to the default
     * snapshot instead of throwing.
     */
    public final BaseSnapshot delegateOrEmpty() {
        BaseSnapshot d = this.delegate;
        return d == null ? SnapshotStateMerge.DEFAULT_SNAPSHOT : d;
    }

    @Override
    public final void dispose() {
        // The delegate is disposed only when this node owns it (propagateClose); otherwise the
        // wrapped snapshot stays open.
        disposed = true;
        if (propagateClose) {
            BaseSnapshot d = this.delegate;
            if (d != null) d.dispose();
        }
    }

    @Override
    public final androidx.compose.runtime.snapshots.a getInvalid() {
        return delegateOrEmpty().getInvalid();
    }

    @Override
    public final ComposeFunction1 getReadObserver() {
        return startScope;
    }

    @Override
    public final boolean isReadOnly() {
        return delegateOrEmpty().isReadOnly();
    }

    @Override
    public final long getId() {
        return delegateOrEmpty().getId();
    }

    @Override
    public final int getWriteCount() {
        return delegateOrEmpty().getWriteCount();
    }

    @Override
    public final ComposeFunction1 getWriteObserver() {
        return exitScope;
    }

    /**
     * Activation of nested snapshots cannot be changed through this node; both calls throw in the
     * same way as setAttachedObserver.
     */
    @Override
    public final void activateNested() {
        CharClasses.throwUnsupported();
        throw null;
    }

    @Override
    public final void deactivateNested() {
        CharClasses.throwUnsupported();
        throw null;
    }

    @Override
    public final void notifyInitialized() {
        delegateOrEmpty().notifyInitialized();
    }

    @Override
    public final void recordModified(StateObject observer) {
        delegateOrEmpty().recordModified(observer);
    }

    @Override
    public final void setInvalid(androidx.compose.runtime.snapshots.a nested) {
        // The invalid set and id cannot be set through this node, while setWriteCount below is
        // forwarded to the delegate.
        CharClasses.throwUnsupported();
        throw null;
    }

    @Override
    public final void setId(long id) {
        CharClasses.throwUnsupported();
        throw null;
    }

    @Override
    public final void setWriteCount(int id) {
        delegateOrEmpty().setWriteCount(id);
    }

    @Override
    public final ReadOnlySnapshot takeReadOnlySnapshot(ComposeFunction1 read) {
        ComposeFunction1 mergedRead = SnapshotStateMerge.mergeReadObserver(read, startScope, true);
        if (!delegateFirst) {
            // Same split as takeNestedSnapshot: the delegate's read-only snapshot is taken without
            // an observer, and the merged read observer is added through readOnlyView.
            ReadOnlySnapshot original = delegateOrEmpty().takeReadOnlySnapshot(null);
            return SnapshotStateMerge.readOnlyView(original, mergedRead, true);
        }
        return delegateOrEmpty().takeReadOnlySnapshot(mergedRead);
    }

    @Override
    public final ComposeXposedHelpers getModified() {
        return delegateOrEmpty().getModified();
    }

    @Override
    public final SnapshotObserver getAttachedObserver() {
        return delegateOrEmpty().getAttachedObserver();
    }

    @Override
    public final ComposeFunction1 getEffectiveReadObserver() {
        return startScope;
    }
}
