package androidx.compose.ui.graphics.drawscope

/**
 * This is an alias, not a subtype, so a and DrawScope are interchangeable.
 */
typealias a = DrawScope
