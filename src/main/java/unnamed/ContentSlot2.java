/*
 * Per-item record that ties content and its key to an owner. The index field is mutable so a
 * position can be updated in place, and the animation lambda can be attached after construction.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ContentSlot2 {
    public ComposableLambdaImpl animation;
    public final ContentSlotOwner owner;
    public final Object key;
    public final Object content;
    public int index;

    public ContentSlot2(ContentSlotOwner owner, int index, Object key, Object content) {
        this.owner = owner;
        this.key = key;
        this.content = content;
        this.index = index;
    }
}
