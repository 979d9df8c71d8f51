/*
 * Base painter that applies alpha, color filter and layout direction, then confines drawing to a
 * requested size before delegating to onDraw. draw calls setAlpha and setColorFilter only when a
 * value changes, then caches it. It insets the canvas so the painted area is the requested width
 * and height at the top-left. The inset is always undone afterward, including when onDraw throws.
 * drawDefault draws at full alpha with no filter.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class Painter {
    public LayerHandle clipShape;
    public ComposeColorFilter colorFilter;
    public float alpha = 1.0f;
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;

    public static void drawDefault(Painter painter, androidx.compose.ui.node.i drawScope, long size) {
        painter.draw(drawScope, size, 1.0f, null);
    }

    /**
     * Subclass hooks run before the cached fields are updated, so inside setAlpha the field still
     * holds the old value.
     */
    public final void draw(androidx.compose.ui.node.i drawScope, long size, float alpha, ComposeColorFilter colorFilter) {
        CanvasScope canvasScope = drawScope.b;
        if (this.alpha != alpha) {
            setAlpha(alpha);
            this.alpha = alpha;
        }
        // Nulls are handled by Equality.areEqual, so switching between no filter and a filter both
        // trigger setColorFilter.
        if (!Equality.areEqual(this.colorFilter, colorFilter)) {
            setColorFilter(colorFilter);
            this.colorFilter = colorFilter;
        }
        LayoutDirection layoutDirection = drawScope.getLayoutDirection();
        // Layout direction is stored only; no hook is called on change.
        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection;
        }
        // Sizes are packed as two float bit patterns: width in the high 32 bits, height in the low 32 bits.
        int widthBits = (int) (size >> 32);
        int heightBits = (int) (size & 4294967295L);
        float width = Float.intBitsToFloat(widthBits);
        float height = Float.intBitsToFloat(heightBits);
        // The right and bottom insets are the canvas size minus the requested size. For example, a
        // 100x80 canvas with size 40x30 is inset by 60 on the right and 50 at the bottom, and the
        // negated values undo it.
        float canvasWidth = Float.intBitsToFloat((int) (canvasScope.getSize() >> 32));
        float canvasHeight = Float.intBitsToFloat((int) (canvasScope.getSize() & 4294967295L));
        ((DrawTransform) canvasScope.drawContext.transform).inset(0.0f, 0.0f, canvasWidth - width, canvasHeight - height);
        // Zero or negative alpha skips onDraw but still runs the inset and its undo.
        if (alpha > 0.0f) {
            try {
                // A non-positive width or height also skips onDraw.
                if (Float.intBitsToFloat(widthBits) > 0.0f && Float.intBitsToFloat(heightBits) > 0.0f) {
                    onDraw(drawScope);
                }
            } catch (Throwable th) {
                ((DrawTransform) canvasScope.drawContext.transform).inset(-0.0f, -0.0f, width - canvasWidth, height - canvasHeight);
                // Restores the inset before rethrowing, so the canvas transform is not left
                // shrunk.
                throw th;
            }
        }
        ((DrawTransform) canvasScope.drawContext.transform).inset(-0.0f, -0.0f, width - canvasWidth, height - canvasHeight);
    }

    public abstract long getSize();

    public abstract void onDraw(androidx.compose.ui.graphics.drawscope.a drawScope);

    public abstract void setAlpha(float alpha);

    public abstract void setColorFilter(ComposeColorFilter colorFilter);
}
