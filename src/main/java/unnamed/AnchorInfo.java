/*
 * Immutable value that pairs a resolved text direction, an offset and a selectable id. Equality,
 * hashing and the string form are all built from those three fields, so two anchors with the same
 * direction, offset and id count as the same anchor.
 */
package unnamed;

import androidx.compose.ui.text.style.ResolvedTextDirection;

public final class AnchorInfo {
    public final ResolvedTextDirection direction;
    public final int offset;
    public final long selectableId;

    public AnchorInfo(ResolvedTextDirection resolvedTextDirection, int offset, long selectableId) {
        this.direction = resolvedTextDirection;
        this.offset = offset;
        this.selectableId = selectableId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnchorInfo)) {
            return false;
        }
        AnchorInfo anchorInfo = (AnchorInfo) obj;
        // ResolvedTextDirection is an enum, so comparing references here gives the same result as
        // calling equals.
        if (this.direction != anchorInfo.direction) {
            return false;
        }
        return this.offset == anchorInfo.offset && this.selectableId == anchorInfo.selectableId;
    }

    @Override
    public final int hashCode() {
        // Equal anchors agree on all three fields, so they get equal hashes. The direction hash is
        // scaled by 31 and combined with the offset through mixInt, and the selectable id's hash
        // is then added on top.
        return Long.hashCode(this.selectableId) + HashCombiner.mixInt(this.offset, this.direction.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "AnchorInfo(direction=" + this.direction + ", offset=" + this.offset + ", selectableId=" + this.selectableId + ')';
    }
}
