package unnamed;

/** The progress arithmetic of ComposeUiUtils.interpolateMappedProgress. */
public final class FloatMath {
    private FloatMath() {
    }

    /** x mod m kept in 0..m */
    public static float positiveModulo(float x, float m) {
        // x = -0.25 and m = 1 give -0.25 + 1 = 0.75; m = 0 yields NaN.
        return ((x % m) + m) % m;
    }
}
