/*
 * Maps a boxed value to a ColorOps. Boolean.FALSE gives the unspecified color; any other value is
 * cast to Integer, so non-Integer input, TRUE included, throws ClassCastException.
 */
package unnamed;

public final class BoolToColor implements ComposeFunction1 {
    public static final BoolToColor INSTANCE = new BoolToColor();

    @Override
    public final Object invoke(Object otherBoxed) {
        if (ObjectsUtil.areEqual(otherBoxed, Boolean.FALSE)) {
            long color = ColorOps.UNSPECIFIED;
            return new ColorOps(color);
        }
        long color = ColorUtils.colorOfInt((Integer) otherBoxed);
        return new ColorOps(color);
    }
}
