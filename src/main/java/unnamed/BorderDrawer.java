package unnamed;

import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.Unit;

/**
 * A drawing block that draws a shape with a semi-transparent black color,
 * then draws it again vertically shifted by {@code offset}.
 */
public final class BorderDrawer implements ComposableFunction1 {
    /**
     * Mode selector; every value currently runs the same drawing code.
     */
    public final int mode;

    /**
     * Brush used to paint the shape.
     */
    public final Outline brush;

    /**
     * Vertical offset for the second draw pass. The canvas is translated
     * before the second draw call and restored afterwards.
     */
    public final float offset;

    /**
     * Construct a new BorderDrawer.
     *
     * @param brush the DrawCommand used to paint the shapes
     * @param offset vertical offset applied before the second draw pass
     * @param mode selects the behavior branch
     */
    public BorderDrawer(Outline brush, float offset, int mode) {
        this.mode = mode;
        this.brush = brush;
        this.offset = offset;
    }

    /**
     * Receives a draw scope and draws two passes using the instance brush and offset.
     * The translation for the second pass is undone in a finally block.
     *
     * @param drawScope the drawing receiver
     * @return Unit.INSTANCE after drawing completes
     */
    @Override
    public final Object invoke(Object drawScope) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        float offset = this.offset;
        Outline brush = this.brush;
        DrawScope drawScope2 = (DrawScope) drawScope;
        // Both branches are identical, so mode never changes the output.
        if (mode != 0) {
            drawScope2.getClass();
            // First pass: the shape at its original position in black at 20% alpha. Only the
            // second pass is shifted.
            TextRangeCoercer.drawShapeFilled(drawScope2, brush, ColorUtils.withAlpha(0.2f, ColorUtils.Black), 60);
            drawScope2.getDrawContext().getTransform().translate(0.0f, offset);
            // The finally block undoes the shift even if drawing throws, so later drawing in this
            // scope is not offset.
            try {
                TextRangeCoercer.drawShapeFilled(drawScope2, brush, ColorUtils.Unspecified, 28);
            } finally {
                drawScope2.getDrawContext().getTransform().translate(-0.0f, -offset);
            }
            return unit;
        }
        drawScope2.getClass();
        TextRangeCoercer.drawShapeFilled(drawScope2, brush, ColorUtils.withAlpha(0.2f, ColorUtils.Black), 60);
        drawScope2.getDrawContext().getTransform().translate(0.0f, offset);
        try {
            TextRangeCoercer.drawShapeFilled(drawScope2, brush, ColorUtils.Unspecified, 28);
        } finally {
            drawScope2.getDrawContext().getTransform().translate(-0.0f, -offset);
        }
        return unit;
    }
}
