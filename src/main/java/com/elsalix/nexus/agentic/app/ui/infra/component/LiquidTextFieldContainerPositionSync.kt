package com.elsalix.nexus.agentic.app.ui.infra.component

import unnamed.BoundsAnchor
import unnamed.BoundsRect
import unnamed.MutableStateHolder
import unnamed.OwnedBounds
import unnamed.SnapshotStateHolder

internal suspend fun Any.syncPosition(
    isSelf: Boolean,
    dragging: Boolean,
    parent: BoundsAnchor?,
    self: Any,
    positionState: MutableStateHolder<BoundsRect?>,
    pressedState: MutableStateHolder<Boolean>,
) {
    val pos = positionState.value

    // Publishes bounds only while this item is pressed and being dragged and has a measured
    // position.
    if (isSelf && pressedState.value && dragging && pos != null) {
        // Without an anchor there is nowhere to publish, so nothing happens.
        val current = parent ?: return
        // Shift the bounds vertically by the anchor's offset
        val offsetY = current.offsetY
        val entry = OwnedBounds(self, BoundsRect(pos.left, pos.top - offsetY, pos.right, pos.bottom - offsetY))
        (current.boundsState as SnapshotStateHolder<OwnedBounds?>).value = entry
    } else {
        val current = parent
        if (current != null) {
            val state = current.boundsState as SnapshotStateHolder<OwnedBounds?>
            val selfCurrent = state.value
            // Clears the shared slot only if this item owns it, so another item's bounds survive.
            if (selfCurrent?.owner === self) {
                state.value = null
            }
        }
    }
}
