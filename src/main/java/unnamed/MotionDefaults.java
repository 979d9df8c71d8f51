/*
 * Holds shared motion constants: eight mutable MotionSpec slots that start as null, an object pool
 * created with argument 10, two curve specs, and two rotation matrices built once in the static
 * initializer. The slots are static and writable, so every user shares whatever value was last
 * assigned.
 */
package unnamed;

public abstract class MotionDefaults {
    public static MotionSpec spec1;
    public static MotionSpec spec2;
    public static MotionSpec spec3;
    public static MotionSpec spec4;
    public static MotionSpec spec5;
    public static MotionSpec spec6;
    public static MotionSpec spec7;
    public static MotionSpec spec8;
    public static final ObjectPool pool = new ObjectPool(10);
    public static final CurveSpec defaultSpring = new CurveSpec(
            2,
            0.15f
    );
    public static final CurveSpec strongSpring = new CurveSpec(
            2,
            0.5f
    );
    public static final float[] rotateMinus45;
    public static final float[] rotateMinus90;

    static {
        // Each matrix starts as the identity and is rotated about Z in place, by -45 for
        // rotateMinus45 and by -90 for rotateMinus90.
        float[] matrix45 = MatrixOps.identity();
        MatrixOps.rotateZ(matrix45, -45.0f);
        rotateMinus45 = matrix45;
        float[] matrix90 = MatrixOps.identity();
        MatrixOps.rotateZ(matrix90, -90.0f);
        rotateMinus90 = matrix90;
        MatrixOps.rotateZ(MatrixOps.identity(), -135.0f);
    }
}
