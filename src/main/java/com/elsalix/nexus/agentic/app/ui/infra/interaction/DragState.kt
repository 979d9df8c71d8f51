package com.elsalix.nexus.agentic.app.ui.infra.interaction

import unnamed.InteractiveHighlight

/** The highlight's animated state, as the interaction handlers name it. */
typealias DragState = InteractiveHighlight

/** A pointer position reached during a drag (packed Offset). */
class GestureInfo(@JvmField val packedPosition: Long)
