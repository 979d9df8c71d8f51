/*
 * Collects path segments in call order. moveTo fixes the start point, and each add call appends a
 * segment that begins at currentPoint, then moves currentPoint to that segment's end so the next
 * segment continues from there. The constructor mode fills the Object-typed fields differently.
 * Mode 2 starts both points at PointF2D.ORIGIN with an empty list. Other modes store an ArrayList
 * in currentPoint and set isClosed. The no-argument constructor leaves everything null.
 */
package unnamed;

import java.util.ArrayList;

public final class PathBuilder {
    public Object currentPoint;
    /**
     * Acts as a started flag: once true, moveTo reports failure instead of resetting the start.
     */
    public boolean isClosed;
    public Object segments;
    public Object startPoint;

    public final void addArc(PointF2D center, double radius, double startAngle, double sweepAngle) {
        ArcSegment arcSegment = new ArcSegment(center, radius, startAngle, sweepAngle);
        ((ArrayList) this.segments).add(arcSegment);
        // The end point is the center plus radius times the cos and sin of start plus sweep, in
        // radians. For example, center (1, 1), radius 2, start 0 and sweep π give about (-1, 1).
        this.currentPoint = new PointF2D(Math.cos(startAngle + sweepAngle) * radius + center.x, (Math.sin(startAngle + sweepAngle) * radius) + center.y);
    }

    public final void addCubic(double x1, double y1, double x2, double y2, double x3, double y3) {
        PointF2D pointF2D = new PointF2D(x3, y3);
        CubicSegment cubicSegment = new CubicSegment((PointF2D) this.currentPoint, new PointF2D(x1, y1), new PointF2D(x2, y2), pointF2D);
        ((ArrayList) this.segments).add(cubicSegment);
        this.currentPoint = pointF2D;
    }

    public final void addLineTo(double x, double y) {
        PointF2D pointF2D = new PointF2D(x, y);
        LineSegment lineSegment = new LineSegment((PointF2D) this.currentPoint, pointF2D);
        ((ArrayList) this.segments).add(lineSegment);
        this.currentPoint = pointF2D;
    }

    /**
     * The start always sits at x 0; only y is taken from the caller.
     */
    public final void moveTo(double y) {
        if (this.isClosed) {
            ErrorReporter.fail("moveTo can only be called once at the beginning of the path");
            return;
        }
        this.isClosed = true;
        PointF2D pointF2D = new PointF2D(0.0d, y);
        this.startPoint = pointF2D;
        this.currentPoint = pointF2D;
    }

    public PathBuilder(int mode, boolean flag) {
        switch (mode) {
            case 2:
                this.startPoint = PointF2D.ORIGIN;
                this.currentPoint = PointF2D.ORIGIN;
                this.segments = new ArrayList();
                return;
            default:
                Object obj = new Object();
                this.startPoint = obj;
                this.segments = new ArrayList();
                this.currentPoint = new ArrayList();
                this.isClosed = true;
                return;
        }
    }

    public PathBuilder() {}
}
