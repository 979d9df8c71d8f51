/*
 * Records which axis a drag committed to, or none yet.
 */
package com.elsalix.nexus.agentic.app.ui.infra.component

internal enum class DragAxis {
    Undecided, Horizontal, Vertical
}
