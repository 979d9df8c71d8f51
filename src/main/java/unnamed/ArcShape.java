/*
 * Draws a quarter-circle corner by adding one 90-degree arc, sweeping from 180 to 270 degrees, to
 * the path builder together with a matching shadow operation. It then records the path's new
 * heading and end point.
 */
package unnamed;

public final class ArcShape extends CornerStyle {
    @Override
    public final void drawArc(PathBuilder path, float f, float f2) {
        path.reset(f2 * f, 180.0f, 90.0f);
        // The arc's bounding square has side f3 = 2*f2*f. For example, f=10 and f2=0.5 give a
        // 10x10 box at the origin.
        float f3 = f2 * 2.0f * f;
        ArcOperation arc = new ArcOperation(0.0f, 0.0f, f3, f3);
        arc.startAngle = 180.0f;
        arc.sweepAngle = 90.0f;
        path.operations.add(arc);
        ArcShadow shadow = new ArcShadow(arc);
        path.addShadowAngle(180.0f);
        path.shadowOperations.add(shadow);
        path.currentAngle = 270.0f;
        // f5 is the box centre (f3/2) and f6 the radius. With f3=10 the end point works out to
        // about (5, 0), the top middle of the box.
        float f4 = 0.0f + f3;
        float f5 = 0.5f * f4;
        float f6 = (f3 - 0.0f) / 2.0f;
        // end point of the quarter arc at 270 degrees
        path.endX = (((float) Math.cos(Math.toRadians(270.0d))) * f6) + f5;
        path.endY = (f6 * ((float) Math.sin(Math.toRadians(270.0d)))) + f5;
    }
}
