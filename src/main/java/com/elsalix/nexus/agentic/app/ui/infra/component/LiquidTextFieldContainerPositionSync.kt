/*
 * Lets a field reserve a vertical band in its parent's shared bubble state while it is pressed and
 * dragged, and give it back otherwise. A weak map keyed by the field remembers the bubble each key
 * last wrote.
 */
package com.elsalix.nexus.agentic.app.ui.infra.component

import unnamed.MutableStateHolder
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import unnamed.BubbleAvoidance
import unnamed.PixelRect
import unnamed.ScreenContentState

internal suspend fun Any.syncPosition(
    isSelf: Boolean,
    dragging: Boolean,
    parent: ScreenContentState?,
    self: Any,
    positionState: MutableState<Rect?>,
    pressedState: MutableStateHolder<Boolean>,
) {
    val pos = positionState.value

    if (isSelf && pressedState.value && dragging && pos != null) {
        // With no parent there is nothing to publish or release, so the call just ends.
        val current = parent ?: return
        current.bubbleState.value = BubbleAvoidance(PixelRect(pos.top, pos.bottom))
        // Stores the object read back from the state, so the identity check in releasePosition
        // matches it exactly.
        published[self] = current.bubbleState.value
    } else {
        releasePosition(parent, self)
    }
}

internal fun releasePosition(parent: ScreenContentState?, self: Any) {
    val current = parent
    if (current != null) {
        val state = current.bubbleState
        val selfCurrent = state.value
        // The identity check clears the bubble only while it is still the one this key published,
        // so one field's release never wipes another field's bubble.
        if (selfCurrent != null && published[self] === selfCurrent) {
            state.value = null
        }
    }
}

/** The bubble each field last published, by the field's key. */
private val published = java.util.WeakHashMap<Any, BubbleAvoidance?>()
