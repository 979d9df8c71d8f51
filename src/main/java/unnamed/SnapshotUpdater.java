/*
 * Registers or replaces composable content under a key in a shared snapshot registry. On each
 * compute it wraps the captured appearance arguments in a new composable lambda. It then scans the
 * registry's snapshot list for an entry with the same key and either updates that entry's content
 * state or appends a new entry.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.ListIterator;

public final class SnapshotUpdater implements ComposeModifier {
    public final SnapshotRegistry holder;
    public final long key;
    public final boolean animated;
    public final ComposeModifier alignment;
    public final UiModifier modifier;
    public final boolean enabled;
    public final ComposeFunction2 enter;
    public final ComposeFunction2 exit;
    public final ColorProvider backgroundColor;
    public final ColorProvider contentColor;

    public SnapshotUpdater(SnapshotRegistry holder, long key, boolean animated, ComposeModifier alignment, UiModifier modifier, boolean enabled, ComposeFunction2 enter, ComposeFunction2 exit, ColorProvider backgroundColor, ColorProvider contentColor) {
        this.holder = holder;
        this.key = key;
        this.animated = animated;
        this.alignment = alignment;
        this.modifier = modifier;
        this.enabled = enabled;
        this.enter = enter;
        this.exit = exit;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
    }

    @Override
    public final Object compute() {
        // A new content object and lambda are built on every call, so the registry always receives
        // the latest captured arguments.
        UpdaterContent content = new UpdaterContent(this.animated, this.alignment, this.modifier, this.enabled, this.enter, this.exit, this.backgroundColor, this.contentColor);
        ComposableLambdaImpl lambda = new ComposableLambdaImpl(-340529372, true, content);
        SnapshotRegistry holder = this.holder;
        holder.getClass();
        SnapshotStateList entries = holder.entries;
        ListIterator iterator = entries.listIterator();
        long key;
        Object found;
        // look for an existing entry with the same key
        do {
            StateIterator stateIterator = (StateIterator) iterator;
            boolean hasNext = stateIterator.hasNext();
            // The key is also read inside the loop so it is set even when the list is empty and
            // the loop ends on its first pass.
            key = this.key;
            if (!hasNext) {
                found = null;
                break;
            }
            found = stateIterator.next();
        } while (((SnapshotEntry) found).key != key);
        SnapshotEntry entry = (SnapshotEntry) found;
        // Updating the existing entry's state, rather than adding a second entry, keeps one entry
        // per key and lets readers of that state recompose.
        if (entry != null) {
            ((MutableValueState) entry.content).setValue(lambda);
        } else {
            // Appending to a snapshot list makes the new entry visible to snapshot readers.
            entries.add(new SnapshotEntry(key, lambda));
        }
        return UnitValue.INSTANCE;
    }
}
