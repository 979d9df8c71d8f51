/*
 * Draws a circular progress indicator into the draw scope passed to apply. The progress state,
 * scaled to degrees, gives the indicator arc, and the rest of the circle, less a gap at each end,
 * is drawn as the track. Both arcs are drawn on a canvas rotated about the center by the sum of
 * the two offset states. The canvas is restored in a finally block, so a failing draw call leaves
 * no rotation behind.
 */
package unnamed;

public final class CircularProgressDrawer implements ComposeFunction1 {
    public final long indicatorColor;
    public final float arcWidth;
    public final float gapLength;
    public final int direction;
    public final long trackColor;
    public final StrokeStyle stroke;
    public final ContentBrush startOffset;
    public final ContentBrush progress;
    public final ContentBrush endOffset;

    public CircularProgressDrawer(FloatState progressState, int direction, float gapLength, float arcWidth, FloatState startState, FloatState endState, long indicatorColor, StrokeStyle strokeStyle, long trackColor) {
        this.progress = progressState;
        this.direction = direction;
        this.gapLength = gapLength;
        this.arcWidth = arcWidth;
        this.startOffset = startState;
        this.endOffset = endState;
        this.indicatorColor = indicatorColor;
        this.stroke = strokeStyle;
        this.trackColor = trackColor;
    }

    @Override // unnamed.ComposeFunction1
    public final Object apply(Object obj) {
        long color = this.indicatorColor;
        StrokeStyle strokeStyle = this.stroke;
        long track = this.trackColor;
        androidx.compose.ui.graphics.drawscope.a drawScope = (androidx.compose.ui.graphics.drawscope.a) obj;
        // Progress is scaled to degrees of sweep, so 0.25 becomes 90.
        float sweep = ((Number) this.progress.getValue()).floatValue() * 360.0f;
        int dir = this.direction;
        float gap = this.gapLength;
        // Portrait-or-square bounds get the extra arc width added to the gap
        if (dir != 0 && !(Float.intBitsToFloat((int) (drawScope.a() & 4294967295L)) > Float.intBitsToFloat((int) (drawScope.a() >> 32)))) {
            gap += this.arcWidth;
        }
        // Turns the gap length into degrees: the length is divided by e1's result for the width
        // times π, then multiplied by 360. For example, a gap of 10 against a product of 360 gives
        // 10 degrees.
        float gapAngle = gap / (float) (drawScope.e1(Float.intBitsToFloat((int) (drawScope.a() >> 32))) * 3.141592653589793d) * 360.0f;
        float start = ((Number) this.startOffset.getValue()).floatValue();
        // The two offset states add up to one rotation that applies to both arcs.
        float rotation = ((Number) this.endOffset.getValue()).floatValue() + start;
        long center = drawScope.C0();
        DrawContextState drawContext = drawScope.g0();
        long savedSize = drawContext.getSize();
        drawContext.getCanvas().save();
        try {
            CanvasHolder canvasHolder = (CanvasHolder) drawContext.transform;
            canvasHolder.rotate(rotation, center);
            float remaining = 360.0f - sweep;
            float min = Math.min(sweep, gapAngle);
            float two = 2;
            // The gap on each side is capped at the sweep, so a tiny indicator shrinks the gaps.
            // With sweep 90 and gap 10 the track starts at 100 and sweeps 250; with sweep 4 and
            // gap 10 it starts at 8 and sweeps 348.
            float trackSweep = remaining - (min * two);
            float trackStart = Math.min(sweep, gapAngle) + sweep;
            ArcDrawer.drawArc(drawScope, trackStart, trackSweep, track, strokeStyle);
            // The indicator is drawn after the track, from the rotated zero angle, so it paints
            // over the track where the two meet.
            ArcDrawer.drawArc(drawScope, 0.0f, sweep, color, strokeStyle);
        } finally {
            StringsUtil.restoreCanvas(drawContext, savedSize);
        }
        return VoidResult.INSTANCE;
    }
}
