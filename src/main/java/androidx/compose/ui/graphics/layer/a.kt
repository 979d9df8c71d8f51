package androidx.compose.ui.graphics.layer

/**
 * This is an alias, not a subtype, so a and GraphicsLayer are interchangeable.
 */
typealias a = GraphicsLayer
